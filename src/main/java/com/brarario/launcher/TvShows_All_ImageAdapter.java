/*
 * Binds a vector of content items to single grid cells. Each cell shows the item's LargeIconUrl
 * image, its Name and its Genre, and starts a GalleryAnimation on the image. Unlike the
 * sub-category adapter, the three-dot button stays visible here and opens a PopUpMenuAdd with the
 * item's name, class id and parent category. getItem and getItemId return the position itself.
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

public class TvShows_All_ImageAdapter extends BaseAdapter {

	Vector<Retail_Object_Content_Class> vector;
	AQuery aq;
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	int mGalleryItemBackground;
	String ImgUrl = "";
	String Name = "";
	String ClassId = "";
	String Genre = "";

	String ParentCategory = "";

	public TvShows_All_ImageAdapter(Context c,
			Vector<Retail_Object_Content_Class> tve) {

		vector = tve;
		mLayoutInflater = LayoutInflater.from(c);
		mContext = c;
		aq = new AQuery(mContext);

		// use the default gallery background image

		TypedArray a = c.obtainStyledAttributes(R.styleable.GalleryExample);

		// The result is 0 when the theme leaves the first GalleryExample attribute unset. The
		// array is recycled right after it is read.
		mGalleryItemBackground = a.getResourceId(0, 0);

		a.recycle();
	}

	@Override
	public int getCount() {

		return vector.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int index, View view, ViewGroup viewGroup) {
		View v1;

		v1 = mLayoutInflater.inflate(R.layout.customgridsingle,
				viewGroup, false);

		ViewHolder mVHolder = new ViewHolder();

		mVHolder.threedot = (ImageView) v1.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) v1.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) v1.findViewById(R.id.text);
		mVHolder.mTextView1 = (TextView) v1.findViewById(R.id.text_custm);

		v1.setTag(mVHolder);

		// If the index is past the end of the vector, the cell is returned with the layout's
		// default image and text.
		if (index < vector.size()) {
			if (vector != null) {
				// These shared fields are overwritten on each bind, so after the call they hold
				// the most recently bound item's values.
				ImgUrl = vector.get(index).LargeIconUrl;
				Name = vector.get(index).Name;
				Genre = vector.get(index).Genre;
			}
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
			aq.id(mVHolder.mTextView).text(Name);
			aq.id(mVHolder.mTextView1).text(Genre);
		}
		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
					// The click looks the item up again through the captured index. The popup
					// therefore reflects the vector's contents at tap time for that position.
					Name = vector.get(index).Name;
					ClassId = vector.get(index).ClassId;
					ParentCategory = vector.get(index).ParentCategory;

					PopUpMenuAdd Obj = new PopUpMenuAdd(mContext);
					Obj.show(Name, ClassId, ParentCategory, mVHolder.threedot);

			}
		});
		// A new animation starts on every bind, including when a cell scrolls back into view.
		new GalleryAnimation(mContext, mVHolder.mImageView).startAnimation();
		return v1;

	}

	static class ViewHolder {
		ImageView mImageView;
		TextView mTextView;
		ImageView threedot;
		TextView mTextView1;
	}

}
