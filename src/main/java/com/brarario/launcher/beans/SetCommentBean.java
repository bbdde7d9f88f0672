package com.brarario.launcher.beans;

/** Post comment response: the comment as the server keeps it. */
public class SetCommentBean {
    private String errorCode;
    private String errorMessage;
    private CommentsItemBean addedComment;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public CommentsItemBean getAddedComment() {
        return addedComment;
    }
}
