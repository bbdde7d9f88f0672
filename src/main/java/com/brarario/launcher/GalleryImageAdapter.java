/*
 * Supplies grid cells for content items, each showing the item's large icon and name. Each cell
 * also has a three-dot button that opens a PopUpMenuAddWithoutSomeFunctions for that item. getView
 * inflates a new customgrid_mul cell per call, loads the image through AQuery and starts a
 * GalleryAnimation on it. The click handler looks up the item by the captured index at the moment
 * it is tapped. getItem and getItemId return the position itself, not the object.
 */
package com.brarario.launcher;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;

import java.util.Vector;

@SuppressWarnings("deprecation")
public class GalleryImageAdapter extends BaseAdapter {

	int mGalleryItemBackground;
	AQuery aq;
	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	ProgressDialog pDialog;
	/**
	 * Scratch fields shared across rows and click handlers; after any call they hold only the last
	 * row's values.
	 */
	String ImgUrl = "", Name = "", ClassId = "", ParentCategory = "";
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	String FILENAME = "AndroidSSO_data";
	private SharedPreferences mPrefs;

	@SuppressLint("NewApi")
	public GalleryImageAdapter(Context context,
			Vector<Retail_Object_Sub_Category_Child_Operator> vector) {
		this.vector = vector;
		try {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		aq = new AQuery(mContext);
		TypedArray Typedarray = context
				.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = Typedarray.getResourceId(0, 0);

		// Recycled right after reading, because the framework pools TypedArray instances.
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

	@SuppressLint("NewApi")
	@Override
	public View getView(final int index, final View convertView,
			final ViewGroup parent) {

		final ViewHolder mVHolder;
		// Each call inflates a new cell; neither convertView nor the stored ViewHolder tag is used
		// to recycle views.
		View v = mLayoutInflater.inflate(R.layout.customgrid_mul, parent, false);
		mVHolder = new ViewHolder();
		mVHolder.threedot = (ImageView) v.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) v.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) v.findViewById(R.id.text);
		mVHolder.mTextView1 = (TextView) v.findViewById(R.id.text_custm);

		v.setTag(mVHolder);

		mVHolder.mTextView1.setVisibility(View.GONE);

		// Positions at or beyond vector.size() keep the layout's default image and text.
		if (index < vector.size()) {
			if (vector != null) {
				ImgUrl = vector.get(index).LargeIconUrl;
				Name = vector.get(index).Name;
			}

			// AQuery loads the image asynchronously with memory and file caching and no width
			// limit, and shows header_gradient as the fallback.
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
			aq.id(mVHolder.mTextView).text(Name);

		}

		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressLint("NewApi")
			public void onClick(View arg0) {
				// These values are read from the vector when the button is tapped, not from the
				// scratch fields, because those may already hold a later row's values.
				Name = vector.get(index).Name;
				ClassId = vector.get(index).ClassId;
				ParentCategory = vector.get(index).ParentCategory;

				PopUpMenuAddWithoutSomeFunctions popUp = new PopUpMenuAddWithoutSomeFunctions(
						mContext);

				popUp.show(Name, ClassId, ParentCategory, mVHolder.threedot);

			}

		});

		// A new animation starts on the image each time a cell is built, so scrolling a row back
		// into view replays it.
		GalleryAnimation animation = new GalleryAnimation(mContext,
				mVHolder.mImageView);
		animation.startAnimation();

		return v;

	}

}
