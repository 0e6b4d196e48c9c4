package com.pribebex.intermodal.transformer;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Alpha 的 透明度的动画效果
 *
 * @see ViewPager2#setPageTransformer(ViewPager2.PageTransformer)
 *
 */
public class AlphaPageTransformer extends com.youth.banner.transformer.BasePageTransformer {

    private static final float DEFAULT_MIN_ALPHA = 0.5f;
    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    /**
     * 可设置最小透明度
     */
    public AlphaPageTransformer(float minAlpha) {
        // No range check: the value goes straight to setAlpha.
        mMinAlpha = minAlpha;
    }

    public AlphaPageTransformer() {
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setScaleX(0.999f);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(mMinAlpha);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // Alpha rises linearly from mMinAlpha at position -1 to 1 at position 0. For
                // example, with min 0.5 and position -0.4, alpha is 0.5 + 0.5 × 0.6 = 0.8.
                page.setAlpha(mMinAlpha +
                        (1 - mMinAlpha) * (1 + position));
            } else {
                page.setAlpha(mMinAlpha +
                        (1 - mMinAlpha) * (1 - position));
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(mMinAlpha);
        }
    }
}
