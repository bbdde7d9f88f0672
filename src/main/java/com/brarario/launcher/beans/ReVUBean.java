package com.brarario.launcher.beans;

/** ReVU (re-post) response: how many users have revued the item now. */
public class ReVUBean {
    private String errorCode;
    private String errorMessage;
    private String revuerCount;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getRevuerCount() {
        return revuerCount;
    }
}
