/*
 * Declares callbacks for a phone recharge and two operator lookups. Both operator pairs deliver
 * OperatorsBean, so a receiver distinguishes the general lookup from the on-click one only by
 * which method fires.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.OperatorsBean;
import com.brarario.launcher.beans.RechargeBean;

public interface MyWalletNetworkCallbackHandler {

    void onSuccessRechargePhone(RechargeBean response);

    void onFailureRechargePhone(String message, Boolean toast);

    void onSuccessOperatorDetails(OperatorsBean response);

    void onFailureOperatorDetails(String message, Boolean toast);

    void onSuccessOperatorDetailOnClick(OperatorsBean response);

    void onFailureOperatorDetailOnClick(String message, Boolean toast);

}
