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
 * Same row layout and data as the TV shows grid, but the three-dot button opens
 * PopUpMenuAddVideos.
 */
public class Generic_Category_Image_Adapter_Videos extends BaseAdapter {

	/** The parent context. */
	private Context mContext;

	private LayoutInflater mLayoutInflater;

	AQuery aq;

	Vector<Retail_Object_Sub_Category_Child_Operator> vector;

	int mGalleryItemBackground;

	String ImgUrl = "", Name = "", ClassId = "", ParentCategory = "";

	public Generic_Category_Image_Adapter_Videos(
			Context localContext,
			Vector<Retail_Object_Sub_Category_Child_Operator> vector) {
		this.vector = vector;
		mLayoutInflater = LayoutInflater.from(localContext);
		mContext = localContext;

		aq = new AQuery(mContext);

		TypedArray typedArray = localContext
				.obtainStyledAttributes(R.styleable.GalleryExample);
		// Falls back to 0 when the theme lacks the first GalleryExample attribute. The array is
		// recycled once this value is read.
		mGalleryItemBackground = typedArray.getResourceId(0, 0);
		typedArray.recycle();
	}

	public int getCount() {
		return vector.size();
	}

	public Object getItem(int position) {
		// Hands back the position as an Integer, not the vector entry.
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
		// Every call inflates its own row. convertView is replaced, never reused.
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

		// Memory and file caching are on, target width is 0, and header_gradient is the fallback
		// image.
		aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
				R.drawable.header_gradient);
		aq.id(mVHolder.mTxtName).text(Name);

		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// These fields are shared by all rows and rewritten by each getView call, so the
				// clicked row's values are fetched again here by its position.
				Name = vector.get(position).Name;
				ClassId = vector.get(position).ClassId;
				ParentCategory = vector.get(position).ParentCategory;

				PopUpMenuAddVideos popupb = new PopUpMenuAddVideos(mContext);
				popupb.show(Name, ClassId, ParentCategory, mVHolder.threedot);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		ImageView mImageView;

		TextView mTxtName, mTxtRating, mTxtGenre, mTxtArtist;

		ImageView threedot;
	}
}
