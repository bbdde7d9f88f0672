/*
 * Holds the reply to a user name or referral code check: an error code, availability as a string
 * and a message.
 */
package com.brarario.launcher.beans;

/** User name / referral code check response. */
public class CheckUserNameBean {
    private String errorCode;
    private String available;
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public String getAvailable() {
        return available;
    }

    public String getMessage() {
        return message;
    }
}
