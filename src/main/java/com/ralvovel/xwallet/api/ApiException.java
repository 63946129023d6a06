package com.ralvovel.xwallet.api;

/**
 * A backend call that failed, with the error code and message it came back with.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
