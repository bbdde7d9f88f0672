/*
 * Declares success and failure callbacks for three requests: an amount transfer, transfer history
 * and a message fetch. Each success receives its own bean, and each failure a message and Boolean
 * toast flag.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.PayTMGetMessageBean;
import com.brarario.launcher.beans.PayTMHistoryBean;
import com.brarario.launcher.beans.PayTMTransferBean;

public interface PayTMNetworkCallbackHandler {

    void onFailureTransferAmount(String message, Boolean toast);

    void onSuccessTransferAmount(PayTMTransferBean response);

    void onSuccessPayTMHistoryData(PayTMHistoryBean response);

    void onFailurePayTMHistoryData(String message, Boolean toast);

    void onSuccessPayTmMessage(PayTMGetMessageBean response);

    void onFailurePayTmMessage(String message, Boolean toast);
}
