/*
 * Draws a pill-shaped bar: a light track, a fill clipped to the progress fraction, and centred
 * bold text whose colour depends on how far the fill has come. setText and setProgress only store
 * their value and invalidate, so onDraw works everything out from the current width, height and
 * progress. Nothing is drawn until the view has a non-zero size.
 */
package com.pribebex.intermodal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The download button: a rounded bar filled to the progress (0..100) with its text centred on it.
 */
public class FlikerProgressBar extends View {
    private static final int COLOR_FILL = Color.parseColor("#2089FE");
    private static final int COLOR_TRACK = Color.parseColor("#D6E8FF");

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String text = "";
    private float progress;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(COLOR_TRACK);
        fillPaint.setColor(COLOR_FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        // Null becomes an empty string, so drawText never receives null.
        this.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * Progress in percent; values outside 0..100 are clamped.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        // A radius of half the height gives fully round ends at any width.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        if (progress > 0) {
            int save = canvas.save();
            // The full rounded rect is clipped rather than shortened, so the fill keeps the
            // rounded left end; for example, width 200 at progress 30 clips at x = 60.
            canvas.clipRect(0, 0, w * progress / 100f, h);
            canvas.drawRoundRect(rect, r, r, fillPaint);
            canvas.restoreToCount(save);
        }
        // Text over the unfilled part stays readable: blue when less than half is filled.
        textPaint.setColor(progress >= 50 ? Color.WHITE : COLOR_FILL);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent is negative and the descent positive, so shifting by half their sum centres
        // the glyphs on h/2; for example, ascent -14 and descent 4 put the baseline at h/2 + 5.
        float baseline = h / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, w / 2f, baseline, textPaint);
    }
}
