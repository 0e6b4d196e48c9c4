/*
 * Tilts banner pages around their top edge as they slide, turning each page by up to mMaxRotate
 * degrees. It moves the pivot so the rotation stays continuous across the whole swipe.
 */
package com.pribebex.intermodal.transformer;

import android.view.View;

import androidx.annotation.NonNull;

public class RotateUpPageTransformer extends com.youth.banner.transformer.BasePageTransformer {

    private static final float DEFAULT_MAX_ROTATE = 15.0f;
    private float mMaxRotate = DEFAULT_MAX_ROTATE;

    public RotateUpPageTransformer() {
    }

    /**
     * 可设置最大反转度数
     *
     * @param maxRotate 反转度数角度
     */
    public RotateUpPageTransformer(float maxRotate) {
        mMaxRotate = maxRotate;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {

        if (position < -1) { //[-Infinity,-1)
            // This page is way off-screen to the left.
            page.setRotation(mMaxRotate);
            page.setPivotX(page.getWidth());
            page.setPivotY(0);
        } else if (position <= 1) { //[-1,1]
            if (position < 0) {//[-1,0)
                // The pivot slides from mid-width toward the right edge as the page leaves to the
                // left; width 200 at position -0.5 gives pivot 150 and rotation 7.5 with the
                // default 15.
                page.setPivotX(page.getWidth() * (0.5f + (-position * 0.5f)));
                page.setPivotY(0);
                page.setRotation(-mMaxRotate * position);
            } else {//[0,1]
                // Mirror case: width 200 at position 0.5 gives pivot 50 and rotation -7.5.
                page.setPivotX(page.getWidth() * 0.5f * (1 - position));
                page.setPivotY(0);
                page.setRotation(-mMaxRotate * position);
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setRotation(-mMaxRotate);
            page.setPivotX(0);
            page.setPivotY(0);
        }
    }
}
