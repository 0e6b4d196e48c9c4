/*
 * Turns banner pages about the vertical axis as they slide, pivoting at mid-height. Pages beyond
 * the left neighbour sit at mMaxRotate degrees one way, and pages beyond the right neighbour sit
 * at mMaxRotate the other way.
 */
package com.pribebex.intermodal.transformer;

import android.view.View;

import androidx.annotation.NonNull;

public class RotateYTransformer extends com.youth.banner.transformer.BasePageTransformer {

    private static final float DEFAULT_MAX_ROTATE = 35.0f;
    private float mMaxRotate = DEFAULT_MAX_ROTATE;

    public RotateYTransformer() {
    }

    /**
     * 可设置y轴反转最大度数
     *
     * @param maxRotate 反转度数
     */
    public RotateYTransformer(float maxRotate) {
        mMaxRotate = maxRotate;
    }


    @Override
    public void transformPage(@NonNull View page, float position) {
        // Integer division: a height of 301 puts the pivot at 150.
        page.setPivotY(page.getHeight() / 2);

        if (position < -1) { //[-Infinity,-1)
            // This page is way off-screen to the left.
            page.setRotationY(mMaxRotate * -1);
            page.setPivotX(page.getWidth());
        } else if (position <= 1) { //[-1,1]
            // Rotation is linear in position; with the default 35 degrees, position -0.5 gives
            // -17.5 and position 1 gives 35, matching the off-screen value.
            page.setRotationY(mMaxRotate * position);
            if (position < 0) {//[-1,0)
                page.setPivotX(page.getWidth() * (0.5f + (-position * 0.5f)));
                page.setPivotX(page.getWidth());
            } else {//[0,1]
                page.setPivotX(page.getWidth() * 0.5f * (1 - position));
                page.setPivotX(0f);
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setRotationY(mMaxRotate);
            page.setPivotX(0f);
        }
    }
}
