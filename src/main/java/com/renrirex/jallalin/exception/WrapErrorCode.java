/*
 * Wraps a raw integer error code so it can be passed wherever an ErrorCode is expected.
 */
package com.renrirex.jallalin.exception;

/**
 * 包装内部错误码
 */
public class WrapErrorCode implements ErrorCode {

    private int errorCode;

    public WrapErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public int getErrorNum() {
        return errorCode;
    }
}
