/*
 * Builds related-video tiles that show an icon, a name and a three-dot button, with the secondary
 * text line hidden. getView fills each tile from the content vector and starts no animation.
 * Tapping the dots reads the item's name, class id and parent category at that moment and opens
 * PopUpMenuAdd anchored to the button.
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

public class GalleryImageAdapterForRelatedContentVideos extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	Vector<Retail_Object_Content_Class> vector;
	private Context mContext;
	int mGalleryItemBackground;
	AQuery aq;
	/**
	 * Scratch values shared by every bind and every tap, each of which overwrites them.
	 */
	String ClassId = "", ImgUrl = "", Name = "", ParentCategory = "";

	public GalleryImageAdapterForRelatedContentVideos(Context c,
			Vector<Retail_Object_Content_Class> c_vector) {
		this.vector = c_vector;
		mLayoutInflater = LayoutInflater.from(c);
		mContext = c;
		aq = new AQuery(mContext);
		// Takes the first GalleryExample attribute's resource id, or 0, and recycles the pooled
		// TypedArray.
		TypedArray a = c.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = a.getResourceId(0, 0);
		a.recycle();
	}

	public int getCount() {
		// The count follows the live vector size.
		return vector.size();
	}

	/**
	 * Returns the boxed position, not the video.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int index, View convertView, ViewGroup parent) {
		// Each call inflates a new tile from customgrid_mul_vids.
		View view = mLayoutInflater.inflate(R.layout.customgrid_mul_vids,
				parent, false);
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder.threedot = (ImageView) view.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) view.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) view.findViewById(R.id.text);
		mVHolder.mTextView1 = (TextView) view.findViewById(R.id.text_custm);

		view.setTag(mVHolder);

		// The second text line stays hidden on every tile.
		mVHolder.mTextView1.setVisibility(View.GONE);
		// Positions past the end leave the tile as inflated.
		if (index < vector.size()) {
			if (vector != null) {
				ImgUrl = vector.get(index).DeviceIconUrl;
				Name = vector.get(index).Name;
			}
			// Loads the icon with memory and file caching, with header_gradient shown if the load
			// fails.
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
			aq.id(mVHolder.mTextView).text(Name);

		}
		// The listener keeps the index rather than the item, so it re-reads the vector at tap
		// time. An index that has fallen past the end by then makes get throw.
		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Name = vector.get(index).Name;
				ClassId = vector.get(index).ClassId;
				ParentCategory = vector.get(index).ParentCategory;
				PopUpMenuAdd popmenu = new PopUpMenuAdd(mContext);
				popmenu.show(Name, ClassId, ParentCategory, mVHolder.threedot);
			}

		});

		// The tile is returned without the GalleryAnimation that the other adapters start.
		return view;

	}

	static class ViewHolder {
		ImageView mImageView;
		TextView mTextView, mTextView1;
		ImageView threedot;
	}

}
