/*
 * Unchecked IllegalArgumentException subtype that stores an integer error code.
 */
package com.pelvalix.wlkt.common.exception;

public class ErrorCodeException extends IllegalArgumentException  {

    private int errorCode;
    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }
}
