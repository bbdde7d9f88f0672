/*
 * Reports a spam-report request's result: a ReportSpamBean on success, otherwise a message and a
 * Boolean error_code.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.ReportSpamBean;

public interface ReportSpamNetworkCallbackHandler {

    void onSuccessReportSpam(ReportSpamBean reportSpamBean);

    void onFailureReportSpam(String message, Boolean error_code);

}
