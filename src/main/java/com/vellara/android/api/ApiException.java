package com.vellara.android.api;

/**
 * A request of ApiRequester.send that brought no usable reply; the message says why.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
