/*
 * Reads events from the Android calendar content provider. readCalendarEvent finds events whose
 * description, start and end exactly match the given strings. It appends the first match's title,
 * description, dtstart and dtend to customFields, a list that persists across calls.
 * readAllCalendarEvent turns every event into an EPG_Day holding its title, start time and end
 * time.
 */
package com.brarario.launcher;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.global.objects.EPG_Day;

import java.util.ArrayList;

/**Class to read Calendar and return Event title and summery*/

public class Utility_EPG {

	public ArrayList<String> customFields = new ArrayList<String>();
	public ArrayList<String> allCustomFields = new ArrayList<String>();
	public ArrayList<String> readCalendarEvent(Context context,String desc,String start_time,String end_time) {
		Cursor Cursor1 = context.getContentResolver().query(Uri.parse("content://com.android.calendar/events"),
				new String[] { "calendar_id", "title", "description","dtstart", "dtend", "eventLocation" }, "description = ? and dtstart = ? and dtend =?", new String[]{desc,start_time,end_time},
				null);
		// moveToFirst returns false on an empty result. The count check below then skips reading,
		// and the accumulated list is returned unchanged.
		Cursor1.moveToFirst();
		String[] CNames = new String[Cursor1.getCount()];
		if(CNames.length>0){
			// Columns 1 to 4 of the projection are title, description, dtstart and dtend, so
			// calendar_id and eventLocation are never read.
			customFields.add(Cursor1.getString(1));
			customFields.add(Cursor1.getString(2));
			customFields.add(Cursor1.getString(3));
			customFields.add(Cursor1.getString(4));
		}
		Cursor1.close();
		return customFields;
	}

	public ArrayList<EPG_Day> readAllCalendarEvent(Context context) {
		Cursor Cursor1 ;
		Cursor1 = context.getContentResolver().query(Uri.parse("content://com.android.calendar/events"),
				new String[] { "calendar_id", "title", "description","dtstart", "dtend", "eventLocation" }, null,
				null, null);
		String title = "", start_time = "", end_time = "";
		ArrayList<EPG_Day> arrayEPG = new ArrayList<EPG_Day>(); 
		// A new cursor starts before the first row, so moveToNext visits every row, including the
		// first.
		while (Cursor1.moveToNext()) {
			title = Cursor1.getString(1);
			start_time = Cursor1.getString(3);
			end_time = Cursor1.getString(4);
			EPG_Day object = new EPG_Day();
			object.name = title;
			object.start_time = start_time;
			object.end_time = end_time;
			arrayEPG.add(object);
		}
		Cursor1.close();
		return arrayEPG;
	}
}
