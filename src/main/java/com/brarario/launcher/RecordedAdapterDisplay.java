package com.brarario.launcher;

import android.content.Context;
import android.widget.ArrayAdapter;

import brarario.objects.Recorded;

import java.util.Vector;

// First form (the recordings list comes with the part of the older classes that names it): the recordings by programme.
public class RecordedAdapterDisplay extends ArrayAdapter<String> {

	public RecordedAdapterDisplay(Context context, Vector<Recorded> vector) {
		super(context, android.R.layout.simple_list_item_1);
		for (Recorded recording : vector) {
			add(recording.ProgramName);
		}
	}
}
