package com.brarario.launcher.beans;

/** ReVU (share) response; nothing reads it yet, so it has only the error fields. */
public class ReVUBean {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
