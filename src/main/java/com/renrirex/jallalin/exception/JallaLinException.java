/*
 * Checked exception for the SDK that carries a message and, optionally, an ErrorCode. A bare
 * number is wrapped into an ErrorCode, so either coded constructor leaves getErrorCode non-null.
 * getStackTraceAsString renders the printed trace as one string.
 */
package com.renrirex.jallalin.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * SDK异常，可带有服务端返回的错误码
 */
public class JallaLinException extends Exception {

    private static final long serialVersionUID = 1L;

    private ErrorCode errorCode;

    public JallaLinException(String message) {
        super(message);
    }

    public JallaLinException(String message, int errorNum) {
        // Delegates to the ErrorCode constructor, so a plain number and an ErrorCode object end up
        // stored the same way.
        this(message, new WrapErrorCode(errorNum));
    }

    public JallaLinException(String message, ErrorCode errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * 错误码，仅带消息构造时为null
     */
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * 以字符串形式返回异常堆栈
     */
    public String getStackTraceAsString() {
        StringWriter writer = new StringWriter();
        // printStackTrace writes straight through the PrintWriter into the StringWriter, so its
        // buffer holds the whole trace when it is read.
        printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
