/*
 * Binds a vector of content items to rows showing each item's large icon and name, with a
 * three-dot button that opens PopUpMenuAddWithoutSomeFunctions. getView also starts a
 * GalleryAnimation on the row's image every time it builds a row. As in HomeAdapterVid, getView
 * writes the row being bound into the shared ImgUrl and Name fields. The click handler reads its
 * own item by index, including ClassId and ParentCategory, which getView never sets.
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
import com.global.constant.StaticConstants;

import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;

import java.util.Vector;

public class ImageAdapterPopular extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;
	private Context mContext;
	AQuery aq;
	Vector<Retail_Object_Content_Class> vector;
	Vector<Retail_Object_Sub_Category_Child_Operator> vector1;
	boolean pop = StaticConstants.popular;
	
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

	public ImageAdapterPopular(Context context,
			Vector<Retail_Object_Content_Class> vector) {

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
		// Returns the position itself rather than the vector element, so callers must look the
		// item up in vector.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int index, View inView, ViewGroup parent) {
		// A fresh row is inflated on each call; inView is ignored, so each bind gets new views and
		// a new holder.
		View vi = mLayoutInflater.inflate(R.layout.customgrid_mul, parent,
				false);
		final ViewHolder mVHolder = new ViewHolder();
		
		mVHolder.threedot = (ImageView) vi.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) vi.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) vi.findViewById(R.id.text);
		mVHolder.mTextView1 = (TextView) vi.findViewById(R.id.text_custm);
		vi.setTag(mVHolder);
		mVHolder.mTextView1.setVisibility(View.GONE);

		if (index < vector.size()) {
			if (vector != null) {
				// Uses the item's LargeIconUrl, where HomeAdapterVid uses DeviceIconUrl.
				ImgUrl = vector.get(index).LargeIconUrl;
				Name = vector.get(index).Name;
			}

			// Caching is on in memory and on file, and header_gradient is shown if the image
			// cannot be loaded.
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
			aq.id(mVHolder.mTextView).text(Name);

		}

		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Values are read at tap time by index, so they match the tapped row even after
				// other rows have overwritten the shared fields.
				Name = vector.get(index).Name;
				ClassId = vector.get(index).ClassId;
				ParentCategory = vector.get(index).ParentCategory;

				PopUpMenuAddWithoutSomeFunctions popup = new PopUpMenuAddWithoutSomeFunctions(mContext);
				popup.show(Name, ClassId, ParentCategory, mVHolder.threedot);

			}
		});
		
		// Each bind starts a new animation on the newly inflated image view, so a rebound row
		// animates again.
		GalleryAnimation animator = new GalleryAnimation(mContext, mVHolder.mImageView);
        animator.startAnimation();
		return vi;
	}

}
