package com.brarario.launcher.beans;

/** One entry of the PayTM transfer history. */
public class payTMHistoryItemBean {
    private String amount;
    private String message;
    private String date;

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
