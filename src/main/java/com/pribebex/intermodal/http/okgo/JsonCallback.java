package com.pribebex.intermodal.http.okgo;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pribebex.intermodal.http.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the envelope into the type argument of the anonymous subclass, e.g.
 * {@code new JsonCallback<McResponse<AboutUsBean>>() {...}}. A code other than 200 reaches
 * {@link #onError} with an exception holding the server's msg.
 */
public abstract class JsonCallback<T> {
    private static final Gson GSON = new Gson();

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public T parse(String body) throws Exception {
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        JsonElement code = envelope.get("code");
        if (code == null || code.getAsInt() != McResponse.SUCCESS) {
            JsonElement msg = envelope.get("msg");
            throw new IllegalStateException(msg == null || msg.isJsonNull() ? "请求失败" : msg.getAsString());
        }
        return GSON.fromJson(envelope, getType());
    }
}
