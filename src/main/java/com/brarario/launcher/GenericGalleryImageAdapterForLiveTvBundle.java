/*
 * Binds a vector of sub-category operator objects to image-only gallery cells using the
 * customgrid_mul_livetv_only_image layout. Each cell loads the item's DeviceIconUrl through AQuery
 * and then starts a GalleryAnimation on the image. Unlike the channel adapter, no cell is
 * highlighted. getItem and getItemId return the position itself.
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

public class GenericGalleryImageAdapterForLiveTvBundle extends BaseAdapter {
	int mGalleryItemBackground;

	private Context mContext;
	private LayoutInflater mLayoutInflater;

	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	/**
	 * Scratch values rewritten by every getView call; only ImgUrl and Name are set here.
	 */
	String ImgUrl = "",Name="",ClassId="",ParentCategory="";

	AQuery aq;

	public GenericGalleryImageAdapterForLiveTvBundle(Context c,Vector<Retail_Object_Sub_Category_Child_Operator> vect) {
		vector = vect;
		mLayoutInflater = LayoutInflater.from(c);

		mContext = c;
		aq = new AQuery(mContext);

		// Reads one resource id and recycles the TypedArray at once; the value is kept but not
		// used in getView.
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
		// Each call inflates a new cell, so convertView is never reused.
		convertView = mLayoutInflater.inflate(
				R.layout.customgrid_mul_livetv_only_image, parent, false);
		mVHolder = new ViewHolder();
		mVHolder.mImageView = (ImageView) convertView
				.findViewById(R.id.imgview);
		convertView.setTag(mVHolder);

		// Rows at or beyond the vector size keep the layout's default image but are still animated
		// below.
		if (position < vector.size()) {

			if (vector != null) {
				ImgUrl = vector.get(position).DeviceIconUrl;
				Name = vector.get(position).Name;
			}
			// Uses memory and file caching, no target width (0), and header_gradient as the
			// fallback drawable.
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
		

		}

		GalleryAnimation anim = new GalleryAnimation(mContext,mVHolder.mImageView);
		anim.startAnimation();
		
		return convertView;
	}

	static class ViewHolder {
		ImageView mImageView;
	}
}
