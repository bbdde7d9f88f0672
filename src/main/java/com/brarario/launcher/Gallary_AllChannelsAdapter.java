/*
 * Supplies gallery cells for a list of channel objects, each showing the channel's device icon and
 * name. getView inflates a fresh pack_contains_vids cell on every call and loads the image
 * asynchronously through AQuery. It also starts a GalleryAnimation on the image. getItem and
 * getItemId both return the position, so callers that need the object must index the vector
 * themselves.
 */
package com.brarario.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;

import java.util.Vector;

public class Gallary_AllChannelsAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;
	AQuery aq;
	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	/**
	 * Scratch fields reused by every getView call; they hold the values of the last row drawn, not
	 * of any particular row.
	 */
	String ImgUrl = "", Name = "", ClassId = "", ParentCategory = "";

	public Gallary_AllChannelsAdapter(Context context,
			Vector<Retail_Object_Sub_Category_Child_Operator> vector) {
		this.vector = vector;
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		aq = new AQuery(mContext);
		TypedArray Typedarray = context
				.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = Typedarray.getResourceId(0, 0);

		// Recycled right after the single read, because the framework pools styled-attribute
		// arrays.
		Typedarray.recycle();

	}

	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	static class ViewHolder {
		ImageView mImageView;
		TextView mTextView;
		TextView mTextView1;
		ImageView threedot;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder mVHolder;
		// convertView is ignored, so each call inflates a new view, and the tag set below is never
		// read back here.
		View v = mLayoutInflater.inflate(R.layout.pack_contains_vids, parent,
				false);
		mVHolder = new ViewHolder();
		mVHolder.threedot = (ImageView) v.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) v.findViewById(R.id.imgview);
		RelativeLayout mRelativeLayout = (RelativeLayout) v
				.findViewById(R.id.text_fields);
		mVHolder.mTextView = (TextView) v.findViewById(R.id.text);
		mVHolder.mTextView1 = (TextView) v.findViewById(R.id.text_custm);

		v.setTag(mVHolder);

		// The secondary text line is hidden in every cell.
		mVHolder.mTextView1.setVisibility(View.GONE);

		if (index < vector.size()) {
			if (vector != null) {
				ImgUrl = vector.get(index).DeviceIconUrl;
				Name = vector.get(index).Name;
			}

			// The two true flags turn on AQuery's memory and file caches. Width 0 keeps the image
			// at full size, and header_gradient is the fallback image.
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
			aq.id(mVHolder.mTextView).text(Name);
		}

		GalleryAnimation animation = new GalleryAnimation(mContext,
				mVHolder.mImageView);
		animation.startAnimation();

		return v;

	}

}
