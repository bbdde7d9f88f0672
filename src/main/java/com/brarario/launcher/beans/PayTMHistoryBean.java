/*
 * Wraps the transfer history: an error code and the list of past transfers.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** PayTM transfer history response. */
public class PayTMHistoryBean {
    private String errorCode;
    private List<payTMHistoryItemBean> paytmHistory;

    public String getErrorCode() {
        return errorCode;
    }

    public List<payTMHistoryItemBean> getPaytmHistory() {
        return paytmHistory;
    }
}
