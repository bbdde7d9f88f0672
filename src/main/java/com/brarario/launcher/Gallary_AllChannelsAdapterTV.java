/*
 * Supplies gallery cells for live TV channels, each showing the channel's large icon and name.
 * Each cell also has a three-dot button that opens a PopUpMenuAdd for that channel. getView
 * inflates a new customgrid_mul_livetv cell per call and loads the image through AQuery. The click
 * listener captures the row index and reads the name, class id and parent category from the vector
 * at click time. The popup therefore reflects the vector's contents when tapped, not when drawn.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;

import java.util.Vector;

public class Gallary_AllChannelsAdapterTV extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;
	AQuery aq;
	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	/**
	 * Shared scratch fields that getView and every click handler overwrite, so they only ever hold
	 * the values of the last row drawn or clicked.
	 */
	String ImgUrl = "", Name = "", ClassId = "", ParentCategory = "";

	public Gallary_AllChannelsAdapterTV(Context context,
			Vector<Retail_Object_Sub_Category_Child_Operator> vector) {
		this.vector = vector;
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		aq = new AQuery(mContext);
		TypedArray Typedarray = context
				.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = Typedarray.getResourceId(0, 0);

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
		ImageView mImageView, threedot;
		TextView mTextView;
		TextView mTextView1;

	}

	@Override
	public View getView(final int index, final View convertView, ViewGroup parent) {

		final ViewHolder mVHolder;
		// convertView is ignored: a new cell is inflated every time, and the ViewHolder tag is set
		// but never read back.
		View v = mLayoutInflater.inflate(R.layout.customgrid_mul_livetv,
				parent, false);
		mVHolder = new ViewHolder();
		mVHolder.threedot = (ImageView) v.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) v.findViewById(R.id.imgview);
		RelativeLayout mRelativeLayout = (RelativeLayout) v
				.findViewById(R.id.text_fields);
		mVHolder.mTextView = (TextView) v.findViewById(R.id.text);
		mVHolder.mTextView1 = (TextView) v.findViewById(R.id.text_custm);

		v.setTag(mVHolder);

		mVHolder.mTextView1.setVisibility(View.GONE);

		// Rows at or past the vector's end get no image or name, but the click listener below is
		// still attached to them.
		if (index < vector.size()) {
			if (vector != null) {
				ImgUrl = vector.get(index).LargeIconUrl;
				Name = vector.get(index).Name;
			}
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
			aq.id(mVHolder.mTextView).text(Name);

		}

		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressLint("NewApi")
			public void onClick(View arg0) {
				// The values are looked up again at click time rather than reused from the fields
				// set in getView, because those fields may by then hold another row's data.
				Name = vector.get(index).Name;
				ClassId = vector.get(index).ClassId;
				ParentCategory = vector.get(index).ParentCategory;
				PopUpMenuAdd popUp = new PopUpMenuAdd(mContext);

				// The three-dot view is passed as the anchor that positions the popup.
				popUp.show(Name, ClassId, ParentCategory, mVHolder.threedot);

			}

		});

		return v;

	}

}
