/*
 * Fills each list row with an item's icon, name and genre from a shared Vector of content items,
 * loading the icon through AQuery. getView builds a new row and holder on every call and reads the
 * item at its position. The row's three-dots icon opens a PopUpMenuAdd for that item, passing its
 * name, ClassId and ParentCategory.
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

public class Generic_Video_Content_All_imageAdapter extends BaseAdapter {
	/**
	 * Overwritten by every getView and click, so they only hold the values of the most recently
	 * used item.
	 */
	String  ImgUrl="", Name="",ParentCategory="",ClassId="";

	private Context mContext;
	Vector<Retail_Object_Content_Class> vector;
	private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;
	AQuery aq;

	public Generic_Video_Content_All_imageAdapter(Context c, Vector<Retail_Object_Content_Class> vector) {
		this.vector = vector;
		mLayoutInflater = LayoutInflater.from(c);
		mContext = c;
		aq = new AQuery(mContext);
		// Takes the resource id of the first GalleryExample attribute, or 0 if it is unset; the
		// TypedArray must be recycled after use.
		TypedArray attrs = c.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = attrs.getResourceId(0, 0);
		attrs.recycle();
	}

	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the item, so callers need the Vector for the data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		ImageView threedot, mImageView;
		TextView mTxtName, mTxtRating, mTxtGenre, mTxtArtist;
	}
	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		convertView = mLayoutInflater.inflate(R.layout.customgrid_generic_content, parent,
				false);
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder.threedot = (ImageView) convertView.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) convertView.findViewById(R.id.imgview);
		mVHolder.mTxtName = (TextView) convertView.findViewById(R.id.name);
		mVHolder.mTxtGenre = (TextView) convertView.findViewById(R.id.genre);
		convertView.setTag(mVHolder);
		
			 String Genre="";
		ImgUrl=vector.get(index).DeviceIconUrl;
			 Name=vector.get(index).Name;
			
		// Keeps the Text of the last custom field whose Key contains "genre"; Genre stays empty
		// when none does.
		for(int i=0;i<vector.get(index).vect_CustomField.size();i++){
			if(vector.get(index).vect_CustomField.get(i).Key.contains("genre")){
				Genre=vector.get(index).vect_CustomField.get(i).Text;
			}
		}

		 // Caches the image in memory and on file, with no target width, and shows header_gradient
		 // if loading fails.
		 aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
		 R.drawable.header_gradient);
		 aq.id(mVHolder.mTxtName).text(Name);
		 aq.id(mVHolder.mTxtGenre).text(Genre);

		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Values are re-read at click time, because the shared fields may have been
				// overwritten by another row since this one was bound.
				Name = vector.get(index).Name;
				ClassId = vector.get(index).ClassId;
				ParentCategory = vector.get(index).ParentCategory;
				PopUpMenuAdd popup = new PopUpMenuAdd(mContext);
				popup.show(Name, ClassId,ParentCategory,mVHolder.threedot);

			}
		});

		return convertView;

	}

}
