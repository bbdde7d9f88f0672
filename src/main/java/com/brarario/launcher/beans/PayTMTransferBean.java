/*
 * Holds the transfer reply: an error code and message, a message, and the wallet balance as text.
 */
package com.brarario.launcher.beans;

/** PayTM transfer response. */
public class PayTMTransferBean {
    private String errorCode;
    private String errorMessage;
    private String message;
    private String wallet;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getWallet() {
        return wallet;
    }
}
