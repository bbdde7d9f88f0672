/*
 * Shows hashtag strings as underlined text rows, reading both the count and each label from the
 * static LiveTvCategoriesActivity.mHashTagsList. That list must be filled before the adapter is
 * attached, and later changes appear only after notifyDataSetChanged.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.LiveTvCategoriesActivity;

public class LiveTvCategoriesTagsAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Context mContext;

	private ViewHolder mVHolder;
	Bitmap placeholder;
	
	public LiveTvCategoriesTagsAdapter(Context c) {
		mLayoutInflater=LayoutInflater.from(c);
		mContext = c;
	}

	public int getCount() {		
		// The count follows the shared static list, so it changes whenever that list changes.
		return LiveTvCategoriesActivity.mHashTagsList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mLayoutInflater.inflate(R.layout.livetv_categories_hash_tag_item, parent, false);			
			holder = new ViewHolder();
			
			holder.hashTagsName	= (TextView)convertView.findViewById(R.id.hashTagsName);
			
			convertView.setTag(holder);
		}
		
		// ORs the underline flag into the existing flags, so repeating this on a reused row
		// changes nothing and other flags stay set.
		holder.hashTagsName.setPaintFlags(holder.hashTagsName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		// Positions come from getCount, so they index the same static list.
		String hashTagTxt = LiveTvCategoriesActivity.mHashTagsList.get(position);
		holder.hashTagsName.setText(hashTagTxt);
		
		return convertView;
	}

	static class ViewHolder
	{
		TextView hashTagsName;		
	}
}
