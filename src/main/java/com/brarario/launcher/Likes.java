/*
 * Sends a like for an item through the shared post helper, which other callers can also use with
 * their own url, messages and follow-up.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.global.Global_URLs;
import com.global.Retail_PostData;

// Likes an item for the user (once).
public class Likes {

	private final Context context;

	public Likes(Context context) {
		this.context = context;
	}

	public void setLike(String itemId, String parentCategory, String name) {
		// A like needs no follow-up, so then is null.
		post(context, Global_URLs.likes, itemId, parentCategory, "You liked " + name + ".", "You already like this one.", null);
	}

	// Posts the user's item to url off the main thread, then toasts done, already or a retry and on success runs then.
	static void post(final Context context, final String url, String itemId, String parentCategory,
			final String done, final String already, final Runnable then) {
		// Falls back to the literal "uId" when no user id is stored.
		String userId = context.getSharedPreferences("BraraRio", Context.MODE_PRIVATE).getString("uId", "uId");
		// The item id and parent category are HTML-encoded, and String.valueOf turns a null into
		// the text "null".
		final String envelope = "<User><UserID>" + userId + "</UserID><ItemId>" + TextUtils.htmlEncode(String.valueOf(itemId)) + "</ItemId><ParentCategory>"
				+ TextUtils.htmlEncode(String.valueOf(parentCategory)) + "</ParentCategory></User>";
		// The network call runs on a new thread. context must be an Activity, because the reply is
		// posted back through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String reply = new Retail_PostData().GetXmlAsString(url, envelope, context);
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A reply containing "Success" shows done, one containing "ALLREADY" shows
						// already, and any other reply asks the user to try again.
						boolean ok = reply.contains("Success");
						Toast.makeText(context, ok ? done : reply.contains("ALLREADY") ? already : "Please try again...",
								Toast.LENGTH_LONG).show();
						// then runs on the UI thread and only after a successful reply.
						if (ok && then != null) {
							then.run();
						}
					}
				});
			}
		}).start();
	}
}
