/*
 * Wraps the outcome of one request. success and error each build an instance with exactly one of
 * body and exception set, leaving the other null.
 */
package com.pribebex.intermodal.http.okgo.model;

/**
 * What a callback receives: the parsed body on success, the exception on failure.
 */
public class Response<T> {
    private T body;
    private Throwable exception;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<>();
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /**
     * Prints both fields, so a log line shows which of the two is set.
     */
    @Override
    public String toString() {
        return "Response{body=" + body + ", exception=" + exception + "}";
    }
}
