/*
 * Holds the reply to an e-mail or mobile number availability check: an error code, an availability
 * flag as text and a message.
 */
package com.brarario.launcher.beans;

/** E-mail id / mobile number check response. */
public class CheckEmailIdBean {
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
