/*
 * Singleton holding one RequestOptions, built once, that shows the launcher icon while an image
 * loads and when loading fails.
 */
package com.pribebex.intermodal.tools;

import com.bumptech.glide.request.RequestOptions;
import com.pribebex.intermodal.R;

/** Shared Glide options: the app icon as placeholder and error image. */
public class GlideUtils {

    private static GlideUtils instance;
    private final RequestOptions apply;

    private GlideUtils() {
        apply = new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
    }

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * Every caller gets the same shared options object.
     */
    public RequestOptions getApply() {
        return apply;
    }
}
