package com.brarario.launcher;

import android.support.v4.app.Fragment;

// First form (the live TV page comes with the part of the older classes that names it): the channel and EPG week shown.
public class LiveTV_Home_Views extends Fragment {

	public static String selectedChannelId = "";
	public static int epgWeekSelectedPosition = 0;
}
