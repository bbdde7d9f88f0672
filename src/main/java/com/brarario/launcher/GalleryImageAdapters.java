/*
 * Shows a grid of pack cells, each with a large icon, a name and the item's short description in
 * the price text line, bound from a vector of sub-category child items. The constructor also opens
 * shared preferences and an editor held in static fields. getView inflates a fresh cell on each
 * call, hides the three-dot icon, fills the texts and image through AQuery and starts a
 * GalleryAnimation. Binding a row also records the item's class id in ID and its Id in the static
 * contentID, so both hold the values of the row bound most recently.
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

public class GalleryImageAdapters extends BaseAdapter{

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
	 * Static, so it is shared by every instance of this adapter and overwritten by whichever
	 * instance binds a row last.
	 */
	static String contentID="";
	public GalleryImageAdapters( Context c,Vector<Retail_Object_Sub_Category_Child_Operator> name) {
		vector= name;
		mLayoutInflater=LayoutInflater.from(c);
		mContext = c;
		aq=new AQuery(mContext);
		// Each new instance replaces the static preferences and editor for every instance. Both
		// point to the "BraraRio" file, opened through the application context.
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
		View view=mLayoutInflater.inflate(R.layout.customgridlive_home, parent, false);
		final ViewHolder mVHolder = new ViewHolder();
		RelativeLayout layout=(RelativeLayout)view.findViewById(R.id.pack_price);
		mVHolder.threedot=(ImageView)view.findViewById(R.id.threeDots);
	
		
		
		 mVHolder.mImageView = (ImageView)view.findViewById(R.id.imgview);
	        mVHolder.mTextView = (TextView)view.findViewById(R.id.text);
	        mVHolder.mTextView1 = (TextView)view.findViewById(R.id.text_pack_price);
	        view.setTag(mVHolder);
	        mVHolder.mTextView1.setVisibility(View.VISIBLE);
	        // The three-dot icon is hidden in every cell here, while the price line is forced
	        // visible so it can carry the description.
	        mVHolder.threedot.setVisibility(View.GONE);
	        
			if(index<vector.size()){
				// Desc is local to each call, unlike the shared fields. For a row outside the
				// vector's range, the text line is left as the layout defines it.
				String Desc="";
				if (vector!=null) {
					
					 ImgUrl=vector.get(index).LargeIconUrl;
					 Name=vector.get(index).Name;
					 ID=vector.get(index).ClassId;
					 contentID=vector.get(index).Id;
					 Desc=vector.get(index).ShortDesc;
				}
				aq.id(mVHolder.mImageView).image(ImgUrl,true,true,0,R.drawable.header_gradient);
				aq.id(mVHolder.mTextView).text(Name);
				aq.id(mVHolder.mTextView1).text(Desc);
				
			}
			
			mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					
					 // Opens a PopUpMenuAddWithoutSomeFunctions with the item's name, class id and
					 // parent category, read from the vector when the icon is tapped.
					 Name=vector.get(index).Name;
					 ClassId=vector.get(index).ClassId;
					 ParentCategory=vector.get(index).ParentCategory;
					 
					 PopUpMenuAddWithoutSomeFunctions popup = new PopUpMenuAddWithoutSomeFunctions(mContext);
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
