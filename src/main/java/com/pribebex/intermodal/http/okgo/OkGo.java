/*
 * Holds one shared OkHttp client and starts POST requests on it. post only builds a PostRequest,
 * and nothing is sent until execute is called on it.
 */
package com.pribebex.intermodal.http.okgo;

import com.pribebex.intermodal.http.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry point of the network layer: {@code OkGo.<T>post(url).tag(this).params(..).execute(callback)}.
 */
public class OkGo {
    /**
     * One instance is shared by every request, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
