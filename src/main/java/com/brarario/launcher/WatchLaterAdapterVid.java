/*
 * Supplies video grid rows for a list of subscription items. Each getView call inflates a new
 * customgrid_mul_vids row, hides its three-dot button and fills image, title and genre from the
 * item. Unlike the genre line in the other watch-later layouts, this one stays visible, so Genre
 * appears under the name. Values flow through the shared ImgUrl, Name and Genre fields, which each
 * row overwrites. A GalleryAnimation runs on every row's image.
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
import com.global.Global_Category;

import brarario.objects.Retail_Object_My_SubsInfo;

import java.util.Vector;

public class WatchLaterAdapterVid extends BaseAdapter {
	private Context mContext;
	Vector<Retail_Object_My_SubsInfo> vector;

	String ImgUrl = "", Name = "", ClassId = "",Genre="",
			ParentCategory = "";
	AQuery aq;
	int mGalleryItemBackground;
	private LayoutInflater mLayoutInflater;
	Global_Category obj_category = new Global_Category();

	public WatchLaterAdapterVid(Context context,
			Vector<Retail_Object_My_SubsInfo> v) {
		vector = v;
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		aq = new AQuery(mContext);
		TypedArray attr = context
				.obtainStyledAttributes(R.styleable.GalleryExample);
		// Index 0 of GalleryExample becomes a resource id, defaulting to 0; recycling the
		// TypedArray must follow the read.
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();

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

	static class ViewHolder {
		ImageView mImageView;
		ImageView threedot;
		TextView mTextView;
		TextView mTextView1;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {

		// Every call inflates a new row; convertView plays no part.
		View viewItem = mLayoutInflater.inflate(R.layout.customgrid_mul_vids, parent,
				false);
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder.threedot = (ImageView) viewItem.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) viewItem.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) viewItem.findViewById(R.id.text);
		mVHolder.mTextView1 = (TextView) viewItem
				.findViewById(R.id.text_custm);
		viewItem.setTag(mVHolder);
		// Only the three-dot button is hidden; the genre text view stays visible.
		mVHolder.threedot.setVisibility(View.GONE);

		// An index at or past the vector size yields the row without any bound data.
		if (index < vector.size()) {
			if(vector != null) {
				ImgUrl = vector.get(index).DeviceIconUrl;
				Name = vector.get(index).ContName;
			}
			// The genre comes from the first custom field whose Key isCategoryMatches accepts
			// against "emf.all.genre"; break ends the loop at that match.
			if(vector.get(index).vect_CustomField != null && vector.get(index).vect_CustomField.size() > 0) {
				// clear the previous row's genre in case this item has none
				Genre = "";

				for(int i=0;i<vector.get(index).vect_CustomField.size();i++) {
					boolean issame = obj_category.isCategoryMatches(vector.get(index).vect_CustomField.get(i).Key, "emf.all.genre");
					if(issame) {
						Genre = vector.get(index).vect_CustomField.get(i).Text;
						break;
					}
				}
			}
			else {
				// An item whose custom field list is null or empty shows no genre.
				Genre = "";
			}

			// Genres over 50 characters are trimmed to 50 and suffixed with "...". An 80-character
			// genre shows as 53 characters, and a 50-character one is left intact.
			if(Genre.length() > 50) {
				Genre = Genre.substring(0, 50) + "...";
			}
			aq.id(mVHolder.mImageView).image(ImgUrl,
					true, true, 0, R.drawable.header_gradient);
			aq.id(mVHolder.mTextView).text(Name);
			aq.id(mVHolder.mTextView1).text(Genre);
		}

		// When the button is clicked, the item at the captured index supplies name, class id and
		// parent category afresh, as the shared fields may carry another row's values.
		// PopUpMenuRemove then opens anchored to the button.
		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				Name = vector.get(index).ContName;
				ClassId = vector.get(index).ContClassId;
				ParentCategory = vector.get(index).ParentCategory;
				PopUpMenuRemove popup = new PopUpMenuRemove(mContext);
				popup.show(Name, ClassId, ParentCategory, mVHolder.threedot);

			}
		});
		// Each row constructed here gets a new GalleryAnimation started on its image.
		new GalleryAnimation(mContext, mVHolder.mImageView).startAnimation();
		return viewItem;
	}

}
