/*
 * Declares callbacks for the daily upload limit check: success delivers DailyUploadLimitBean,
 * failure a message and toast flag.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.DailyUploadLimitBean;

public interface CheckUploadLimitNetworkCallbackHandler {

    void onFailureDailyUploadLimit(String message, Boolean toast);

    void onSuccessDailyUploadLimit(DailyUploadLimitBean response);

}
