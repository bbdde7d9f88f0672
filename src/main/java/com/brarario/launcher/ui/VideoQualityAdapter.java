/*
 * Supplies rows for a quality list, each pairing a name with a size text at the same index. Rows
 * are counted by the name array, so the size array needs at least as many entries.
 */
package com.brarario.launcher.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarario.launcher.R;

public class VideoQualityAdapter extends BaseAdapter {

	Context context;
	String itemName[], itemSize[];

	public VideoQualityAdapter(QualityDialogCustomized qualityDialogCustomized, String []itemName, String itemSize[]) {
		this.context = qualityDialogCustomized;
		// Both arrays are cloned, so later changes to the caller's arrays don't alter the rows.
		this.itemName = itemName.clone();
		this.itemSize = itemSize.clone();
	}

	@Override
	public int getCount() {
		return itemName.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the name.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so no row is reused; the holder
		// only groups the two views while they are filled.
		Holder holder = new Holder();
		View rowView = LayoutInflater.from(context).inflate(
				R.layout.quality_item, null);

		holder.txt_Name = (TextView) rowView.findViewById(R.id.txt_name);
		holder.txt_Size = (TextView) rowView.findViewById(R.id.txt_size);

		holder.txt_Name.setText(itemName[position]);
		holder.txt_Size.setText(itemSize[position]);

		return rowView;
	}

	public class Holder {
		TextView txt_Name, txt_Size;
	}
}
