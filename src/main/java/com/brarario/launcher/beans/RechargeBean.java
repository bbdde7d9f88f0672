/*
 * Holds a recharge reply: an error code, a result text and the wallet balance as a string.
 */
package com.brarario.launcher.beans;

/** Recharge response. */
public class RechargeBean {
    private String errorCode;
    private String result;
    private String wallet;

    public String getErrorCode() {
        return errorCode;
    }

    public String getResult() {
        return result;
    }

    public String getWallet() {
        return wallet;
    }
}
