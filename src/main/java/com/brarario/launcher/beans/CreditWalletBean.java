/*
 * Holds the reply to a wallet credit: an error code and a message.
 */
package com.brarario.launcher.beans;

/** Credit wallet response. */
public class CreditWalletBean {
    private String errorCode;
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
