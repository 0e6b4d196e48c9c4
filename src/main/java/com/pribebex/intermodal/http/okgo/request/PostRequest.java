/*
 * Collects form parameters for one URL; execute then builds an OkHttp form body, enqueues it on
 * the shared client and hands the outcome to the callback. The body is parsed on OkHttp's thread
 * through the callback's parse. deliver then posts onSuccess or onError to the main looper, so UI
 * code may touch views in them.
 */
package com.pribebex.intermodal.http.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.pribebex.intermodal.db.DBUser;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.MCLog;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A form POST. The stored user's token is added to every request; the callback runs on the
 * main thread.
 */
public class PostRequest<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    /**
     * LinkedHashMap sends parameters in the order they were added. Adding a key again replaces its
     * value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        // A null value is dropped, so an optional parameter can be passed without a check and its
        // key is not sent at all.
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public void execute(final JsonCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        DBUser user = SQLiteDbHelper.getUser();
        // A caller-supplied token wins. The stored one is added only when a user with a non-null
        // token exists and params has no token key, and it is added ahead of the other parameters.
        if (user != null && user.token != null && !params.containsKey("token")) {
            form.add("token", user.token);
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        if (tag != null) {
            request.tag(tag);
        }
        OkGo.getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MCLog.e("PostRequest", url + " " + e);
                // Network failures are wrapped with a user-facing message, with the original
                // exception kept as the cause.
                deliver(callback, Response.<T>error(new IOException("网络异常，请检查网络", e)), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // A non-2xx status is thrown here so it takes the same error path as a parse
                    // failure, with the status code in the message.
                    if (!response.isSuccessful()) {
                        throw new IOException("服务器异常：" + response.code());
                    }
                    String body = response.body().string();
                    // parse runs on OkHttp's background thread. A non-200 envelope code throws
                    // there and is caught below as an error.
                    deliver(callback, Response.success(callback.parse(body)), true);
                } catch (Exception e) {
                    deliver(callback, Response.<T>error(e), false);
                } finally {
                    // Closing in finally releases the connection whether parsing succeeded or
                    // threw.
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final JsonCallback<T> callback, final Response<T> response, final boolean success) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
