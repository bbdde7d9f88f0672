/*
 * Binds a vector of content objects to grid cells. Each getView call inflates a new cell, copies
 * the item's image URL, name, type, short description and genre into shared string fields, loads
 * the image through AQuery, and sizes the image from the item's type or parent category and the
 * screen's horizontal dpi. A three-dot button opens one of three popup menu classes, chosen by the
 * parent category when it is clicked. The string fields are shared by every cell, so each bind or
 * click overwrites what the previous one left.
 */
package com.brarario.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

public class Generic_Video_Content_All_imageAdapter1 extends BaseAdapter {

	/**
	 * Hold only the values of the item most recently bound or clicked; the click listener rereads
	 * the vector rather than trusting them.
	 */
	String ClassId = "", ImgUrl = "", Name = "", ParentCategory = "",
			parentCategory = "";
	String Type ="";
	String ShortDesc ="";
	/**
	 * Kept by reference, not copied, so getCount reflects the caller's vector at the moment it is
	 * called.
	 */
	Vector<Retail_Object_Content_Class> vector;
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	int mGalleryItemBackground;
	AQuery aq;

	public Generic_Video_Content_All_imageAdapter1(Context mCon,
			Vector<Retail_Object_Content_Class> vect) {
		this.vector = vect;
		this.mLayoutInflater = LayoutInflater.from(mCon);
		this.mContext = mCon;
		aq = new AQuery(mContext);

		// The first attribute of the GalleryExample styleable is read as a resource id, with 0
		// when it is unset; recycle releases the TypedArray.
		TypedArray a = mCon.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = a.getResourceId(0, 0);
		a.recycle();
	}

	@Override
	public int getCount() {
		return vector.size();
	}

