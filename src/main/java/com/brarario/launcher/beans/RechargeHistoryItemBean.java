/*
 * One recharge: its type, the mobile number, the amount, the date and the status, each as a
 * string, so amounts must be parsed before any math.
 */
package com.brarario.launcher.beans;

/** One entry of the recharge history. */
public class RechargeHistoryItemBean {
    private String type;
    private String mobile;
    private String amount;
    private String date;
    private String status;

    public String getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
