/*
 * Receives FCM data messages and turns them into notifications. onMessageReceived copies the
 * payload's keys into instance fields, puts the sender name in front of the text, may flag new
 * content in Preferences, and then picks a path by nType. That path is either a plain notification
 * built at once, or one of two AsyncTasks that download imageUrl in the background and post the
 * notification in onPostExecute on the main thread. Every path builds its tap intent with
 * getMyIntent and, on Android O and later, registers the shared high-importance channel again
 * before notifying.
 */
package com.brarario.launcher.fcm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.SplashActivity;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

/**
 * Turns FCM data messages into notifications. Per-message values are kept in instance fields. The
 * image tasks take the message's title, text and tap intent when they start, so each notification
 * keeps its own message's.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMessaging";

    /**
     * Each message with data overwrites all twelve fields, writing null for any key it lacks, so
     * nothing carries over from an earlier message.
     */
    String clickUrl, title, message, nType, screenName, imageUrl, classId, genericType, contentType, userName, url, type;

    Intent intent;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        Map<String, String> data = message.getData();

        Log.i("Notification: ", "data............"+data.toString());

        // A message with an empty data map, such as a notification-only payload, posts nothing
        // from this method.
        if (message.getData().size() > 0) {

            clickUrl = data.get("clickUrl");
            title = data.get("title");
            this.message = data.get("message");
            nType = data.get("nType");
            screenName = data.get("screenName");
            imageUrl = data.get("imageUrl");
            classId = data.get("classId");
            genericType = data.get("genericType");
            contentType = data.get("contentType");
            userName = data.get("userName");
            url = data.get("url");
            type = data.get("type");

            // Puts userName in front of the text. With userName "u1" and message "sent a clip",
            // type "like" gives "u1 sent a clip", while type "spam" or a missing type gives
            // "u1,sent a clip". A missing message becomes the text "null" after the name.
            if (userName != null && !userName.equalsIgnoreCase("")) {
                if (type != null && !type.equalsIgnoreCase("spam")) {
                    this.message = userName + " " + this.message;
                } else {
                    this.message = userName + "," + this.message;
                }
            }

            // Flags new content in preferences.
            if (type != null && type.equalsIgnoreCase("newcontent")) {
                // The check ignores letter case, so "NewContent" also sets the flag, and it runs
                // before any notification is posted.
                Preferences.setNewContentPublished(this, true);
            }

            // Only "smallImage" and "largeImage", in any letter case, take the download paths;
            // "simple", any other value and a missing nType all end in createNotification. Each
            // task receives the message, an empty string and imageUrl, but only the third
            // parameter is read.
            if (nType != null && nType.equalsIgnoreCase("smallImage")) {
                new sendNotificationOfSmallImage(MyFirebaseMessagingService.this).execute(this.message, "", imageUrl);
            } else {
                if (nType != null && nType.equalsIgnoreCase("largeImage")) {
                    new sendNotificationOfLargeImage(MyFirebaseMessagingService.this).execute(this.message, "", imageUrl);
                } else {
                    if (nType != null && nType.equalsIgnoreCase("simple")) {
                        createNotification(MyFirebaseMessagingService.this);
                    } else {
                        createNotification(MyFirebaseMessagingService.this);
                    }
                }
            }
        }
    }


    /**
     * Posts a text-only notification at once from the current field values, so it reflects the
     * message just received.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotification(Context context) {

        Intent myIntent = getMyIntent();

        // nextInt(8999) yields 0 to 8998, so requestID falls between 1000 and 9998. It serves as
        // both the PendingIntent request code and the notification id, and a repeated draw makes
        // the newer notification replace the older one.
        int requestID = new Random().nextInt(8999) + 1000;

        // setFlags replaces any earlier flags and addFlags then ORs in more, leaving CLEAR_TOP,
        // SINGLE_TOP, NEW_TASK and CLEAR_TASK. CLEAR_TASK only takes effect together with
        // NEW_TASK.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent;
        // FLAG_ONE_SHOT lets the tap intent fire only once. FLAG_UPDATE_CURRENT makes a matching
        // existing PendingIntent take this intent's extras.
        pendingIntent = PendingIntent.getActivity(context, requestID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setSmallIcon(Utils.getNotificationIcon());
        builder
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);


        // From Android O on, a notification needs a channel, so the channel is created, or
        // registered again under the same id, and attached before notify. Below O the builder is
        // used as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel channel = new NotificationChannel(
                    getString(R.string.notification_channel_id),
                    getString(R.string.notification_channel_name),
                    importance
            );
            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // The values are milliseconds, alternating between waiting and vibrating, and start
            // with a 100 ms wait.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            builder.setChannelId(getString(R.string.notification_channel_id));
            // A repeat call for the same id does not replace the lights and vibration already set
            // on that channel.
            manager.createNotificationChannel(channel);
        }

        manager.notify(requestID, builder.build());
    }

    /**
     * Builds the tap intent from the current fields. A "promotion" type opens url with
     * ACTION_VIEW. Every other type, including none, opens SplashActivity carrying nine of the
     * payload values as extras.
     */
    private Intent getMyIntent() {
        Intent intent;
        if(type != null && type.equalsIgnoreCase("promotion"))
        {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        else {
            intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.putExtra("screenName", screenName);
            // This is the already prefixed text, not the raw payload value.
            intent.putExtra("message", message);
            intent.putExtra("title", title);
            intent.putExtra("clickUrl", clickUrl);
            intent.putExtra("type", type);
            intent.putExtra("classId", classId);
            intent.putExtra("contentType", contentType);
            intent.putExtra("genericType", genericType);
            intent.putExtra("userName", userName);
        }
        return intent;
    }

    /**
     * Posts a notification whose expanded view shows the downloaded image as a big picture,
     * falling back to long text when no image arrives.
     */
    private class sendNotificationOfLargeImage extends AsyncTask<String, Void, Bitmap> {
        Context ctx;
        String title = MyFirebaseMessagingService.this.title, message = MyFirebaseMessagingService.this.message;
        Intent mainIntent = getMyIntent();

        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public sendNotificationOfLargeImage(Context context) {
            super();
            this.ctx = context;
        }

        /**
         * Runs off the main thread, fetching params[2] over HTTP and decoding it. A null or
         * malformed URL, a network error or undecodable data all yield null, and the connection is
         * disconnected whenever one was opened.
         */
        @Override
        protected Bitmap doInBackground(String... params) {

            InputStream in;
            Bitmap myBitmap = null;
            HttpURLConnection connection = null;
            try {

                URL url = new URL(params[2]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                myBitmap = BitmapFactory.decodeStream(in);
                in.close();


            } catch (Exception e) {
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return myBitmap;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // Any exception in this block ends the task without posting a notification, and
            // nothing is logged.
            try {

                NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);


                // Uses the same 1000 to 9998 range as createNotification but is drawn separately,
                // and it serves as both request code and notification id.
                int requestID = new Random().nextInt(8999) + 1000;
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Bitmap iconBack = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_notification);


                NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
                Notification notification;


                // A null result means the download failed, so the text style and the bundled icon
                // are used. Otherwise the image goes into a BigPictureStyle, and the launcher icon
                // stays as the large icon.
                if (result == null || result.equals("")) {

                    // Only the style and icons are set in these branches. The Notification that is
                    // actually posted is built further down, after the intent, sound and channel
                    // have been added.
                    builder.setContentTitle(title)
                            .setContentText(message)
                            .setLargeIcon(iconBack)
                            .setContentTitle(title)
                            .setSubText("")
                            .setSmallIcon(Utils.getNotificationIcon())
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                            .build();

                } else {
                    builder.setContentTitle(title)
                            .setContentText(message)
                            .setSubText("")
                            .setSmallIcon(Utils.getNotificationIcon())
                            .setLargeIcon(iconBack)
                            .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(result))
                            .build();

                }

                long currentTime = System.currentTimeMillis();
                PendingIntent pendingIntent = PendingIntent.getActivity(ctx, requestID, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                builder.setAutoCancel(true);
                builder.setWhen(currentTime);
                builder.setSound(defaultSoundUri);
                // Per-notification vibration and sound apply below Android O; from O on, the
                // channel's settings are used instead.
                builder.setVibrate(new long[]{100, 100, 100, 100});
                builder.setContentIntent(pendingIntent);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    NotificationChannel channel = new NotificationChannel(
                            getString(R.string.notification_channel_id),
                            getString(R.string.notification_channel_name),
                            importance
                    );
                    // Configure the notification channel.
                    channel.enableLights(true);
                    channel.setLightColor(Color.RED);
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    builder.setChannelId(getString(R.string.notification_channel_id));
                    notificationManager.createNotificationChannel(channel);
                }


                notification = builder.build();

                notificationManager.notify(requestID, notification);


            } catch (Exception e) {

            }
        }
    }

    /**
     * Posts a text notification whose large icon is the downloaded image, or the bundled icon if
     * the download fails. Unlike the large-image task, it never shows the image in an expanded
     * view.
     */
    class sendNotificationOfSmallImage extends AsyncTask<String, Void, Bitmap> {
        Context ctx;
        String title = MyFirebaseMessagingService.this.title, message = MyFirebaseMessagingService.this.message;
        Intent mainIntent = getMyIntent();

        public sendNotificationOfSmallImage(Context context) {
            super();
            this.ctx = context;
        }

        /**
         * url.openStream reads params[2] off the main thread. A null or malformed URL, or any
         * IOException, returns null, and the stream is closed whenever it was opened.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            InputStream in = null;
            try {

                URL url = new URL(params[2]);
                in = url.openStream();
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            try {

                // setWhen uses the time the download finished, not the time the message arrived.
                long currentTime = System.currentTimeMillis();

                NotificationManager manager = (NotificationManager) ctx
                        .getSystemService(Context.NOTIFICATION_SERVICE);


                int requestID = new Random().nextInt(8999) + 1000;

                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                PendingIntent pendingIntent = PendingIntent.getActivity(ctx, requestID, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

                Bitmap iconBack;
                // A failed or undecodable download leaves result null, so the bundled notification
                // icon stands in.
                if (result == null) {
                    iconBack = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_notification);
                } else {
                    iconBack = result;
                }

                Uri defaultSoundUri = RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx);
                mBuilder.setSmallIcon(Utils.getNotificationIcon());
                mBuilder.setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setWhen(currentTime)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setVibrate(new long[]{100, 100, 100, 100})
                        .setLargeIcon(iconBack)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentIntent(pendingIntent)
                        .build();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    NotificationChannel channel = new NotificationChannel(
                            getString(R.string.notification_channel_id),
                            getString(R.string.notification_channel_name),
                            importance
                    );
                    // Configure the notification channel.
                    channel.enableLights(true);
                    channel.setLightColor(Color.RED);
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    mBuilder.setChannelId(getString(R.string.notification_channel_id));
                    manager.createNotificationChannel(channel);
                }

                // notify runs last, so a failure in any earlier step leaves nothing posted.
                manager.notify(requestID, mBuilder.build());

            } catch (Exception e) {

            }
        }
    }
}
