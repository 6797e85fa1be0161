package com.vellara.android.api;

/**
 * The failure a ResponseHandler reports: the request failed or its reply was no JSON object.
 */
public class AppException extends Exception {

    private final int statusCode;

    public AppException(int statusCode, Throwable cause) {
        super(cause == null ? "HTTP " + statusCode : cause.getMessage(), cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
