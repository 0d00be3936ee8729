/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which the registry does not serve; only the members the app calls.
 * A failed request: the HTTP status code (0 when no answer came) and the cause.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause.getMessage(), cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
