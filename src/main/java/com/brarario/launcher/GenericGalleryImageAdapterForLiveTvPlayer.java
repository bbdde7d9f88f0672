/*
 * Binds a vector of content objects to gallery cells using the customgrid_mul_livetv_player
 * layout. Each cell loads the item's DeviceIconUrl through AQuery, with both caches enabled and
 * header_gradient as the fallback image. It then starts a GalleryAnimation on that image. There is
 * no selection highlight, and getItem and getItemId return the position as the item and its id.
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

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

public class GenericGalleryImageAdapterForLiveTvPlayer extends BaseAdapter {
	int mGalleryItemBackground;

	private Context mContext;
	private LayoutInflater mLayoutInflater;

	Vector<Retail_Object_Content_Class> vector;
	/**
	 * Shared scratch fields; each getView call replaces ImgUrl and Name with the current item's
	 * values.
	 */
	String ImgUrl = "",Name="",ClassId="",ParentCategory="";

	AQuery aq;

	public GenericGalleryImageAdapterForLiveTvPlayer (Context c,Vector<Retail_Object_Content_Class> vect) {
		vector = vect;
		mLayoutInflater = LayoutInflater.from(c);

		mContext = c;
		aq = new AQuery(mContext);

		// The TypedArray must be recycled after use, so only the resource id is kept.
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
		// Inflates a fresh player cell for each call instead of recycling convertView.
		convertView = mLayoutInflater.inflate(R.layout.customgrid_mul_livetv_player, parent,
				false);
		mVHolder = new ViewHolder();
		mVHolder.mImageView = (ImageView) convertView
				.findViewById(R.id.imgview);
		convertView.setTag(mVHolder);

		// Only positions inside the vector get an image; others still get the animation.
		if (position < vector.size()) {

			if (vector != null) {
				ImgUrl = vector.get(position).DeviceIconUrl;
				Name = vector.get(position).Name;
			}
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
		
			
		}

		// Each bind creates and starts a new GalleryAnimation for this cell's image.
		GalleryAnimation anim = new GalleryAnimation(mContext,mVHolder.mImageView);
		anim.startAnimation();
		
		return convertView;
	}

	static class ViewHolder {
		ImageView mImageView;
	}
}
