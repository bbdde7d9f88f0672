/*
 * Binds a vector of sub-category child items to grid cells, each showing an icon loaded through
 * AQuery, a name and a genre line taken from the item's first custom field. getCount sizes the
 * grid from the vector. getView inflates a fresh cell on every call, fills it and starts a
 * GalleryAnimation on the image. Tapping a cell's three-dot icon rereads that item's name, class
 * id and parent category from the vector and passes them to a PopUpMenuAddVideos anchored on the
 * icon.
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

public class GalleryImageAdapterVideos extends BaseAdapter{

	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;	
	private Context mContext;
	AQuery aq;
	/**
	 * Scratch values shared by every cell of this adapter. getView overwrites them for each row it
	 * binds, so the click handler below reloads its own values from the vector rather than using
	 * whatever the last bound row left.
	 */
	String ClassId="",ImgUrl="",Name="",Genre="",ParentCategory="";
	public GalleryImageAdapterVideos( Context c,Vector<Retail_Object_Sub_Category_Child_Operator> name) {
		vector= name;
		mLayoutInflater=LayoutInflater.from(c);
		mContext = c;
		aq=new AQuery(mContext);
		// Reads the first attribute of the GalleryExample styleable. getResourceId falls back to 0
		// when that attribute is unset, and recycle releases the TypedArray.
		TypedArray a = c.obtainStyledAttributes(R.styleable.GalleryExample);
        mGalleryItemBackground = a.getResourceId(0, 0);
        a.recycle();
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

	
	@Override						
	public View getView(final int index, View v, ViewGroup parent){
		View view=mLayoutInflater.inflate(R.layout.customgridsingle, parent, false);
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder.threedot=(ImageView)view.findViewById(R.id.threeDots);
	
		
		
		 mVHolder.mImageView = (ImageView)view.findViewById(R.id.imgview);
	        mVHolder.mTextView = (TextView)view.findViewById(R.id.text);
	        mVHolder.mTextView1 = (TextView)view.findViewById(R.id.text_custm);
	        view.setTag(mVHolder);
	        
			if(index<vector.size()){
				if (vector!=null) {
					
					 ImgUrl=vector.get(index).DeviceIconUrl;
					 Name=vector.get(index).Name;
					 if(vector.get(index).vect_CustomField!=null && vector.get(index).vect_CustomField.size()>0)
					 Genre=vector.get(index).vect_CustomField.get(0).Text;
					 else Genre="";
					 // Genre text longer than 50 characters is cut to its first 50 plus "...", so
					 // a 60-character genre shows as 53 characters.
					 if(Genre.length()>50){
               		  Genre=Genre.substring(0, 50)+"...";
               	  }
				}
				aq.id(mVHolder.mImageView).image(ImgUrl,true,true,0,R.drawable.header_gradient);
				aq.id(mVHolder.mTextView).text(Name);
				aq.id(mVHolder.mTextView1).text(Genre);
			}
			
			mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					
					 Name=vector.get(index).Name;
					 ClassId=vector.get(index).ClassId;
					 ParentCategory=vector.get(index).ParentCategory;
					 
					 PopUpMenuAddVideos popup = new PopUpMenuAddVideos(mContext);
						popup.show(Name,ClassId,ParentCategory,mVHolder.threedot);
					}
			});
			
			new GalleryAnimation(mContext, mVHolder.mImageView).startAnimation();
			return view;
	}
	
	static class ViewHolder{
		ImageView mImageView;
		TextView mTextView;
		TextView mTextView1;
		ImageView threedot;
	}

}
