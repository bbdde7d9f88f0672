/*
 * Reports the outcome of a redeem-history request: the RechargeHistoryBean on success, or a
 * message and Boolean error_code on failure.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.RechargeHistoryBean;

public interface RechargeHistoryNetworkCallbackHandler {

    void onSuccessRedeemHistroy(RechargeHistoryBean rechargeHistoryBean);

    void onFailureRedeemHistroy(String message, Boolean error_code);
}
