/* A small stand-in for the library SmartRefreshLayout (com.scwang.smartrefresh 1.1.x), written from the app's calls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The load-more footer: three blue dots in a row, shown by SmartRefreshLayout while loading more.
 */
public class BallPulseFooter extends LinearLayout {

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);
        setPadding(0, pad, 0, pad);
        int size = (int) (8 * density);
        for (int i = 0; i < 3; i++) {
            View dot = new View(context);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(Color.parseColor("#2089FE"));
            dot.setBackground(bg);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(dot, lp);
        }
    }
}
