package com.brarario.launcher.beans;

import java.util.List;

/** A page of the comments on a content item, newest first. */
public class CommentsBean {
    private String errorCode;
    private String errorMessage;
    private List<CommentsItemBean> comments;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<CommentsItemBean> getComments() {
        return comments;
    }
}
