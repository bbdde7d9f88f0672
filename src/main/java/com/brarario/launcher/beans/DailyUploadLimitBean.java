/*
 * Holds the daily upload limit check: an error code, whether another upload is allowed (as text)
 * and a message.
 */
package com.brarario.launcher.beans;

/** Daily upload limit check response. */
public class DailyUploadLimitBean {
    private String errorCode;
    private String isUpload;
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public String getMessage() {
        return message;
    }
}
