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
 * Grid adapter that draws one image and one name per entry of the given vector. The vector is held
 * by reference, so getCount follows its current size.
 */
public class Generic_Category_Image_Adapter_TvShows extends BaseAdapter {

	/** The parent context. */
	private Context mContext;

	private LayoutInflater mLayoutInflater;

	AQuery aq;

	Vector<Retail_Object_Sub_Category_Child_Operator> vector;

	int mGalleryItemBackground;

	String ImgUrl = "", Name = "", ClassId = "", ParentCategory = "";

	public Generic_Category_Image_Adapter_TvShows(
			Context localContext,
			Vector<Retail_Object_Sub_Category_Child_Operator> vector) {
		this.vector = vector;
		mLayoutInflater = LayoutInflater.from(localContext);
		mContext = localContext;

		aq = new AQuery(mContext);

		TypedArray typedArray = localContext
				.obtainStyledAttributes(R.styleable.GalleryExample);
		// Index 0 is the first attribute of the GalleryExample styleable, and 0 is returned when
		// the theme does not set it. The array is recycled straight after, since it must not be
		// read once recycled.
		mGalleryItemBackground = typedArray.getResourceId(0, 0);
		typedArray.recycle();
	}

	public int getCount() {
		return vector.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the vector element. Callers that need the item must
		// index the vector.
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
		// A new row is inflated on every call and convertView is never reused, so the tag set
		// below is not read back in this adapter.
		convertView = mLayoutInflater.inflate(
				R.layout.customgrid_generic_content_videos_tvshows, parent,
				false);

		final ViewHolder mVHolder = new ViewHolder();

		mVHolder.threedot = (ImageView) convertView.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) convertView
				.findViewById(R.id.imgview);

		mVHolder.mTxtName = (TextView) convertView.findViewById(R.id.name);

		convertView.setTag(mVHolder);

		ImgUrl = vector.get(position).DeviceIconUrl;
		Name = vector.get(position).Name;

		// The image is cached in memory and on file with no target width, and header_gradient is
		// shown when it cannot be loaded.
		aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
				R.drawable.header_gradient);
		aq.id(mVHolder.mTxtName).text(Name);
		
		
		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Re-read at click time from the captured position, because getView overwrites
				// these shared fields for every row it draws.
				Name = vector.get(position).Name;
				ClassId = vector.get(position).ClassId;
				ParentCategory = vector.get(position).ParentCategory;

				PopUpMenuAdd popupb = new PopUpMenuAdd(mContext);
				popupb.show(Name, ClassId, ParentCategory ,mVHolder.threedot);
			}
		});
		
		return convertView;
	}

	// ===========================================================
	// Inner Classes
	// ===========================================================
	static class ViewHolder {
		ImageView mImageView;

		TextView mTxtName, mTxtRating, mTxtGenre, mTxtArtist;
		
		ImageView threedot;
	}
}
