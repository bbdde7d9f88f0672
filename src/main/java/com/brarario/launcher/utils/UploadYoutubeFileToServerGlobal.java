/*
 * Sends a video link with its title, tags, user, category and city to the content-upload endpoint
 * as a multipart POST on a background thread, and shows its progress in a system notification.
 * onPreExecute builds the notification and picks its id; onProgressUpdate and onPostExecute then
 * reuse the shared builder, manager and id fields. The entity's listener turns bytes sent into a
 * percentage of totalSize, which is set just before the request runs. uploadFile returns "200" on
 * success or an error text, and onPostExecute branches on that string to set the final message,
 * tap target and tracking event.
 */
package com.brarario.launcher.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.AndroidMultiPartEntity;
import com.brarario.launcher.activity.SplashActivity;
import com.brarario.launcher.activity.VURollApplication;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class UploadYoutubeFileToServerGlobal extends AsyncTask<Void, Integer,String> {


    private Context context;
    /**
     * Set once by the constructor and read on the background thread to fill the form parts, then
     * again on the main thread for tracking labels.
     */
    protected String youtubeUrl, title, hashTags, location, uId,uName,catId,categoryName;
    /**
     * Divisor for the progress percentage. It is filled from the finished entity just before the
     * request is sent.
     */
    long totalSize = 0;
    int id;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Time of the last progress redraw, starting at construction. Together with upload_progress it
     * throttles notification updates.
     */
    private Long time_previous_progress = Calendar.getInstance().getTimeInMillis();
    private int upload_progress;

    public UploadYoutubeFileToServerGlobal(String youtubeUrl, String title, String hashTags, String location, String uId,String uName,String catId,String categoryName)
    {
        this.youtubeUrl = youtubeUrl;
        this.uId = uId;
        this.title = title;
        this.hashTags = hashTags;
        this.location = location;
        this.uName = uName;
        this.catId = catId;
        this.categoryName = categoryName;
        // Every notification and resource call in this class goes through this application-wide
        // context.
        context = VURollApplication.getContext();
    }



    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // This must run before any progress or result callback, because it creates mBuilder and
        // mNotifyManager, which those callbacks use.
        showSimpleNotification(context);
    }


    @Override
    protected void onProgressUpdate(Integer... progress)
    {

        Long time_current_progress = Calendar.getInstance().getTimeInMillis();
        // The notification is redrawn only when at least 55 ms have passed and the percentage
        // changed. For example, 40 at t=0 followed by 41 at t=30 skips 41, and 41 at t=60 is
        // shown.
        if ((time_current_progress - time_previous_progress >= 55) && (progress[0] >= 0 || progress[0] <= 100) && !progress[0].equals(upload_progress))
        {
            time_previous_progress = time_current_progress;
            upload_progress = progress[0];

            mBuilder.setProgress(100, progress[0], false);
            // Sound and vibration are cleared so each repost of the progress bar does not alert
            // again, since the builder was created with both set.
            mBuilder.setSound(null);
            mBuilder.setVibrate(null);
            mNotifyManager.notify(id, mBuilder.build());
        }
    }

    @Override
    protected String doInBackground(Void... params)
    {
        return uploadFile();
    }

    @SuppressWarnings("deprecation")
    private String uploadFile() {
        String responseString = null;

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(Apis.server(Apis.CONTENT_UPLOAD_API_URL));

        try
        {
            AndroidMultiPartEntity entity = new AndroidMultiPartEntity(

                    new AndroidMultiPartEntity.ProgressListener() {

                        @Override
                        public void transferred(long num) {

                            Integer[] i = null;
                            // Runs on the upload thread. For example, 250,000 of 1,000,000 bytes
                            // gives (int)(0.25*100) = 25, which publishProgress hands to
                            // onProgressUpdate on the main thread.
                            i = new Integer[]{((int) ((num / (float) totalSize) * 100))};

                            publishProgress(i);
                        }
                    });

            // Source-specific parts go in first, through the overridable addParts, and the common
            // fields follow.
            addParts(entity);

            // uId, isWeb and catId use StringBody's default charset, unlike the free-text fields.
            entity.addPart("uId", new StringBody(uId));

            // Title, hashtags, user name and city are built with UTF-8 so non-ASCII text survives.
            entity.addPart("title", new StringBody(title, Charset.forName("UTF-8")));


            // A null or empty tag string is left out rather than sent blank. City follows the same
            // rule below.
            if(hashTags != null && !hashTags.equalsIgnoreCase(""))
            {
                entity.addPart("hashTag", new StringBody("" + hashTags, Charset.forName("UTF-8")));
            }

            entity.addPart("isWeb", new StringBody("" + "false"));

            entity.addPart("uName", new StringBody(uName, Charset.forName("UTF-8")));

            entity.addPart("catId", new StringBody(catId));

            if(location != null && !location.equalsIgnoreCase(""))
            {
                entity.addPart("city", new StringBody("" + location, Charset.forName("UTF-8")));
            }

            // The length is read only after every part is added, so the percentage is measured
            // against the full body.
            totalSize = entity.getContentLength();
            httppost.setEntity(entity);

            // Making server call
            HttpResponse response = httpclient.execute(httppost);
            // The body is not read; only the status code decides the result.
            response.getEntity();

            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK)
            {
                // On success the result is the literal "200", the exact string onPostExecute
                // compares against.
                responseString = statusCode+"";
            }
            else
            {
                responseString = "Error occurred! Http Status Code: " + statusCode;
            }
        }
        catch (ClientProtocolException e)
        {
            // The exception text becomes the result, and onPostExecute treats it as a failure
            // because it is not "200".
            responseString = e.toString();
        }
        catch (IOException e)
        {

            responseString = e.toString();
        }
        finally
        {
            // Runs on success and on failure, releasing the client's connections.
            httpclient.getConnectionManager().shutdown();
        }

        return responseString;
    }

    // The parts that tell this kind of upload: the link, its type, and its tracking.
    protected void addParts(AndroidMultiPartEntity entity) throws IOException
    {
        entity.addPart("src", new StringBody(youtubeUrl));
        entity.addPart("cType", new StringBody("" + "youtube_video"));
        entity.addPart("genType", new StringBody("" + "YouTube"));
        // A tracking exception is swallowed so the parts are still built and the upload goes
        // ahead.
        try
        {
            VURollApplication.getInstance().trackEvent("Upload YouTube Video",categoryName,uName);
        }catch (Exception e)
        {
            // tracking failures are ignored
        }
    }
    @Override
    protected void onPostExecute(String result)
    {
        Intent resultIntent;
        // Any other result, including null, an HTTP error message or an exception text, falls into
        // the failure branch.
        if( result != null && result.equalsIgnoreCase("200"))
        {
            mBuilder.setContentText(context.getResources().getString(R.string.content_upload_completed));

            resultIntent = getMyIntent();
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Both branches open SplashActivity with screenName "home". FLAG_CANCEL_CURRENT
            // replaces any earlier pending intent with request code 0, so the current extras
            // apply.
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);

            try
            {
                VURollApplication.getInstance().trackEvent("Video Uploading", "Success", categoryName + ":" + title);
            }catch (Exception e)
            {
                // tracking failures are ignored
            }
        }
        else
        {
            mBuilder.setContentText(context.getResources().getString(R.string.content_uploading_failed));

            resultIntent = getMyIntent();
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);

            try
            {
                VURollApplication.getInstance().trackEvent("Video Uploading","Failed",categoryName+":"+title);
            }catch (Exception e)
            {
                // tracking failures are ignored
            }
        }
        // The final update turns sound and vibration back on, because progress updates cleared
        // them.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(defaultSoundUri);
        mBuilder.setVibrate(new long[] { 100, 100, 100, 100});

        // A max of 0 removes the bar, leaving only the result text.
        mBuilder.setProgress(0, 0, false);
        mNotifyManager.notify(id, mBuilder.build());

        super.onPostExecute(result);
    }
    private void showSimpleNotification(Context context)
    {
        long when = System.currentTimeMillis();

        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Random r = new Random();
        // nextInt(8999) yields 0 to 8998, so the id falls between 1000 and 9998. Each task posts
        // and updates its own notification under it.
        id = r.nextInt(8999) + 1000;

        Intent resultIntent =  new Intent();
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        // The start notification is built with sound and vibration, so beginning an upload alerts
        // once.
        String app_name = this.context.getResources().getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap largeIcon= BitmapFactory.decodeResource (this.context.getResources (), R.drawable.ic_launcher_notification);

        mBuilder =
                new NotificationCompat.Builder(this.context)
                        .setSmallIcon(Utils.getNotificationIcon())
                        .setContentTitle(app_name)
                        .setContentText(this.context.getResources().getString(R.string.content_uploading_in_progress))
                        .setLargeIcon(largeIcon)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setWhen(when)
                        .setVibrate(new long[] { 100, 100, 100, 100});
        // A determinate bar at 0 of 100, later moved by onProgressUpdate.
        mBuilder.setProgress(100, 0, false);
        mNotifyManager.notify(id, mBuilder.build());

    }
    private Intent getMyIntent(){
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("screenName", "home");
        return intent;
    }

}
