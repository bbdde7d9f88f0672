/*
 * Extends the invite screen by replacing the credit text with a line that names the bought pack,
 * its quantity and the unit of its content.
 */
package com.brarario.launcher;

import android.os.Bundle;
import android.widget.TextView;

// The invitation screen shown after a pack is bought, naming the pack.
public class InviteFriendsAfterSubscription extends InviteFriends {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String type = getIntent().getStringExtra("type");
		// "livetv" gives channels and "movie" gives movies; any other or missing type falls back
		// to videos. For example, type "livetv" with quantity "20" reads "(20 channels)".
		String unit = "livetv".equals(type) ? "channels" : "movie".equals(type) ? "movies" : "videos";
		((TextView) findViewById(R.id.txt_credit_amount)).setText("You subscribed to " + getIntent().getStringExtra("pack_name")
				+ " (" + getIntent().getStringExtra("channel_quantity") + " " + unit + "). Invite your friends to join you!");
	}
}
