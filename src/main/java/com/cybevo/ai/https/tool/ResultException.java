/*
 * Keeps the server's code beside the message it gives RuntimeException; being unchecked, it can be
 * thrown from the converter's lambda.
 */
package com.cybevo.ai.https.tool;

/**
 * An error answer of the AI server (its code and message) that could not be read as the expected type.
 */
public class ResultException extends RuntimeException {
    private final String errorCode;

    public ResultException(String errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
