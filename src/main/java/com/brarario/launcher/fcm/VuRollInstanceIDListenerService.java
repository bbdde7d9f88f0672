package com.brarario.launcher.fcm;

import android.content.Intent;

// The app's FCM service (FCM 20 hands messages and new tokens to one service): MyFirebaseMessagingService's notifications, and each new token for FcmRegistrationJobIntentService to register.
public class VuRollInstanceIDListenerService extends MyFirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        FcmRegistrationJobIntentService.enqueueWork(this, new Intent().putExtra("token", token));
    }
}
