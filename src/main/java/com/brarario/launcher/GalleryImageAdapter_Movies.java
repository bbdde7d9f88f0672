/*
 * Adapts a vector of sub-category child items to movie grid cells that show a large icon and a
 * name, with the secondary text line hidden. getView inflates a new cell on every call, binds it
 * through AQuery and starts a GalleryAnimation on the image. The three-dot icon opens a
 * PopUpMenuAdd built from the item's name, class id and parent category, which are read from the
 * vector at the moment of the tap.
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

public class GalleryImageAdapter_Movies extends BaseAdapter{

	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;	
	private Context mContext;
	AQuery aq;
	String ClassId="",ImgUrl="",Name="",ParentCategory="";
	public GalleryImageAdapter_Movies( Context c,Vector<Retail_Object_Sub_Category_Child_Operator> name) {
		vector= name;
		mLayoutInflater=LayoutInflater.from(c);
		mContext = c;
		aq=new AQuery(mContext);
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
		View view=mLayoutInflater.inflate(R.layout.customgrid_mul_movies, parent, false);
		final ViewHolder mVHolder = new ViewHolder();
		mVHolder.threedot=(ImageView)view.findViewById(R.id.threeDots);
		 mVHolder.mImageView = (ImageView)view.findViewById(R.id.imgview);
	        mVHolder.mTextView = (TextView)view.findViewById(R.id.text);
	        mVHolder.mTextView1 = (TextView)view.findViewById(R.id.text_custm);
	        view.setTag(mVHolder);
	        // Only the name line is used in this adapter, so the secondary text is removed from
	        // the layout entirely rather than left blank.
	        mVHolder.mTextView1.setVisibility(View.GONE);
	        
			if(index<vector.size()){
				if (vector!=null) {
					
					 ImgUrl=vector.get(index).LargeIconUrl;
					 Name=vector.get(index).Name;
					
				}
				// The image comes from LargeIconUrl here, where the video adapter uses
				// DeviceIconUrl. AQuery caches it in memory and on file, and shows header_gradient
				// as the fallback image.
				aq.id(mVHolder.mImageView).image(ImgUrl,true,true,0,R.drawable.header_gradient);
				aq.id(mVHolder.mTextView).text(Name);
			}
			
			mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					
					 // The values are reread at click time because the shared Name field may by
					 // now hold a later row's value. index is the tapped row's own captured
					 // position.
					 Name=vector.get(index).Name;
					 ClassId=vector.get(index).ClassId;
					 ParentCategory=vector.get(index).ParentCategory;
					 
					 PopUpMenuAdd popup = new PopUpMenuAdd(mContext);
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
