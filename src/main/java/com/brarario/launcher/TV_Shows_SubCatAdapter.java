/*
 * Binds a vector of sub-category child-operator items to list rows. getView inflates each row from
 * customgrid_all_videos, loads the item's WapUrl image through AQuery and shows its Name. getCount
 * reports the vector size, while getItem and getItemId both return the position itself rather than
 * the element. Each row's three-dot button is wired to open a PopUpMenuAdd for that item, but the
 * button is set to GONE first.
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

public class TV_Shows_SubCatAdapter extends BaseAdapter {

	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	AQuery aq;
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	int mGalleryItemBackground;
	String ImgUrl = "";
	String Name = "";
	String ClassId = "";
	String ParentCategory = "";

	public TV_Shows_SubCatAdapter(Context c,
			Vector<Retail_Object_Sub_Category_Child_Operator> tV_Sub_Cat) {
		vector = tV_Sub_Cat;
		mLayoutInflater = LayoutInflater.from(c);
		mContext = c;
		aq = new AQuery(mContext);

		// use the default gallery background image

		TypedArray a = c
				.obtainStyledAttributes(R.styleable.GalleryExample);

		// getResourceId(0, 0) reads the first attribute of the GalleryExample styleable and yields
		// 0 when the theme leaves it unset; recycle must follow so the TypedArray goes back to the
		// framework pool.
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

		// A fresh row is inflated on every call and the passed-in view is ignored, so the
		// ViewHolder tag set below is never read back by this adapter.
		v1 = mLayoutInflater.inflate(R.layout.customgrid_all_videos, viewGroup,
				false);
		ViewHolder mVHolder = new ViewHolder();

		mVHolder.threedot = (ImageView) v1.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) v1.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) v1.findViewById(R.id.text);

		v1.setTag(mVHolder);

		mVHolder.threedot.setVisibility(View.GONE);

		// ImgUrl and Name are adapter-wide fields overwritten on each bind, so after a scroll they
		// hold the values of whichever row was bound last.
		ImgUrl = vector.get(index).WapUrl;
		Name = vector.get(index).Name;
		// The AQuery image arguments are the URL, memory cache on, file cache on, target width 0
		// (no downsampling) and header_gradient as the fallback drawable.
		aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
				R.drawable.header_gradient);
		aq.id(mVHolder.mTextView).text(Name);

		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
					// The item is looked up again through the final index captured at bind time,
					// so the popup gets this row's values rather than the shared fields' last
					// ones.
					Name = vector.get(index).Name;
					ClassId = vector.get(index).ClassId;
					ParentCategory = vector.get(index).ParentCategory;
					PopUpMenuAdd Obj = new PopUpMenuAdd(mContext);
					Obj.show(Name, ClassId, ParentCategory, mVHolder.threedot);

			}
		});

		return v1;
	}

	static class ViewHolder {
		ImageView mImageView;
		TextView mTextView;
		ImageView threedot;

	}

}
