/*
 * Holds the earning history reply: an error code and a list of WalletHistoryItemBean entries, each
 * with an amount, a message and a date.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Wallet earning history response. */
public class WalletHistoryBean {
    private String errorCode;
    private List<WalletHistoryItemBean> walletHistory;

    public String getErrorCode() {
        return errorCode;
    }

    public List<WalletHistoryItemBean> getWalletHistory() {
        return walletHistory;
    }
}
