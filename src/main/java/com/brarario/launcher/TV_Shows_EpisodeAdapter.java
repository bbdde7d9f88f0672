/*
 * Supplies a list with one freshly inflated row per episode, showing its icon, its name and a
 * genre taken from its custom fields. An artist value is found and set as well, but its view is
 * hidden. Tapping a row's three-dot icon opens a PopUpMenuAdd built from that episode's name,
 * class id and parent category.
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

/**
 * Display Episode's Images
 **/

public class TV_Shows_EpisodeAdapter extends BaseAdapter {
	
	Vector<Retail_Object_Content_Class> vector;
	String ClassId="", ImgUrl="", Name="", ParentCategory="";
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	AQuery aq;
	int mGalleryItemBackground;
	
	public TV_Shows_EpisodeAdapter(Context context, Vector<Retail_Object_Content_Class> vect_Content) {
		vector = vect_Content;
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

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int index, View v, ViewGroup view) {
		
		// Inflated on every call; the recycled view is ignored, so each row gets a new holder and
		// views.
		v = mLayoutInflater.inflate(R.layout.customgrid_all_episode,view,false);
		
		final ViewHolder mVHolder = new ViewHolder();
		
		mVHolder.mImageView = (ImageView)v.findViewById(R.id.imgview);
		mVHolder.threedot = (ImageView)v.findViewById(R.id.threeDots);
		mVHolder.mTextView = (TextView) v.findViewById(R.id.text);
		mVHolder.mTxtGenre=(TextView)v.findViewById(R.id.genre);
		mVHolder.mTxtArtist=(TextView)v.findViewById(R.id.artist);
		
		v.setTag(mVHolder);
		// Empty by default, so an episode without a matching custom field shows blank text.
		String Genre="", Artist="";
		
		ImgUrl = vector.get(index).DeviceIconUrl;	
		Name=vector.get(index).Name;
		
		// Keys are matched by substring and case matters, so a key such as "subgenre" also counts.
		// When several keys match, the last one wins.
		for (int i = 0; i < vector.get(index).vect_CustomField.size(); i++)
		{
			if(vector.get(index).vect_CustomField.get(i).Key.contains("genre"))
				Genre = vector.get(index).vect_CustomField.get(i).Text;
			
			if(vector.get(index).vect_CustomField.get(i).Key.contains("artist"))
				Artist = vector.get(index).vect_CustomField.get(i).Text;
		}
		aq.id(mVHolder.mTxtGenre).text(Genre);
		aq.id(mVHolder.mTxtArtist).text(Artist);
		
		// The artist text is set above but this row hides it.
		mVHolder.mTxtArtist.setVisibility(View.GONE);
			
		// AQuery loads the icon with memory and file caching and falls back to header_gradient.
		aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,R.drawable.header_gradient);
		aq.id(mVHolder.mTextView).text(Name);
		
		// Unlike the other adapters, the icon is not hidden here, so this popup can be reached.
		mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
								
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
		ImageView threedot;
		TextView mTextView;
		TextView mTxtGenre;
		TextView mTxtArtist;
	}
	
}
