package com.brarario.launcher.beans;

/** Player content data response; nothing reads it yet, so it has only the error fields. */
public class PlayerRelatedBean {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
