/*
 * Supplies a list or grid with one freshly inflated cell per sub-category item, showing the item's
 * WapUrl as its image and its name as text. The three-dot icon is hidden. Each cell still attaches
 * a click handler to it, and that handler reads the item's name, class id and parent category and
 * opens a PopUpMenuAdd anchored to the icon.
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

/**
 * Display All Videos Images
 **/

public class TV_Shows_All_imageAdapter extends BaseAdapter {
	
	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	/**
	 * Shared scratch fields, overwritten by each getView call and each click.
	 */
	String ClassId="", ImgUrl="", Name="", ParentCategory="";
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	AQuery aq;
	int mGalleryItemBackground;
	
	public TV_Shows_All_imageAdapter(Context context, Vector<Retail_Object_Sub_Category_Child_Operator> vect) {
		vector = vect;
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;		
		aq = new AQuery(mContext);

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
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The lint warning is suppressed because every call inflates a new view and ignores the
	 * recycled one passed in.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int index, View v, ViewGroup view) {
		
		v = mLayoutInflater.inflate(R.layout.customgrid_all_videos,view,false);
		
		final ViewHolder mVHolder = new ViewHolder();
		
		mVHolder.threedot = (ImageView)v.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView)v.findViewById(R.id.imgview);
		mVHolder.mTextView = (TextView) v.findViewById(R.id.text);
		
		v.setTag(mVHolder);
		mVHolder.threedot.setVisibility(View.GONE);
		
		ImgUrl=vector.get(index).WapUrl;	
		Name=vector.get(index).Name;
		
		aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,R.drawable.header_gradient);
		aq.id(mVHolder.mTextView).text(Name);

		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
								
					// The fields are read again at click time through the captured final index, so
					// the popup uses the vector's contents at the moment of the click.
					Name=vector.get(index).Name;
					ClassId=vector.get(index).ClassId;
					ParentCategory=vector.get(index).ParentCategory;
					
					PopUpMenuAdd popup = new PopUpMenuAdd(mContext);
					popup.show(Name, ClassId, ParentCategory, mVHolder.threedot);
			}
		});								
		return v;
	}

	static class ViewHolder {
		ImageView mImageView;
		TextView mTextView;
		ImageView threedot;
	}
}
