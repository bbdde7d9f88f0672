/*
 * Builds gallery tiles that each show an image, a name, a genre line and a three-dot menu button.
 * The pop flag picks one list for the whole adapter: the shared most_popular_videos list, or the
 * operator vector given to the constructor. getCount and getView branch on the flag the same way,
 * so the count and the content come from the same list. Tapping the three dots looks the item up
 * again by index and opens PopUpMenuAddVideos for it.
 */
package com.brarario.launcher;

import static com.global.constant.StaticConstants.most_popular_videos;
import static com.global.constant.StaticConstants.popular;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;

import java.util.Vector;

public class GalleryImageAdapter1 extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	Vector<Retail_Object_Content_Class> contentVector;
	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	private Context mContext;
	int mGalleryItemBackground;
	AQuery aq;
	// When set, the adapter shows the most popular videos instead of the given list
	boolean pop = popular;
	/**
	 * Scratch values shared by every getView call and every menu click. Each call overwrites them,
	 * so between calls they hold the row that was bound or tapped last.
	 */
	String ClassId = "";
	String ImgUrl = "";
	String Name = "";
	String Genre = "";
	String ParentCategory = "";

	public GalleryImageAdapter1(Context c,
			Vector<Retail_Object_Sub_Category_Child_Operator> c_vector) {
		this.vector = c_vector;
		mLayoutInflater = LayoutInflater.from(c);
		mContext = c;
		aq = new AQuery(mContext);
		// Reads the first GalleryExample attribute as a resource id, or 0 if it is absent. The
		// TypedArray is pooled, so it is recycled straight away.
		TypedArray a = c.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = a.getResourceId(0, 0);
		a.recycle();

	}

	public int getCount() {
		int count = 0;
		try {
			// Any exception while reading the size is printed and the count stays 0, so the
			// gallery shows no tiles.
			count = (pop) ? most_popular_videos.size() : vector.size();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public Object getItem(int position) {
		// Returns the boxed position, not the video, so callers look the item up in the list
		// themselves.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int index, View convertView, ViewGroup parent) {
		// A fresh tile is inflated on every call, and the holder is only attached as the view's
		// tag.
		View view = mLayoutInflater.inflate(R.layout.customgridsingle, parent,
				false);
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder.layout = (LinearLayout) view.findViewById(R.id.layout);
		mVHolder.threedot = (ImageView) view.findViewById(R.id.threeDots);

		mVHolder.mImageView = (ImageView) view.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) view.findViewById(R.id.text);
		mVHolder.mTextView1 = (TextView) view.findViewById(R.id.text_custm);

		view.setTag(mVHolder);

		if (pop) {
			// Positions past the end of the list leave the tile with its inflated defaults.
			if (index < most_popular_videos.size()) {
				if (most_popular_videos != null) {
					ImgUrl = most_popular_videos.get(index).LargeIconUrl;
					Name = most_popular_videos.get(index).Name;

					// Names over 50 characters are cut to 50 plus an ellipsis, so a 60-character
					// name shows as 53 characters.
					if (Name.length() > 50) {
						Name = Name.substring(0, 50) + "...";
					}
					Genre = most_popular_videos.get(index).Genre;
					if (Genre.length() > 50) {
						Genre = Genre.substring(0, 50) + "...";
					}

				}
				// AQuery loads the icon with memory and file caching and no target width, and
				// shows header_gradient if the load fails.
				aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
						R.drawable.header_gradient);
				aq.id(mVHolder.mTextView).text(Name);
				aq.id(mVHolder.mTextView1).text(Genre);
			}
		} else {
			if (index < vector.size()) {
				if (vector != null) {
					ImgUrl = vector.get(index).DeviceIconUrl;
					Name = vector.get(index).Name;

					if (Name.length() > 50) {
						Name = Name.substring(0, 50) + "...";
					}

					// The genre line is the first custom field's text, or empty when the item has
					// no custom fields.
					if (vector.get(index).vect_CustomField != null
							&& vector.get(index).vect_CustomField.size() > 0) {
						Genre = vector.get(index).vect_CustomField.get(0).Text;

					} else {
						Genre = "";
					}
					if (Genre.length() > 50) {
						Genre = Genre.substring(0, 50) + "...";
					}

				}
				aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
						R.drawable.header_gradient);
				aq.id(mVHolder.mTextView).text(Name);
				aq.id(mVHolder.mTextView1).text(Genre);

			}
		}
		// The listener captures the index, not the item, so it reads the list again at tap time.
		// It anchors the popup to the three-dot view.
		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				if (pop) {
					Name = most_popular_videos.get(index).Name;
					ClassId = most_popular_videos.get(index).ClassId;
					ParentCategory = most_popular_videos.get(index).ParentCategory;
				} else {
					Name = vector.get(index).Name;
					ClassId = vector.get(index).ClassId;
					ParentCategory = vector.get(index).ParentCategory;
				}
				PopUpMenuAddVideos popmenu = new PopUpMenuAddVideos(mContext);
				popmenu.show(Name, ClassId, ParentCategory, mVHolder.threedot);
			}
		});

		// Each tile starts its own animation on the image.
		GalleryAnimation anim = new GalleryAnimation(mContext,
				mVHolder.mImageView);
		anim.startAnimation();

		return view;

	}

	static class ViewHolder {
		ImageView mImageView;
		TextView mTextView;
		TextView mTextView1;
		ImageView threedot;
		LinearLayout layout;
	}

}
