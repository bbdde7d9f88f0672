/*
 * Holds the reply to a delete request: an error code and a result text.
 */
package com.brarario.launcher.beans;

/** Delete content response. */
public class DeleteContentBean {
    private String errorCode;
    private String result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getResult() {
        return result;
    }
}
