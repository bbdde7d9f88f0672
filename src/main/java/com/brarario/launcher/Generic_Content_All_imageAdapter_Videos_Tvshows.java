/*
 * Supplies one freshly inflated row per element of a content Vector to an AdapterView. getView
 * fills the videos and TV shows row layout with the item's icon, name and genre, and wires its
 * three-dots image to open a PopUpMenuAdd for that item. The string fields are shared by every
 * row, so both getView and the click handler reload them from the vector before use.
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

public class Generic_Content_All_imageAdapter_Videos_Tvshows extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	Vector<Retail_Object_Content_Class> vector ;
	int mGalleryItemBackground;
	AQuery aq;
	String Name="",ClassId="",ParentCategory="",ImgUrl="";
	
	public Generic_Content_All_imageAdapter_Videos_Tvshows(Context context,Vector<Retail_Object_Content_Class> vector)
	{
		// Stores the caller's vector by reference, so the adapter always reads its current
		// contents.
		this.vector =vector;
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		aq = new AQuery(mContext);
		// getResourceId must run before recycle returns the TypedArray; it yields 0 if the theme
		// does not set the attribute.
		TypedArray attr = context.obtainStyledAttributes(R.styleable.GalleryExample);

		mGalleryItemBackground = attr.getResourceId(0, 0);

		attr.recycle();
	}
	/**
	 * Row count is the vector's size; an empty vector gives no rows.
	 */
	public int getCount() {
		return vector.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * index is final so the click listener below can look up the same element when tapped.
	 */
	public View getView(final int index, View view , ViewGroup viewGroup) {
		
		view = mLayoutInflater.inflate(R.layout.customgrid_generic_content_videos_tvshows,viewGroup, false);
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder. threedot=(ImageView) view.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView) view.findViewById(R.id.imgview);	
		mVHolder.mTxtName = (TextView) view.findViewById(R.id.name);
		mVHolder.mTxtGenre = (TextView) view.findViewById(R.id.genre);
		view.setTag(mVHolder);
			
		String Genre ="";
		ImgUrl = vector.get(index).DeviceIconUrl;
		Name = vector.get(index).Name;
		
		// the last custom field whose key contains "genre" wins
		for(int i=0;i<vector.get(index).vect_CustomField.size();i++)
		{
			// Key matching is case-sensitive and by substring; if no key matches, Genre stays the
			// empty string and the genre view is blanked.
			if(vector.get(index).vect_CustomField.get(i).Key.contains("genre") )
			{
				Genre=vector.get(index).vect_CustomField.get(i).Text;
			}
		}
		
		// Both true flags enable AQuery caching in memory and on file, with header_gradient as the
		// fallback.
		aq.id(mVHolder.mImageView).image(ImgUrl,true,true,0,R.drawable.header_gradient);
		aq.id(mVHolder.mTxtName).text(Name);
		aq.id(mVHolder.mTxtGenre).text(Genre);
		
		mVHolder. threedot.setOnClickListener
		(new View. OnClickListener() 
        {
				@SuppressLint("NewApi")
				public void onClick(View v)
				{	
					
					// Taken from the vector on click, not from the shared fields, which track the
					// last row drawn.
					Name = vector.get(index).Name;
					ClassId = vector.get(index).ClassId;
		    			
		    		ParentCategory = vector.get(index).ParentCategory;
					PopUpMenuAdd popup = new PopUpMenuAdd(mContext);
		    		popup.show(Name, ClassId, ParentCategory, mVHolder.threedot);
				}
        });
		return view;
	}
	/**
	 * Holds the row's widgets and is set as its tag; getView fills only the image, name, genre and
	 * three-dots fields.
	 */
	static class ViewHolder 
	{
		ImageView mImageView;
		TextView mTxtName;
		TextView mTxtArtist;
		TextView mTxtRating;
		TextView mTxtGenre;
		ImageView threedot;
	}
}
