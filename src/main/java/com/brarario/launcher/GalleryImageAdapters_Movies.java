/*
 * Shows a grid of movie pack cells, each with a large icon, a name and a short description, from a
 * vector of sub-category child items. Construction loads shared preferences and an editor into
 * static fields shared by every instance of the class. getView inflates a new
 * customgrid_movie_pack cell on each call, hides the three-dot icon, binds the item through AQuery
 * and animates the image. Each bound row also leaves its class id in ID and its Id in the static
 * contentID, so these hold whichever row the grid asked for most recently, not a chosen position.
 */
package com.brarario.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.global.Global_Envelops_Retail;
import com.global.Global_isExpiredApp;
import com.global.Retail_PostData;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;

import java.util.Vector;

public class GalleryImageAdapters_Movies extends BaseAdapter{

	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;	
	private Context mContext;
	AQuery aq;
	String ID="",ClassId="",ImgUrl="",Name="",ParentCategory="";
	public static SharedPreferences mySharedPre;
	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	Global_isExpiredApp obj_isExpire=new Global_isExpiredApp();
	Retail_PostData psdata=new Retail_PostData();
	public static SharedPreferences.Editor editor;
	/**
	 * Class-wide, so every instance of this adapter writes and reads the same value.
	 */
	static String contentID="";
	public GalleryImageAdapters_Movies( Context c,Vector<Retail_Object_Sub_Category_Child_Operator> name) {
		vector= name;
		mLayoutInflater=LayoutInflater.from(c);
		mContext = c;
		aq=new AQuery(mContext);
		// Each new instance replaces the static preferences and editor for all instances of this
		// class. Both refer to the "BraraRio" file, opened through the application context.
		mySharedPre = mContext.getApplicationContext().getSharedPreferences("BraraRio",Context.MODE_PRIVATE);
		editor=mySharedPre.edit();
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
		// A new cell is inflated even when a recycled view is passed in v, so each call builds and
		// animates a fresh view.
		View view=mLayoutInflater.inflate(R.layout.customgrid_movie_pack, parent, false);
		final ViewHolder mVHolder = new ViewHolder();
		RelativeLayout layout=(RelativeLayout)view.findViewById(R.id.pack_price);
		mVHolder.threedot=(ImageView)view.findViewById(R.id.threeDots);
	
		
		
		 mVHolder.mImageView = (ImageView)view.findViewById(R.id.imgview);
	        mVHolder.mTextView = (TextView)view.findViewById(R.id.text);
	        mVHolder.mTextView1 = (TextView)view.findViewById(R.id.text_custm);
	        view.setTag(mVHolder);
	        // The description goes into text_custm here and is kept visible, while the three-dot
	        // icon is removed from every cell.
	        mVHolder.mTextView1.setVisibility(View.VISIBLE);
	        mVHolder.threedot.setVisibility(View.GONE);
	        
			if(index<vector.size()){
				String Desc="";
				if (vector!=null) {
					
					 ImgUrl=vector.get(index).LargeIconUrl;
					 Name=vector.get(index).Name;
					 ID=vector.get(index).ClassId;
					 Desc=vector.get(index).ShortDesc;
					 contentID=vector.get(index).Id;
				}
				// AQuery loads the large icon with memory and file caching and no target width,
				// and uses header_gradient as the fallback image.
				aq.id(mVHolder.mImageView).image(ImgUrl,true,true,0,R.drawable.header_gradient);
				aq.id(mVHolder.mTextView).text(Name);
				aq.id(mVHolder.mTextView1).text(Desc);
				
			}
			
			mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					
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
		ImageView threedot;
		TextView mTextView1;
	}

}
