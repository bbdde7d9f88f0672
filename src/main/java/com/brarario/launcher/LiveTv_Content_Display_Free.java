package com.brarario.launcher;

// First form (the older live TV player comes with the part of the older classes that names it): the channel and EPG week shown.
public class LiveTv_Content_Display_Free extends BraraRio_ActionBarMenu {

	public static String selectedChannelId = "";
	public static int epgWeekSelectedPosition = 0;
}
