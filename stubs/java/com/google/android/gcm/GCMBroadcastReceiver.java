// Stand-in for the legacy GCM client library's broadcast receiver (not served by any registry): only what this app needs.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the GCM broadcasts (messages and registration results) and hands each to the app's
 * intent service, {@code <package>.GCMIntentService}, which passes it to its callbacks.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
        context.startService(intent);
    }
}
