package com.brarario.launcher.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

// First form of the FCM token listener (in firebase-messaging 20 token refreshes reach a FirebaseMessagingService); VURollApplication only creates it.
public class VuRollInstanceIDListenerService extends FirebaseMessagingService {
}
