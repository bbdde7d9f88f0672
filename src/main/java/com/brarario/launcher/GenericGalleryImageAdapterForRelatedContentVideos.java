/*
 * Binds a vector of content objects to video gallery cells built from customgrid_generic_videos,
 * each with a poster image, a title and a three-dot button. The secondary text view is always
 * hidden. A tap on the three dots looks up the tapped item's Name, ParentCategory and first
 * delivery entry's ContClassId at click time and stores them in the adapter's shared fields. It
 * then opens a PopUpMenuAddVideos anchored to that button. Each bound cell also starts a
 * GalleryAnimation. getItem and getItemId return the position.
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

public class GenericGalleryImageAdapterForRelatedContentVideos extends BaseAdapter {
	int mGalleryItemBackground;

	private Context mContext;
	private LayoutInflater mLayoutInflater;

	Vector<Retail_Object_Content_Class> vector;
	/**
	 * Scratch values shared by all cells and listeners; the latest bind or click wins.
	 */
	String ImgUrl = "",Name="",ClassId="",ParentCategory="";

	AQuery aq;

	public GenericGalleryImageAdapterForRelatedContentVideos(Context c,Vector<Retail_Object_Content_Class> vect) {
		vector = vect;
		mLayoutInflater = LayoutInflater.from(c);

		mContext = c;
		aq = new AQuery(mContext);

		// Reads one resource id from GalleryExample, 0 if unset, then recycles the TypedArray.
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
		// Final so the click listener below can anchor the popup on this holder's three-dot view.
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
		// The custom secondary text is always hidden for related videos.
		mVHolder.mTextView1.setVisibility(View.GONE);
		
		if (position < vector.size()) {

			if (vector != null) {
				ImgUrl = vector.get(position).DeviceIconUrl;
				Name = vector.get(position).Name;
			}
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
			
			// The item's Name, read just above, is shown as the cell title.
			aq.id(mVHolder.mTextView).text(Name);
			
			
		}

		// The captured position ties each listener to the item its cell was built for.
		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
					// Fields are refreshed from the vector on each click, so a click after a later
					// bind still sends this cell's values.
					Name = vector.get(position).Name;
					
					// Needs a non-empty delivery list, since only the first entry's ContClassId is
					// used.
					ClassId = vector.get(position).vect_Delivery_Related.get(0).ContClassId;
					ParentCategory = vector.get(position).ParentCategory;
					
					
						// Opens the videos variant of the popup, built fresh on every tap with the
						// three-dot view as anchor.
						PopUpMenuAddVideos popup =  new PopUpMenuAddVideos(mContext);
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
