/*
 * Registers an anonymous callback with WaitForInternet during construction and records the outcome
 * in netstatus. The flag stays false until onConnectionSuccess runs, and it is set false when
 * registration throws SecurityException.
 */
package com.global.network;

import android.app.Activity;

public class NetWork_Checking {


    /**
     * Read this after a callback has fired; it starts false.
     */
    public boolean netstatus = false;
    public NetWork_Checking(Activity a_CallingActivity) {
        WaitForInternetCallback lv_interface_WaitForInternet = new WaitForInternetCallback(a_CallingActivity) {
            public void onConnectionSuccess() {
                // do stuff here after internet is connected

                netstatus = true;
            }
            public void onConnectionFailure() {
                netstatus = false;
            }
        };
        try {
            WaitForInternet.setCallback(lv_interface_WaitForInternet);
        } catch (SecurityException e) {

            netstatus = false;
        }

    }
}
