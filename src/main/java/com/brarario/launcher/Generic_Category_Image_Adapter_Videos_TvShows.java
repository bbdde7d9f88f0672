package com.brarario.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;

import java.util.Vector;

/**
 * Grid adapter for the combined videos and TV shows list. It uses the same row layout, and its
 * three-dot button opens PopUpMenuAdd.
 */
public class Generic_Category_Image_Adapter_Videos_TvShows extends
		BaseAdapter {

	/** The parent context. */
	private Context mContext;

	private LayoutInflater mLayoutInflater;

	AQuery aq;

	Vector<Retail_Object_Sub_Category_Child_Operator> vector;

	int mGalleryItemBackground;

	String ImgUrl = "", Name = "", ClassId = "", ParentCategory = "";

	public Generic_Category_Image_Adapter_Videos_TvShows(
			Context localContext,
			Vector<Retail_Object_Sub_Category_Child_Operator> vector) {
		this.vector = vector;
		mLayoutInflater = LayoutInflater.from(localContext);
		mContext = localContext;

		aq = new AQuery(mContext);

		TypedArray typedArray = localContext
				.obtainStyledAttributes(R.styleable.GalleryExample);
		// Resource id of the first GalleryExample attribute, or 0 when the theme does not set it.
		mGalleryItemBackground = typedArray.getResourceId(0, 0);
		typedArray.recycle();
	}

	public int getCount() {
		return vector.size();
	}

	public Object getItem(int position) {
		// The position is returned rather than the item, so the vector is the only source of row
		// data.
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns a new CustomView as a placeholder for the Views to be displayed.
	 * 
	 * @param position
	 *            The position of the view to return
	 * @param convertView
	 *            The old view to reuse, if possible. Note: You should check
	 *            that this view is non-null and of an appropriate type before
	 *            using. If it is not possible to convert this view to display
	 *            the correct data, this method can create a new view.
	 * @param parent
	 *            The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is built from scratch for each position. convertView is overwritten before any
		// use.
		convertView = mLayoutInflater.inflate(
				R.layout.customgrid_generic_content_videos_tvshows, parent,
				false);

		final ViewHolder mVHolder = new ViewHolder();

		mVHolder.threedot = (ImageView) convertView
				.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) convertView
				.findViewById(R.id.imgview);

		mVHolder.mTxtName = (TextView) convertView.findViewById(R.id.name);

		convertView.setTag(mVHolder);

		ImgUrl = vector.get(position).DeviceIconUrl;
		Name = vector.get(position).Name;

		// The image is loaded with memory and file caching and no resizing, with header_gradient
		// in its place on failure.
		aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
				R.drawable.header_gradient);
		aq.id(mVHolder.mTxtName).text(Name);

		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Taken from the vector when clicked, not from the shared fields, which hold
				// whichever row was drawn last.
				Name = vector.get(position).Name;
				ClassId = vector.get(position).ClassId;
				ParentCategory = vector.get(position).ParentCategory;

				PopUpMenuAdd popupb = new PopUpMenuAdd(mContext);
				popupb.show(Name, ClassId, ParentCategory, mVHolder.threedot);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		ImageView mImageView, threedot;

		TextView mTxtName, mTxtRating, mTxtGenre, mTxtArtist;
	}
}
