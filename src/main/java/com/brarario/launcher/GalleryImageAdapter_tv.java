/*
 * Fills grid cells either from the shared most-popular list in StaticConstants or from the vector
 * passed in, depending on the popular flag seen when the adapter is built. getCount and getView
 * both branch on that flag, so the count and the bound rows come from the same list. Each getView
 * call inflates a new cell, sets the icon and name, adds a genre line in the vector case, then
 * animates the image. The three-dot click handler takes the same branch to pick the item whose
 * name, class id and parent category go to PopUpMenuAdd.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.global.constant.StaticConstants;

import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;

import java.util.Vector;

public class GalleryImageAdapter_tv extends BaseAdapter{

	Vector<Retail_Object_Sub_Category_Child_Operator> vector;
	Vector<Retail_Object_Content_Class> vector1;
	/**
	 * The flag is copied once, when the instance is created. Changing StaticConstants.popular
	 * afterwards does not switch an existing adapter to the other list.
	 */
	boolean pop=StaticConstants.popular; 
	private LayoutInflater mLayoutInflater;
	int mGalleryItemBackground;	
	private Context mContext;
	AQuery aq;
	String ClassId="",ImgUrl="",Name="",Genre="",ParentCategory="";
	public GalleryImageAdapter_tv( Context c,Vector<Retail_Object_Sub_Category_Child_Operator> name) {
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
		// With the flag set, the count comes from the popular list, so a popular list of 8 gives 8
		// cells whatever the vector's size.
		return pop?StaticConstants.most_popular_videos.size():vector.size();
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
		mVHolder.layout=(LinearLayout)view.findViewById(R.id.layout);
		mVHolder.threedot=(ImageView)view.findViewById(R.id.threeDots);
	
		
		
		 mVHolder.mImageView = (ImageView)view.findViewById(R.id.imgview);
	        mVHolder.mTextView = (TextView)view.findViewById(R.id.text);
	        mVHolder.mTextView1 = (TextView)view.findViewById(R.id.text_custm);
	        view.setTag(mVHolder);
	        if(pop){
	        	 if(index<StaticConstants.most_popular_videos.size()){
	 				if (StaticConstants.most_popular_videos!=null) {
	 					
	 					ImgUrl=StaticConstants.most_popular_videos.get(index).LargeIconUrl;
	 					 Name=StaticConstants.most_popular_videos.get(index).Name;
	 					// Popular names are cut to 50 characters plus "...", so a 70-character
	 					// name shows as 53. The genre line is not filled in this branch.
	 					if(Name.length()>50){
		             		  Name=Name.substring(0, 50)+"...";
		             	  }
	 					
	 				}
	 				aq.id(mVHolder.mImageView).image(ImgUrl,true,true,0,R.drawable.header_gradient);
	 				aq.id(mVHolder.mTextView).text(Name);
	 			}
	        }else{
	 		if(index<vector.size()){
				if (vector!=null) {
					
					 ImgUrl=vector.get(index).DeviceIconUrl;
					 Name=vector.get(index).Name;
					 if(Name.length()>50){
 	            		  Name=Name.substring(0, 50)+"...";
 	            	  }
					 // Genre comes from the first custom field only. A null or empty field list
					 // gives an empty genre, which then passes the truncation below unchanged.
					 if(vector.get(index).vect_CustomField!=null && vector.get(index).vect_CustomField.size()>0)
					 Genre=vector.get(index).vect_CustomField.get(0).Text;
					 else Genre="";
					 if(Genre.length()>50){
	            		  Genre=Genre.substring(0, 50)+"...";
	            	  }
				}
				aq.id(mVHolder.mImageView).image(ImgUrl,true,true,0,R.drawable.header_gradient);
				aq.id(mVHolder.mTextView).text(Name);
				aq.id(mVHolder.mTextView1).text(Genre);
			}
	        }
	        
			mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					// Branches on the same captured flag as getView, so index refers to the list
					// the tapped cell was built from.
					if(pop){
						 Name=StaticConstants.most_popular_videos.get(index).Name;
						 ClassId=StaticConstants.most_popular_videos.get(index).ClassId;
			             ParentCategory=StaticConstants.most_popular_videos.get(index).ParentCategory;
			            
					}else{
					 Name=vector.get(index).Name;
					 ClassId=vector.get(index).ClassId;
		             ParentCategory=vector.get(index).ParentCategory;
		            
					}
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
		LinearLayout layout;
		ImageView threedot;
		TextView mTextView1;
	}

}
