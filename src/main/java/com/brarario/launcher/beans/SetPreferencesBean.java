/*
 * Carries the reply to reading or saving preferred categories: an error code, an error message, a
 * status and a category id, all as read-only Strings.
 */
package com.brarario.launcher.beans;

/** Get / set preferred categories response. */
public class SetPreferencesBean {
    private String errorCode;
    private String errorMessage;
    private String status;
    private String categoryId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
