package com.brarario.launcher.beans;

/** Like / dislike response; nothing reads it yet, so it has only the error fields. */
public class LikeBean {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
