/*
 * Supplies views to an AdapterView, one row per CategoryWiseContentListItemBean, and reuses rows
 * through a ViewHolder stored in each view's tag. Each getView call copies the item's large icon
 * URL and title into shared fields, then AQuery loads the image and sets the title.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;

import java.util.ArrayList;

public class GalleryImageAdapterForGridContentVideosPlayer extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;
	private Context mContext;
    AQuery aq;
	ArrayList<CategoryWiseContentListItemBean> vector;
	/**
	 * These fields hold no per-row state: each getView call overwrites them for the row it is
	 * binding.
	 */
	String ClassId = "";
	String ImgUrl  = "";
	String Name    = "";
	String ParentCategory="";
	String Duration = "";

	public GalleryImageAdapterForGridContentVideosPlayer(Context c, ArrayList<CategoryWiseContentListItemBean> vector)
	{
		this.vector = vector;
		mLayoutInflater=LayoutInflater.from(c);
		mContext = c;
		aq = new AQuery(this.mContext);		
		// Reads the first GalleryExample attribute as a resource id, with 0 when it is unset, and
		// recycles the TypedArray right after the read.
		TypedArray a = c.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = a.getResourceId(0, 0);			
		a.recycle();
	}

	public int getCount() {
		return vector.size();
	}

	public Object getItem(int position) {
		// Returns the position as an Integer, not the bean, so callers that need the item must
		// index the list themselves.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Any non-null convertView was inflated below, so its tag holds a ViewHolder.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mLayoutInflater.inflate(R.layout.customgrid_generic_grid_videos_player, parent, false);
			holder = new ViewHolder();

			holder.mImageView = (ImageView) convertView.findViewById(R.id.imgview);
			holder.mTextView = (TextView) convertView.findViewById(R.id.text);
			holder.mTextViewDuration = (TextView) convertView.findViewById(R.id.text_duration);

			convertView.setTag(holder);
		} 
		// Duration is cleared here and nothing in this class assigns it afterwards, so the branch
		// below always hides the duration label.
		Duration = "";
		// A position at or past the list size leaves the row as it was.
		if(position<vector.size()){
			if(vector!=null) {
				ImgUrl = vector.get(position).getLargeIconUrl();
				this.Name=vector.get(position).getTitle();
			}
			// Loads the URL with memory and file caching and no target width, and shows
			// header_gradient if loading fails.
			aq.id(holder.mImageView).image(ImgUrl, true, true, 0, R.drawable.header_gradient);
			aq.id(holder.mTextView).text(Name);
			if(!Duration.equalsIgnoreCase("")) {
				holder.mTextViewDuration.setVisibility(View.VISIBLE);
			    aq.id(holder.mTextViewDuration).text(Duration);
            } else {
				holder.mTextViewDuration.setVisibility(View.GONE);
			}
		}
		return convertView;
	}    

	static class ViewHolder
	{
		ImageView mImageView;
		TextView mTextView;
		TextView mTextViewDuration;
	}
}
