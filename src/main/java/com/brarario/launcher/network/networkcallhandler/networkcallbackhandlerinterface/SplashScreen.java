/*
 * Two success/error pairs, for the generic data request and the user-ID request; unlike the
 * failure callbacks elsewhere in this package, the error methods take no arguments.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.GenericDataBean;
import com.brarario.launcher.beans.UserBean;

public interface SplashScreen {

    void onSuccessGenericApi(GenericDataBean genericDataBean);

    void onErrorGenericApi();

    void onSuccessUserID(UserBean userBean);

    void onErrorUserID();
}
