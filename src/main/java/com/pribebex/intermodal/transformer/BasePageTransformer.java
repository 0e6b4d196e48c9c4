/*
 * Abstract ViewPager2 page transformer base that exposes a shared center fraction of 0.5.
 */
package com.pribebex.intermodal.transformer;

import androidx.viewpager2.widget.ViewPager2;

/**
 * @Description: Banner的PageTransformer
 */
public abstract class BasePageTransformer implements ViewPager2.PageTransformer {

    public static final float DEFAULT_CENTER = 0.5f;

}
