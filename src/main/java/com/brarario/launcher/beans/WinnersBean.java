package com.brarario.launcher.beans;

/** Daily winners response; nothing reads it yet, so it has only the error fields. */
public class WinnersBean {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
