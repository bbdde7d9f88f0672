/*
 * Binds a vector of content objects to video-style gallery cells showing a poster image, the
 * item's Name and a three-dot button. The secondary text view is always hidden. Tapping the three
 * dots reads the tapped item's Name, ParentCategory and first delivery entry's ContClassId at
 * click time, stores them in the adapter's shared fields, and shows a PopUpMenuAdd anchored to
 * that button. Each bound cell also starts a GalleryAnimation. getItem and getItemId return the
 * position.
 */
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

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

public class GenericGalleryImageAdapterForRelatedContentTvShows extends BaseAdapter {
	int mGalleryItemBackground;

	private Context mContext;
	private LayoutInflater mLayoutInflater;

	Vector<Retail_Object_Content_Class> vector;
	/**
	 * Shared by every cell and by every click listener, so each bind or click overwrites what the
	 * previous one stored.
	 */
	String ImgUrl = "",Name="",ClassId="",ParentCategory="";

	AQuery aq;

	public GenericGalleryImageAdapterForRelatedContentTvShows(Context c,Vector<Retail_Object_Content_Class> vect) {
		vector = vect;
		mLayoutInflater = LayoutInflater.from(c);

		mContext = c;
		aq = new AQuery(mContext);

		// Recycles the styled attributes right after reading the first resource id, which defaults
		// to 0.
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
		convertView = mLayoutInflater.inflate(R.layout.customgrid_generic_videos, parent,
				false);
		// Declared final so the anonymous click listener can reach threedot as the popup anchor.
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder.threedot = (ImageView) convertView
				.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) convertView
				.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) convertView
				.findViewById(R.id.text);
		mVHolder.mTextView1 = (TextView) convertView
				.findViewById(R.id.text_custm);
		convertView.setTag(mVHolder);
		// Only the main text view is shown; text_custm is always hidden in this adapter.
		mVHolder.mTextView1.setVisibility(View.GONE);
		
		if (position < vector.size()) {

			if (vector != null) {
				ImgUrl = vector.get(position).DeviceIconUrl;
				Name = vector.get(position).Name;
			}
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
			
			// AQuery sets the name on the cell's main text view.
			aq.id(mVHolder.mTextView).text(Name);
			
			
		}

		// The listener captures position, so it always resolves the item the cell was built for.
		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
					// Values are read from the vector when the click happens, not at bind time, so
					// later changes to the item are seen.
					Name = vector.get(position).Name;
					
					// Requires at least one delivery-related entry; the first entry's ContClassId
					// is passed to the popup as the class id.
					ClassId = vector.get(position).vect_Delivery_Related.get(0).ContClassId;
					ParentCategory = vector.get(position).ParentCategory;
					
					
		                        // A new popup is built for every tap and anchored to this cell's
		                        // three-dot view.
		                        PopUpMenuAdd popup =  new PopUpMenuAdd(mContext);
		                        popup.show(Name, ClassId, ParentCategory, mVHolder.threedot);
		                        
				
			}
		});
		
		GalleryAnimation anim = new GalleryAnimation(mContext,mVHolder.mImageView);
		anim.startAnimation();
		
		return convertView;
	}

	static class ViewHolder {
		ImageView mImageView,threedot;
		TextView mTextView,mTextView1;
	}
}
