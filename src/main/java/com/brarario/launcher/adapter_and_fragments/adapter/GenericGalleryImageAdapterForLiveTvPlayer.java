/*
 * Supplies image-only rows for live TV items from a list of CategoryWiseContentListItemBean,
 * reusing rows through a ViewHolder kept in the view's tag. Each getView call writes the item's
 * large icon URL into the shared ImgUrl field and hands it to AQuery, which loads it
 * asynchronously into the row's ImageView.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;

import java.util.ArrayList;

public class GenericGalleryImageAdapterForLiveTvPlayer extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;
	private Context mContext;
    AQuery aq;
	ArrayList<CategoryWiseContentListItemBean> vector;
	/**
	 * Holds only the URL of the row currently being bound, and each getView call overwrites it.
	 */
	String ImgUrl  		= "";

	public GenericGalleryImageAdapterForLiveTvPlayer(Context c, ArrayList<CategoryWiseContentListItemBean> vector)
	{
		this.vector = vector;
		mLayoutInflater=LayoutInflater.from(c);
		mContext = c;
		aq = new AQuery(this.mContext);		
		// Resource id from the first GalleryExample attribute, or 0 if it is absent; the
		// TypedArray is recycled straight after.
		TypedArray a = c.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = a.getResourceId(0, 0);			
		a.recycle();
	}

	public int getCount() {
		return vector.size();
	}

	public Object getItem(int position) {
		// Returns the position, not the bean.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mLayoutInflater.inflate(R.layout.customgrid_mul_livetv_player, parent, false);
			holder = new ViewHolder();
			holder.mImageView = (ImageView) convertView.findViewById(R.id.imgview);
			convertView.setTag(holder);
		}
		// Only in-range positions are bound; a row with a larger position is returned unchanged.
		if(position<vector.size()){
			if(vector!=null) {
				ImgUrl = vector.get(position).getLargeIconUrl();
			}
			// Caches the image in memory and on file, and header_gradient shows if loading fails.
			aq.id(holder.mImageView).image(ImgUrl, true, true, 0, R.drawable.header_gradient);
		}
		return convertView;
	}    

	static class ViewHolder
	{
		ImageView mImageView;
	}

}
