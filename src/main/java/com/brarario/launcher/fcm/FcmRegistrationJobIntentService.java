/*
 * Stores a device token handed to it through queued work, and runs as a foreground service while
 * doing so. enqueueWork queues an Intent under one fixed job id. onCreate first puts the service
 * in the foreground, using a hidden, silent channel notification on Android O and later.
 * onHandleWork then copies the Intent's "token" extra into Preferences.
 */
package com.brarario.launcher.fcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.brarario.launcher.R;
import com.brarario.launcher.preferences.Preferences;

public class FcmRegistrationJobIntentService extends JobIntentService {

    /**
     * Job-ID of the service.
     */
    static final int JOB_ID = 42;


    public FcmRegistrationJobIntentService()
    {
    }

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        // Every call queues under JOB_ID, as JobIntentService requires the same id for all work
        // queued for one service class.
        enqueueWork(context, FcmRegistrationJobIntentService.class, JOB_ID, work);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // On Android O and later, a foreground notification needs a channel, so that path builds
        // one and uses id 1001. Older versions take an empty Notification with id 1 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            startMyOwnForeground();
        }
        else
        {
            startForeground(1, new Notification());
        }

    }
    @Override
    protected void onHandleWork(@NonNull Intent intent)
    {
        // If the Intent has no "token" extra, getStringExtra returns null, and that null is what
        // gets stored.
        Preferences.setDeviceToken(this, intent.getStringExtra("token"));
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custome_notitification);


            NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.notification_channel_id);
            String channelName = getString(R.string.notification_channel_name);
            // IMPORTANCE_NONE and VISIBILITY_SECRET keep this notification out of sight.
            // MyFirebaseMessagingService creates a channel under the same id with IMPORTANCE_HIGH.
            // Android does not raise an existing channel's importance, so whichever service
            // creates the channel first decides it.
            NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.TRANSPARENT);
            chan.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            nm.createNotificationChannel(chan);

            String NOTIFICATION_CHANNEL_ID = getString(R.string.notification_channel_id);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(false)
                    .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                    .build();
            startForeground(1001, notification);
        }
    }

}
