/*
 * Restyles itself whenever its selected state changes. The constructor and setSelected both call
 * applyState, which reads isSelected and sets colour, bold and size together, so the three always
 * match.
 */
package com.pribebex.intermodal.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A category label: when selected it is dark, bold and larger; otherwise grey and plain.
 */
public class TopLabelTextView extends TextView {
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    public TopLabelTextView(Context context) {
        this(context, null);
    }

    public TopLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Run once here, so the label already has its style before any setSelected call.
        applyState();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applyState();
    }

    private void applyState() {
        boolean selected = isSelected();
        setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        getPaint().setFakeBoldText(selected);
        // Sizes are in sp: 17 when selected and 15 otherwise, so each toggle can change the view's
        // measured width.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 17 : 15);
        invalidate();
    }
}
