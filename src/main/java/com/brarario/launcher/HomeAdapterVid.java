/*
 * Feeds a list or grid with one row per element of the supplied vector. Each row shows the
 * element's device icon and name through AQuery, plus a three-dot button that opens PopUpMenuAdd
 * for that element. getView builds every row from scratch and writes the row being bound into the
 * shared ImgUrl, Name and ClassId fields, so after a pass they hold the last bound row. The click
 * handler reads its element again by index rather than using those fields, so each popup gets the
 * values of its own row.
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

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;

import java.util.Vector;

public class HomeAdapterVid extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;
	private Context mContext;
	AQuery aq;
	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	String ClassId = "";
	String ImgUrl = "";
	String Name = "";
	String ParentCategory = "";

	static class ViewHolder {
		ImageView mImageView;
		TextView mTextView;
		TextView mTextView1;
		ImageView threedot;
	}

	public HomeAdapterVid(Context context,
			Vector<Retail_Object_Sub_Category_Child_Operator> vector) {

		this.vector = vector;
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		aq = new AQuery(mContext);
		TypedArray a = context
				.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = a.getResourceId(0, 0);
		a.recycle();
	}

	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the vector element, so callers must index
		// vector themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int index, View inView, ViewGroup parent) {
		// A new row is inflated on every call and inView is never reused, so the ViewHolder tag
		// set below is not read back here.
		View vi = mLayoutInflater.inflate(R.layout.customgrid_generic_videos,
				parent, false);
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder.threedot = (ImageView) vi.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) vi.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) vi.findViewById(R.id.text);
		mVHolder.mTextView1 = (TextView) vi.findViewById(R.id.text_custm);
		vi.setTag(mVHolder);
		// The secondary text line is always hidden in these rows.
		mVHolder.mTextView1.setVisibility(View.GONE);

		if (index < vector.size()) {
			if (vector != null) {
				ImgUrl = vector.get(index).DeviceIconUrl;
				Name = vector.get(index).Name;
				ClassId = vector.get(index).ClassId;
			}

			// AQuery loads the icon with memory and file caching on and target width 0, and shows
			// header_gradient if the load fails.
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
			aq.id(mVHolder.mTextView).text(Name);
		}

		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Reads the element when the button is tapped, so the popup shows whatever sits at
				// this index at that moment.
				Name = vector.get(index).Name;
				ClassId = vector.get(index).ClassId;
				ParentCategory = vector.get(index).ParentCategory;

				PopUpMenuAdd popup = new PopUpMenuAdd(mContext);
				popup.show(Name, ClassId, ParentCategory, mVHolder.threedot);

			}
		});

		return vi;
	}

}
