/*
 * Adapts Recorded entries for display in a list, one row per entry. Each row shows the programme
 * name and a line with the start time and the channel name. The row's cancel and edit controls are
 * hidden, so the rows can only be read.
 */
package com.brarario.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import brarario.objects.Recorded;

import java.util.Vector;

// The other recordings under the recording player: programme, then start and channel.
public class RecordedAdapterDisplay extends ArrayAdapter<Recorded> {

	public RecordedAdapterDisplay(Context context, Vector<Recorded> vector) {
		super(context, R.layout.recorded_list_item, vector);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.recorded_list_item, parent, false);
		Recorded recording = getItem(position);
		((TextView) view.findViewById(R.id.program_name)).setText(recording.ProgramName);
		((TextView) view.findViewById(R.id.program_date_channel_name)).setText(recording.StartTime.replace('T', ' ')
				+ "  |  " + recording.ChannelName);
		// These controls belong to the shared row layout; this list offers neither cancel nor
		// selection.
		view.findViewById(R.id.program_cancel).setVisibility(View.GONE);
		view.findViewById(R.id.checkbox_edit).setVisibility(View.GONE);
		return view;
	}
}
