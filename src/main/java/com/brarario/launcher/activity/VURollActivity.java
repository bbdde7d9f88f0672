/*
 * Base activity that counts its started instances and, on each resume, registers itself with the
 * application and reads the login-reminder interval.
 */
package com.brarario.launcher.activity;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.brarario.launcher.preferences.Preferences;

public class VURollActivity extends AppCompatActivity {

    private static Handler notifyUserToLoginHandler;
    private static int INTERVAL_NOTIFY_USER_TO_LOGIN;
    private static boolean isDialogNotifyUserToLoginOpen = false;
    /**
     * Raised in onStart and lowered in onStop, so it counts these activities that are between
     * those two calls.
     */
    static int mActivityCount;
    private static boolean isDialogNotifyFirstTime = true;

    @Override
    protected void onStart() {
        super.onStart();
        mActivityCount++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityCount--;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so a changed preference takes effect. The stored value is
        // multiplied by 60000, so 5 gives 300000.
        INTERVAL_NOTIFY_USER_TO_LOGIN = 60000 * Preferences.getNotifyTimeToLogin(this);
        VURollApplication.getInstance().setVURollActivity(this);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
