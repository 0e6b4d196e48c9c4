/*
 * Builds a ViewFlipper whose rows move upward. The constructor sets a 3000 ms flip interval and
 * paired 500 ms translate animations. setViews replaces the rows, detaching each one from any old
 * parent and wiring its click to the item listener. The listener is read at click time, so it can
 * be set before or after setViews.
 */
package com.pribebex.intermodal.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A vertical ticker: a ViewFlipper of the given rows, sliding up every few seconds.
 */
public class UPMarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    private OnItemClickListener onItemClickListener;

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming row starts one height below (Y from 1 to 0) and the outgoing row leaves one
        // height above (0 to -1), so both move up together.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Adds the rows in order; a click on row i reports position i.
     */
    public void setViews(List<View> views) {
        // A null list keeps the current rows, while an empty list removes them all.
        if (views == null) return;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // Copied into a final local so each listener reports its own index.
            final int position = i;
            final View item = views.get(i);
            // A view can have only one parent, so a row still attached elsewhere, such as from an
            // earlier call, is removed first; otherwise addView would throw.
            if (item.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) item.getParent()).removeView(item);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, item);
                    }
                }
            });
            addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
