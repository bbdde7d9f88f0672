/*
 * Builds one invitation message per instance and sends it through Facebook, WhatsApp, SMS, e-mail
 * or Gmail. Every method builds an intent and hands it to send, which turns a missing handler into
 * a toast.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

// The ways of sending an invitation to the app: each hands a ready message to the app of that way.
public class InviteFriendsMethods {

	private final Activity activity;

	private final String message;

	public InviteFriendsMethods(Activity activity) {
		this.activity = activity;
		// Built once per instance, with a Play Store link to this app's own package name.
		message = "Watch videos, movies and live TV with me: https://play.google.com/store/apps/details?id="
				+ activity.getPackageName();
	}

	public void inviteByFacebook(boolean afterSubscription) {
		// After a subscription the message gets a short prefix; otherwise it is the plain
		// invitation.
		send(share("com.facebook.katana", afterSubscription ? "I just subscribed to a pack. " + message : message));
	}

	public void inviteByWhatsApp() {
		send(share("com.whatsapp", message));
	}

	public void inviteBySMS() {
		// An empty smsto: address lets the user pick the recipient, and the text travels in the
		// sms_body extra.
		send(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", message));
	}

	public void inviteByEmail() {
		// No package is set and the type is message/rfc822, so the chooser offers any app that
		// handles mail.
		send(Intent.createChooser(share(null, message).setType("message/rfc822"), "Invite by e-mail"));
	}

	public void inviteByGmail() {
		send(share("com.google.android.gm", message));
	}

	private static Intent share(String app, String text) {
		// setPackage pins the intent to the named app; a null app leaves it open to any handler.
		return new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(app)
				.putExtra(Intent.EXTRA_SUBJECT, "Join me").putExtra(Intent.EXTRA_TEXT, text);
	}

	/**
	 * If no installed app can handle the intent, startActivity throws ActivityNotFoundException
	 * and the user gets a toast instead of a crash.
	 */
	private void send(Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "The app for this is not installed.", Toast.LENGTH_LONG).show();
		}
	}
}
