/*
 * Wraps the recharge history: an error code and the list of past recharges.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Recharge history response. */
public class RechargeHistoryBean {
    private String errorCode;
    private List<RechargeHistoryItemBean> rechargeHistory;

    public String getErrorCode() {
        return errorCode;
    }

    public List<RechargeHistoryItemBean> getRechargeHistory() {
        return rechargeHistory;
    }
}