	/**
	 * Returns the boxed position rather than the content object, so callers that need the item
	 * must index the vector themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so the ViewHolder tag
		// is never reused; attachToRoot false leaves adding the view to the parent.
		convertView = mLayoutInflater.inflate(
				R.layout.customgrid_generic_content, parent, false);
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder.threedot = (ImageView) convertView.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) convertView.findViewById(R.id.imgview);
		mVHolder.mTxtName = (TextView) convertView.findViewById(R.id.name);
		mVHolder.mTxtGenre = (TextView) convertView.findViewById(R.id.genre);
		mVHolder.mTxtShortDesc = (TextView) convertView.findViewById(R.id.short_desc);

		convertView.setTag(mVHolder);
		String Genre = "";
		ImgUrl = vector.get(position).LargeIconUrl;
		Name = vector.get(position).Name;
		parentCategory = vector.get(position).ParentCategory;
		Type = vector.get(position).Type;
		ShortDesc = vector.get(position).ShortDescription;
		// Any custom field whose key contains "genre" (case-sensitive) matches and the last match
		// wins: with keys "genre" then "subgenre", the subgenre text is shown. Genre stays empty
		// when nothing matches.
		for (int i = 0; i < vector.get(position).vect_CustomField.size(); i++) {
			if (vector.get(position).vect_CustomField.get(i).Key.contains("genre")) {
				Genre = vector.get(position).vect_CustomField.get(i).Text;
			}
		}

		// Memory and file caching are both enabled; header_gradient is the fallback drawable when
		// the image cannot be loaded.
		aq.id(mVHolder.mImageView)
				.image(ImgUrl, true, true, 0, R.drawable.header_gradient);
		aq.id(mVHolder.mTxtName).text(Name);
		aq.id(mVHolder.mTxtGenre).text(Genre);
		aq.id(mVHolder.mTxtShortDesc).text(ShortDesc);

		
		// Type "bundle" is checked before any category. Sizes are raw pixels picked by xdpi bands:
		// at most 160, at most 200, below 300, and 300 or above. For example, xdpi 320 gives
		// Movies 207x300 (a 2:3 poster) and Videos 320x180 (16:9). In the bundle and Live TV
		// branches, the 160–200 and 200–300 bands both give 150x150.
		LinearLayout.LayoutParams param;
		if (Type.equalsIgnoreCase("bundle")) {
			mVHolder.mTxtShortDesc.setVisibility(View.VISIBLE);
			DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
			float density = displaymetrics.xdpi;
			if (density <= 160) {
				param = new LinearLayout.LayoutParams(100,100);
			} else if (density <= 200) {
				param = new LinearLayout.LayoutParams(150,150);
			} else if (density > 200 && density < 300) {
				param = new LinearLayout.LayoutParams(150,150);
			} else {
				param = new LinearLayout.LayoutParams(200,200);
			}

		} else if (parentCategory.equalsIgnoreCase("Live TV")) {
			mVHolder.mTxtShortDesc.setVisibility(View.VISIBLE);
			DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
			float density = displaymetrics.xdpi;
			if (density <= 160) {
				param = new LinearLayout.LayoutParams(100,100);
			} else if (density <= 200) {
				param = new LinearLayout.LayoutParams(150,150);
			} else if (density > 200 && density < 300) {
				param = new LinearLayout.LayoutParams(150,150);
			} else {
				param = new LinearLayout.LayoutParams(250,250);
			}

		} else if (parentCategory.equalsIgnoreCase("Videos")) {
			mVHolder.mTxtShortDesc.setVisibility(View.GONE);
			DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
			float density = displaymetrics.xdpi;
			if (density <= 160) {
				param = new LinearLayout.LayoutParams(120,68);
			} else if (density <= 200) {
				param = new LinearLayout.LayoutParams(150,85);
			} else if (density > 200 && density < 300) {
				param = new LinearLayout.LayoutParams(240,136);
			} else {
				param = new LinearLayout.LayoutParams(320,180);
			}
		}

		else if (parentCategory.equalsIgnoreCase("Movies")) {
			mVHolder.mTxtShortDesc.setVisibility(View.VISIBLE);
			DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
			float density = displaymetrics.xdpi;
			if (density <= 160) {
				param = new LinearLayout.LayoutParams(70,100);
			} else if (density <= 200) {
				param = new LinearLayout.LayoutParams(104,150);
			} else if (density > 200 && density < 300) {
				param = new LinearLayout.LayoutParams(138,200);
			} else {
				param = new LinearLayout.LayoutParams(207,300);
			}

		} else if (parentCategory.equalsIgnoreCase("TV Shows")) {
			mVHolder.mTxtShortDesc.setVisibility(View.GONE);
			DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
			float density = displaymetrics.xdpi;
			if (density <= 160) {
				param = new LinearLayout.LayoutParams(120,68);
			} else if (density <= 200) {
				param = new LinearLayout.LayoutParams(150,85);
			} else if (density > 200 && density < 300) {
				param = new LinearLayout.LayoutParams(240,136);
			} else {
				param = new LinearLayout.LayoutParams(320,180);
			}

		} else {
			mVHolder.mTxtShortDesc.setVisibility(View.GONE);
			DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
			float density = displaymetrics.xdpi;
			if (density <= 160) {
				param = new LinearLayout.LayoutParams(120,68);
			} else if (density <= 200) {
				param = new LinearLayout.LayoutParams(150,85);
			} else if (density > 200 && density < 300) {
				param = new LinearLayout.LayoutParams(240,136);
			} else {
				param = new LinearLayout.LayoutParams(320,180);
			}

		}
		

		mVHolder.mImageView.setLayoutParams(param);
		
		// Bundle and youtube items, matched ignoring case, hide the three-dot button; every other
		// type shows it.
		String type = vector.get(position).Type;
		if(type.equalsIgnoreCase("bundle"))
		{
			mVHolder.threedot.setVisibility(View.GONE);
		}
		else if(type.equalsIgnoreCase("youtube"))
		{
			mVHolder.threedot.setVisibility(View.GONE);
		}
		else
		{
			mVHolder.threedot.setVisibility(View.VISIBLE);	
		}

		// The listener captures the final position and holder, rereading the item on click. Checks
		// run in order, so a category containing both "Live" and "Movies" gets the Live menu, and
		// a category containing none of the four strings opens no menu.
		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Name = vector.get(position).Name;
				ClassId = vector.get(position).ClassId;
				ParentCategory = vector.get(position).ParentCategory;
				if (ParentCategory.contains("Live")) {
					PopUpMenuAddWithoutSomeFunctions pp = new PopUpMenuAddWithoutSomeFunctions(
							mContext);
					pp.show(Name, ClassId, ParentCategory, mVHolder.threedot);
				} else if (ParentCategory.contains("Movies")) {
					PopUpMenuAdd pp = new PopUpMenuAdd(mContext);
					pp.show(Name, ClassId, ParentCategory, mVHolder.threedot);
				} else if (ParentCategory.contains("TV Shows")) {
					PopUpMenuAdd pp = new PopUpMenuAdd(mContext);
					pp.show(Name, ClassId, ParentCategory, mVHolder.threedot);
				}
				
				else if (ParentCategory.contains("Videos")) {
					PopUpMenuAddVideos pp = new PopUpMenuAddVideos(mContext);
					pp.show(Name, ClassId, ParentCategory, mVHolder.threedot);
				}
			
			}
		});

		return convertView;
	}

	/**
	 * Caches the cell's child views; it is stored as the cell's tag after each inflate.
	 */
	static class ViewHolder {

		TextView mTxtName, mTxtGenre, mTxtArtist, mTxtRating;
		TextView mTxtShortDesc;
		ImageView mImageView,threedot;
	}
}
