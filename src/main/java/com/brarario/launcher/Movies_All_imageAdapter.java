/*
 * Shows one grid cell per movie in the vector. getView inflates the all-movies layout, fills in
 * poster, name, genre, artist and rating, and wires the three-dot icon to a PopUpMenuAdd for that
 * movie. Genre and artist come from the item's custom fields. The Name, ClassId, ImgUrl and
 * ParentCategory fields are overwritten on every getView and click, so they hold only the row
 * touched most recently.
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

public class Movies_All_imageAdapter extends BaseAdapter {

	Vector<Retail_Object_Content_Class> vector;
	private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;
	private Context mContext;
	String ClassId = "";
	String ImgUrl = "";
	String Name = "";
	String ParentCategory = "";
	AQuery aq;
	static class ViewHolder {
		TextView mTxtName;
		TextView mTxtGenre;
		TextView mTxtArtist;
		TextView mTxtRating;
		ImageView mImageView;
		ImageView threedot;
	}

	public Movies_All_imageAdapter(Context c,
			Vector<Retail_Object_Content_Class> v) {
		this.vector = v;
		mLayoutInflater = LayoutInflater.from(c);
		mContext = c;
		aq = new AQuery(mContext);
		// Reads the first attribute of GalleryExample as a resource id, or 0 if it is unset; the
		// pooled TypedArray is recycled straight after.
		TypedArray a = c.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = a.getResourceId(0,
				0);
		a.recycle();
	}

	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the movie; use vector.get to reach the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
		public View getView(final int index, View convertView, ViewGroup parent) {
			 // A new row and holder are built on every call, whatever convertView holds.
			 final View view = mLayoutInflater.inflate(R.layout.customgrid_all_movies,parent, false);
			 final ViewHolder mVHolder = new ViewHolder();
			 mVHolder.threedot=(ImageView)view.findViewById(R.id.threeDots);
				mVHolder.mImageView = (ImageView) view.findViewById(R.id.imgview);
				mVHolder.mTxtName = (TextView) view.findViewById(R.id.name);
				mVHolder.mTxtGenre = (TextView) view.findViewById(R.id.genre);
				mVHolder.mTxtArtist = (TextView) view.findViewById(R.id.artist);
				mVHolder.mTxtRating = (TextView) view.findViewById(R.id.rating);
				view.setTag(mVHolder);
				String Rating = "";
				String Genre = "";
				String Artist = "";
			  ImgUrl = vector.get(index).DeviceIconUrl;
		      Name = vector.get(index).Name;
		      Rating = vector.get(index).Rating;
		      
		      // Keys are matched by substring, so a key such as "subgenre" also counts; when
		      // several keys match, the last one's text wins.
		      for(int i = 0; i < vector.get(index).vect_CustomField.size(); i++){
					
					if(vector.get(index).vect_CustomField.get(i).Key.contains("genre")){
						Genre = vector.get(index).vect_CustomField.get(i).Text;
					}
					if(vector.get(index).vect_CustomField.get(i).Key.contains("artist")){
						Artist = vector.get(index).vect_CustomField.get(i).Text;
					}
		      }
			
		      
		      // The poster loads with memory and file caching, and header_gradient is the fallback
		      // image.
		      aq.id(mVHolder.mImageView).image(ImgUrl,true,true,0,R.drawable.header_gradient);
		      aq.id(mVHolder.mTxtName).text(Name);
		      aq.id(mVHolder.mTxtGenre).text(Genre);
		      aq.id(mVHolder.mTxtArtist).text(Artist);
		      if(!Rating.equalsIgnoreCase("")){
		      // Only the first character is kept, so "4.5" shows as "4/5"; an empty rating leaves
		      // the layout's own text.
		      aq.id(mVHolder.mTxtRating).text((Rating.substring(0, 1) + "/5"));
		      }
		
			mVHolder.threedot.setOnClickListener(new View.OnClickListener() 
			{
		    @SuppressLint("NewApi") 
		    @Override
		    public void onClick(View v) 
		    {
		    // Values are read again from the vector at the captured index, so the popup gets the
		    // tapped movie rather than the shared fields' latest values.
		    Name = vector.get(index).Name;
		    ClassId=vector.get(index).ClassId;
		    ParentCategory = vector.get(index).ParentCategory;
		    PopUpMenuAdd popup = new PopUpMenuAdd (mContext);
		    popup.show(Name,ClassId,ParentCategory, mVHolder.threedot);
		   }
		  });
			return view;
		}

}
