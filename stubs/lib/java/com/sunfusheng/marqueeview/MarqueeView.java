/* A small stand-in for the library sunfusheng MarqueeView (com.sunfusheng:marqueeview), written from the app's calls. */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A ViewFlipper of one-line TextViews, one per string, flipping every 3 s.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    /**
     * Shows the texts with the default animations (anim_bottom_in / anim_top_out when the app's
     * resources hold them, else a slide).
     */
    public void startWithList(List<String> notices) {
        startWithList(notices, defaultAnim("anim_bottom_in", android.R.anim.slide_in_left),
                defaultAnim("anim_top_out", android.R.anim.slide_out_right));
    }

    public void startWithList(List<String> notices, int inAnimResId, int outAnimResId) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        if (notices == null || notices.isEmpty()) return;
        for (int i = 0; i < notices.size(); i++) {
            addView(createTextView(notices.get(i), i));
        }
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The library ships anim_bottom_in and anim_top_out in its own resources; the stub uses them
     * only if the app defines them, otherwise it falls back to the platform slide animations.
     */
    private int defaultAnim(String name, int fallback) {
        int id = getResources().getIdentifier(name, "anim", getContext().getPackageName());
        return id != 0 ? id : fallback;
    }

    private TextView createTextView(String text, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
