package com.pribebex.intermodal.transformer;

import android.view.View;

import androidx.annotation.NonNull;

public class ScaleInTransformer extends com.youth.banner.transformer.BasePageTransformer {
    
    private static final float DEFAULT_MIN_SCALE = 0.85f;
    private float mMinScale = DEFAULT_MIN_SCALE;

    public ScaleInTransformer() {
    }

    /**
     * @param minScale 设置最小缩放
     */
    public ScaleInTransformer(float minScale) {
        // No range check: the value is used directly as the scale.
        mMinScale = minScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {

        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        // Pivot starts at the bottom-right corner. Only pivotX is changed below, so pages always
        // scale toward the bottom edge.
        page.setPivotY(pageHeight);
        page.setPivotX(pageWidth);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setPivotX(pageWidth);
        } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
            // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {//[-1,0)
                // Scale grows linearly from mMinScale at -1 to 1 at 0. With min 0.85 and position
                // -0.4, the scale is 0.85 + 0.6 × 0.15 = 0.94.
                float scaleFactor = mMinScale + (1 + position) * (1 - mMinScale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (0.5f + (-position * 0.5f)));
            } else {//[0,1]
                float scaleFactor = mMinScale + (1 - position) * (1 - mMinScale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // At position 0 the pivot is the centre, matching the left branch. With width 300
                // and position 0.4, pivotX is 90.
                page.setPivotX(pageWidth * ((1 - position) * 0.5f));
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setPivotX(0);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
        }
    }
}
