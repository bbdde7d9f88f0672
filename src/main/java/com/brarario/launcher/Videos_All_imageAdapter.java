/*
 * Supplies grid rows for a list of content items. Each getView call inflates a new
 * customgrid_all_videos row and fills its image and title from the item at that index. It also
 * scans the item's custom fields for a genre to show. Row values pass through the shared ImgUrl
 * and Name fields, which hold whatever the latest row or click wrote. The three-dot button on each
 * row opens a PopUpMenuAddVideos for that row's item.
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

public class Videos_All_imageAdapter extends BaseAdapter {
	private Context mContext;
	Vector<Retail_Object_Content_Class> vector;

	String ImgUrl = "", Name = "", ClassId = "", ParentCategory = "";
	AQuery aq;
	int mGalleryItemBackground;
	private LayoutInflater mLayoutInflater;

	public Videos_All_imageAdapter(Context context,
			Vector<Retail_Object_Content_Class> v) {
		vector = v;
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		aq = new AQuery(mContext);
		// Reads index 0 of the GalleryExample styleable as a resource id, or 0 when the theme
		// leaves it unset. recycle returns the TypedArray to the pool, so it must come after the
		// read.
		TypedArray attr = context.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();

	}

	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the content object.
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
		TextView mTxtGenre;
		TextView mTxtArtist;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not consulted, so each returned
		// view has its own holder and listener.
		View viewItem = mLayoutInflater.inflate(R.layout.customgrid_all_videos, parent, false);
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder.threedot = (ImageView) viewItem.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) viewItem.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) viewItem.findViewById(R.id.text);
		mVHolder.mTxtGenre = (TextView) viewItem.findViewById(R.id.genre);
		mVHolder.mTxtArtist = (TextView) viewItem.findViewById(R.id.artist);
		viewItem.setTag(mVHolder);
		String genre = "";
		String artist = "";
		ImgUrl = vector.get(index).DeviceIconUrl;
		Name = vector.get(index).Name;
		// Every custom field is checked and later matches overwrite earlier ones. With keys
		// "a.genre" then "b.genre", the second field's Text is shown. The match is a
		// case-sensitive substring test on Key.
		for(int i=0;i<vector.get(index).vect_CustomField.size();i++) {
			if(vector.get(index).vect_CustomField.get(i).Key.contains("genre")) {
				genre = vector.get(index).vect_CustomField.get(i).Text;
			}
			if(vector.get(index).vect_CustomField.get(i).Key.contains("artist")) {
				artist = vector.get(index).vect_CustomField.get(i).Text;
			}
		}
		mVHolder.mTxtGenre.setVisibility(View.VISIBLE);
		mVHolder.mTxtArtist.setVisibility(View.GONE);
		aq.id(mVHolder.mTxtGenre).text(genre);
		// AQuery loads ImgUrl with memory and file caching on and no target width, showing
		// header_gradient if the load fails.
		aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0, R.drawable.header_gradient);
		aq.id(mVHolder.mTextView).text(Name);

		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				// The item is re-read at click time from the captured index because these fields
				// are shared by all rows and later getView calls may have overwritten them.
				Name = vector.get(index).Name;
				ClassId = vector.get(index).ClassId;
				ParentCategory = vector.get(index).ParentCategory;
				PopUpMenuAddVideos popup = new PopUpMenuAddVideos(mContext);
				popup.show(Name, ClassId, ParentCategory, mVHolder.threedot);

			}
		});
		return viewItem;
	}

}
