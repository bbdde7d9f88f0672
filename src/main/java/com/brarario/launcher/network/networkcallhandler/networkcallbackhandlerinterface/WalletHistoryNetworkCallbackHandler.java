/*
 * Reports a wallet-history request: a WalletHistoryBean on success, or a message and a Boolean
 * error_code on failure.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.WalletHistoryBean;

public interface WalletHistoryNetworkCallbackHandler {

    void onSuccessWalletHistory(WalletHistoryBean walletHistoryBean);

    void onFailureWalletHistory(String message, Boolean error_code);
}
