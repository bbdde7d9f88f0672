/*
 * Supplies the day strip of a weekly programme guide, one cell per EPG_Week entry, each showing
 * the day and a "month dayOfMonth" date. Each position is compared with the static
 * LiveTv_Content_Display_Free.epgWeekSelectedPosition to choose the highlighted cell. Whoever
 * changes that field must make the gallery redraw its cells for the highlight to move. getView
 * inflates a new epg_week_schedule cell on every call.
 */
package com.brarario.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.global.constant.StaticConstants;
import com.global.objects.EPG_Week;

import java.util.Vector;

public class GalleryAdapter_EPG_Weeks extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;
	AQuery aq;
	Vector< EPG_Week> vector;
	/**
	 * Copied from StaticConstants.popular once, at construction, so later changes to that flag are
	 * not seen here.
	 */
	boolean pop = StaticConstants.popular;;
	String day = "";
	String date = "";

	public GalleryAdapter_EPG_Weeks(Context context, Vector < EPG_Week> vector) {
		this.vector = vector;
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		aq = new AQuery(mContext);

	}

	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	static class ViewHolder {
		TextView mTextView_day;
		TextView mTextView_date;
		LinearLayout layout;
		LinearLayout layout_main;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		
		ViewHolder mVHolder;
		// A new cell is inflated for each position instead of reusing convertView.
		View v = mLayoutInflater.inflate(R.layout.epg_week_schedule,
				parent, false);
		mVHolder = new ViewHolder();
	
		mVHolder.layout=(LinearLayout) v.findViewById(R.id.layout_epg_day);
		mVHolder.layout_main=(LinearLayout) v.findViewById(R.id.layout_main);
		mVHolder.mTextView_day = (TextView) v.findViewById(R.id.epg_day);
		mVHolder.mTextView_date = (TextView) v.findViewById(R.id.epg_date);
		
		
	

		v.setTag(mVHolder);

		

		
		
		// String.valueOf turns the day field into text whatever its type. The date is the month, a
		// space, then the day of month: month "Jan" and dayOfMonth 7 give "Jan 7".
		day = String.valueOf(vector.get(index).day);
		date =  new StringBuilder().append(vector.get(index).month).append(" ").append(vector.get(index).dayOfMonth).toString();
		
		mVHolder.mTextView_day.setText(day);
		mVHolder.mTextView_date.setText(date);
		
		// The selected cell gets the pointer drawable on the outer layout and the selected text
		// colour. Other cells get the plain colour on the inner layout instead. Because cells are
		// never reused, neither branch has to undo the other's styling.
		if(index == LiveTv_Content_Display_Free.epgWeekSelectedPosition){
			mVHolder.layout_main.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.date_pointer));
			mVHolder.mTextView_day.setTextColor(mContext.getResources().getColor(R.color.epg_selected_text));
			mVHolder.mTextView_date.setTextColor(mContext.getResources().getColor(R.color.epg_selected_text));
		}else{
			mVHolder.layout.setBackgroundResource(R.color.epg_normal);
		mVHolder.mTextView_day.setTextColor(mContext.getResources().getColor(R.color.epg_normal_text));	
		mVHolder.mTextView_date.setTextColor(mContext.getResources().getColor(R.color.epg_normal_text));
		}
		
	
		
		return v;
	}

}
