/*
 * Holds a transfer confirmation reply: an error code and message, a message to show and the
 * transfer id, all as strings.
 */
package com.brarario.launcher.beans;

/** PayTM confirmation message response. */
public class PayTMGetMessageBean {
    private String errorCode;
    private String errorMessage;
    private String message;
    private String transferId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getTransferId() {
        return transferId;
    }
}
