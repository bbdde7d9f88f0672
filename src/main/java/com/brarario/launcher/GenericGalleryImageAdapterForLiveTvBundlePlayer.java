/*
 * Binds a vector of sub-category operator objects to gallery cells built from the
 * customgrid_mul_livetv_player layout, which sets it apart from the plain bundle adapter. Each
 * cell's image is loaded from the item's DeviceIconUrl through AQuery, cached in memory and on
 * disk, with header_gradient as the fallback. A GalleryAnimation then starts on the image. getItem
 * and getItemId both return the position.
 */
package com.brarario.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;

import java.util.Vector;

public class GenericGalleryImageAdapterForLiveTvBundlePlayer extends BaseAdapter {
	int mGalleryItemBackground;

	private Context mContext;
	private LayoutInflater mLayoutInflater;

	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	/**
	 * Scratch values overwritten per bound cell; ClassId and ParentCategory are never assigned
	 * here.
	 */
	String ImgUrl = "",Name="",ClassId="",ParentCategory="";

	AQuery aq;

	public GenericGalleryImageAdapterForLiveTvBundlePlayer(Context c,Vector<Retail_Object_Sub_Category_Child_Operator> vect) {
		vector = vect;
		mLayoutInflater = LayoutInflater.from(c);

		mContext = c;
		aq = new AQuery(mContext);

		// Reads the first GalleryExample attribute, defaulting to 0, and recycles the array before
		// returning.
		TypedArray attr = c.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();
	}

	public int getCount() {
		return vector.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mVHolder = null;
		// A new player cell is inflated for every position, so any convertView passed in is
		// discarded.
		convertView = mLayoutInflater.inflate(R.layout.customgrid_mul_livetv_player, parent,
				false);
		mVHolder = new ViewHolder();
		mVHolder.mImageView = (ImageView) convertView
				.findViewById(R.id.imgview);
		convertView.setTag(mVHolder);

		if (position < vector.size()) {

			if (vector != null) {
				ImgUrl = vector.get(position).DeviceIconUrl;
				Name = vector.get(position).Name;
			}
			// Arguments are URL, memory cache on, file cache on, target width 0 for no
			// downscaling, and the fallback drawable.
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
		
			
		}

		// The animation is restarted whenever this cell is bound again.
		GalleryAnimation anim = new GalleryAnimation(mContext,mVHolder.mImageView);
		anim.startAnimation();
		
		return convertView;
	}

	static class ViewHolder {
		ImageView mImageView;
	}
}
