/*
 * Receives push-messaging callbacks and turns incoming messages into a status-bar notification
 * that reopens the app at its splash screen. onRegistered stores the registration id in the
 * "BraraRio" preferences under "key_device_gcm_id". onMessage copies the message text, class id
 * and parent category from the intent extras into static fields. generateNotification reads those
 * fields to fill the launch intent, so they carry state from one call to the next.
 * onDeletedMessages clears the class id and category before notifying, so a target left by an
 * earlier message is not reused.
 */
package com.brarario.launcher;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {

	@SuppressWarnings("hiding")
	private static final String TAG = "GCMIntentService";

	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	Context mContext;
	/**
	 * These are static, so values from the last message persist until overwritten; an extra
	 * missing from a message leaves its field null.
	 */
	static String classId = "", parentCategory = "", message = "";

	public GCMIntentService() {
		super("675267668999");
		System.out.println("GCM passed");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "Device registered: regId = " + registrationId);

		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio",
				MODE_PRIVATE);
		editor = mySharedPre.edit();
		
		editor.putString("key_device_gcm_id", registrationId);
		// commit writes synchronously, so the id is stored by the time the callback returns.
		editor.commit();
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i(TAG, "Received message");
		// Extract the payload from the message

		if (intent != null) {
			// If the intent has no extras, the exception is caught and the static fields keep
			// whatever the previous message left in them.
			try {

				message = intent.getExtras().getString("message");
				classId = intent.getExtras().getString("Cid");
				parentCategory = intent.getExtras().getString("PCat");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		generateNotification(context, message);
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
		String message = "Deleted pending messages";
		classId = "";
		parentCategory = "";
		generateNotification(context, message);
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// log message
		Log.i(TAG, "Received recoverable error: " + errorId);
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Create a notification to inform the user that server has sent a message.
	 */
	private static void generateNotification(Context context, String message) {
		int icon = R.drawable.ic_launcher_current;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		@SuppressWarnings("deprecation")
		Notification notification = new Notification(icon, message, when);

		String title = context.getString(R.string.app_name);

		// This intent comes from clicking the notification
		Intent notificationIntent = new Intent(context, SplashLauncher.class);

		// The flag is sent as the string "true", not as a boolean, so it must be read with
		// getStringExtra.
		notificationIntent.putExtra("isNotificationReceived", "true");
		notificationIntent.putExtra("classId", classId);
		notificationIntent.putExtra("parentCategory", parentCategory);
		notificationIntent.putExtra("message", message);

		// FLAG_ACTIVITY_NEW_TASK is added to these flags below, so all three stay in effect.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
		// PendingIntent, whose extras are replaced by the latest message. FLAG_ONE_SHOT lets that
		// intent fire only once.
		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notificationIntent,
				PendingIntent.FLAG_ONE_SHOT
						| PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, message, intent);

		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// Play default notification sound
		notification.defaults |= Notification.DEFAULT_SOUND;

		// Vibrate
		notification.defaults |= Notification.DEFAULT_VIBRATE;

		// This custom layout replaces the content view set by setLatestEventInfo and shows only
		// the icon and the message text. The title is not part of it.
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.custom_notification_layout);
		contentView.setImageViewResource(R.id.image, icon);
		contentView.setTextViewText(R.id.message, message);

		notification.contentView = contentView;

		// The fixed id 0 makes each new notification replace the previous one instead of stacking.
		notificationManager.notify(0, notification);

	}

}
