package com.pribebex.intermodal.http.okgo;

/**
 * The server's JSON envelope: {code, msg, data}. Only code 200 is a success.
 */
public class McResponse<T> {
    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public T data;
}
