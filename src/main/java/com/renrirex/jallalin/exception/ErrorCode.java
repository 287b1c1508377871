package com.renrirex.jallalin.exception;

/**
 * 错误码
 */
public interface ErrorCode {

    /**
     * 获取错误码数值
     */
    int getErrorNum();
}
