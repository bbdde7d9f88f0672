/*
 * Supplies grid tiles for a video player that each show a content item's icon with its name below.
 * getView inflates a tile, fills the image through AQuery and the text from the item's Name, then
 * starts a GalleryAnimation on the image. The data is the content vector passed to the
 * constructor.
 */
package com.brarario.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

public class GalleryImageAdapterForGridContentVideosPlayer extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	Vector<Retail_Object_Content_Class> vector;
	private Context mContext;
	int mGalleryItemBackground;
	AQuery aq;
	String ClassId = "";
	String ImgUrl = "";
	String Name = "";
	String ParentCategory = "";

	public GalleryImageAdapterForGridContentVideosPlayer(Context c,
			Vector<Retail_Object_Content_Class> c_vector) {
		// Holds the caller's vector itself, so the caller's changes appear on the next refresh.
		this.vector = c_vector;
		mLayoutInflater = LayoutInflater.from(c);
		mContext = c;
		aq = new AQuery(mContext);
		// Saves the first GalleryExample attribute's resource id, or 0 if it is absent, and
		// recycles the pooled TypedArray.
		TypedArray a = c.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = a.getResourceId(0, 0);
		a.recycle();

	}

	public int getCount() {
		// The count follows the live vector size.
		return vector.size();
	}

	/**
	 * Returns the boxed position rather than the item.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int index, View convertView, ViewGroup parent) {
		// Inflates a fresh tile per call and attaches the holder as its tag.
		View view = mLayoutInflater.inflate(R.layout.customgrid_generic_grid_videos_player, parent,
				false);
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder.mImageView = (ImageView) view.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) view.findViewById(R.id.text);
		view.setTag(mVHolder);

		// A position beyond the list leaves the tile's image and text as inflated.
		if (index < vector.size()) {
			if (vector != null) {
				ImgUrl = vector.get(index).DeviceIconUrl;
				Name = vector.get(index).Name;

			}
			
			// Image loading uses memory and file caching, with header_gradient shown if the load
			// fails.
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
			aq.id(mVHolder.mTextView).text(Name);

		}
		
		// Each tile built here starts its own animation.
		GalleryAnimation anim = new GalleryAnimation(mContext,
				mVHolder.mImageView);
		anim.startAnimation();

		return view;

	}

	static class ViewHolder {
		ImageView mImageView;
		TextView mTextView;
	}

}
