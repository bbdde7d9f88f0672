/*
 * getDeviceType turns the result of isDeviceRooted into the label the server gets. The check stops
 * at the first sign of root it finds and returns false only when it finds none.
 */
package com.brarario.launcher.utils;

import android.os.Build;

import java.io.File;

// Tells the server whether the device is rooted: "rooted" or "non-rooted" (device_type parameter).
public class RootUtil {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    public static String getDeviceType() {
        return isDeviceRooted() ? "rooted" : "non-rooted";
    }

    private static boolean isDeviceRooted() {
        // Build tags are checked first; null tags go straight on to the file checks.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
