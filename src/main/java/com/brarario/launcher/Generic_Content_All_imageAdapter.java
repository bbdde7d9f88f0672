/*
 * Grid adapter for content items. Each row inflates a fresh view and loads the item's device icon
 * from its URL through AQuery, with the gradient drawable as fallback. It shows the name and a
 * genre taken from the item's custom fields, and wires the three-dot icon to open a PopUpMenuAdd
 * for that item. Name, ClassId and ParentCategory are instance fields overwritten by each bind or
 * click, not per-row state.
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

public class Generic_Content_All_imageAdapter extends BaseAdapter {

	/** The parent context. */
	private Context mContext;

	private LayoutInflater mLayoutInflater;

	AQuery aq;

	Vector<Retail_Object_Content_Class> vector;

	/**
	 * Resource id read from the GalleryExample style attribute at index 0, or 0 when that
	 * attribute is unset.
	 */
	int mGalleryItemBackground;

	String ImgUrl = "", Name = "", ClassId = "", ParentCategory = "";

	public Generic_Content_All_imageAdapter(
			Context localContext,
			Vector<Retail_Object_Content_Class> vector) {
		this.vector = vector;
		mLayoutInflater = LayoutInflater.from(localContext);
		mContext = localContext;

		aq = new AQuery(mContext);

		TypedArray typedArray = localContext
				.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = typedArray.getResourceId(0, 0);
		typedArray.recycle();
	}

	public int getCount() {
		return vector.size();
	}

	/**
	 * Returns the position itself, not the content object, so callers index vector themselves.
	 */
	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is never reused; a new layout is inflated on every call and tagged with a
		// new holder.
		convertView = mLayoutInflater.inflate(
				R.layout.customgrid_generic_content, parent, false);

		final ViewHolder mVHolder = new ViewHolder();

		mVHolder.threedot = (ImageView) convertView
				.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) convertView
				.findViewById(R.id.imgview);

		mVHolder.mTxtName = (TextView) convertView.findViewById(R.id.name);
		mVHolder.mTxtGenre = (TextView) convertView.findViewById(R.id.genre);

		convertView.setTag(mVHolder);

		// Stays empty when no key matches. The match is a case-sensitive substring test, so a key
		// spelled Genre with a capital letter does not count.
		String Genre = "";

		ImgUrl = vector.get(position).DeviceIconUrl;
		Name = vector.get(position).Name;

		// the last custom field whose key contains "genre" wins
		for (int i = 0; i < vector.get(position).vect_CustomField.size(); i++) {
			if (vector.get(position).vect_CustomField.get(i).Key
					.contains("genre")) {
				Genre = vector.get(position).vect_CustomField.get(i).Text;
			}
		}

		aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
				R.drawable.header_gradient);
		aq.id(mVHolder.mTxtName).text(Name);
		aq.id(mVHolder.mTxtGenre).text(Genre);

		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Re-reads the item by the captured position at click time, so the menu gets this
				// row's values even after other rows have overwritten the shared fields.
				Name = vector.get(position).Name;
				ClassId = vector.get(position).ClassId;
				ParentCategory = vector.get(position).ParentCategory;

				PopUpMenuAdd popupb = new PopUpMenuAdd(mContext);
				popupb.show(Name, ClassId, ParentCategory, mVHolder.threedot);
			}
		});
		
		return convertView;
	}

	static class ViewHolder {
		ImageView mImageView, threedot;

		TextView mTxtName, mTxtRating, mTxtGenre, mTxtArtist;
	}
}
