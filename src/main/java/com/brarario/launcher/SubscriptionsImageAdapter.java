/*
 * Supplies a grid or list with one freshly inflated cell per subscription entry, choosing the cell
 * layout from the entry's parent category and filling an image, a name, an expiry date and a
 * shortened description through AQuery. getCount follows the vector's size, while getItem and
 * getItemId both return the bare position. Row values pass through instance fields that each
 * getView call overwrites. The content id of the row drawn last goes into a static field shared by
 * every instance.
 */
package com.brarario.launcher;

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

import brarario.objects.Retail_Object_My_SubsInfo;

import java.util.Vector;

/**
 * Display Subscription's Images
 **/

public class SubscriptionsImageAdapter extends BaseAdapter {
	
	Vector<Retail_Object_My_SubsInfo> vector;
	/**
	 * Scratch fields that hold the values of whichever row getView filled last; they are not
	 * per-row state.
	 */
	String ID="", ClassId="", ImgUrl="", Name="", ParentCategory="";
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	AQuery aq;
	int mGalleryItemBackground;
	/**
	 * Static, so all adapter instances share it, and it ends up holding the content id of the most
	 * recently drawn row.
	 */
	static String contentID ="";
	Global_Envelops_Retail envlp_brarario=new Global_Envelops_Retail();
	Global_isExpiredApp obj_isExpire= new Global_isExpiredApp();
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	Retail_PostData psdata = new Retail_PostData();
	
	public SubscriptionsImageAdapter(Context context, Vector<Retail_Object_My_SubsInfo> vect_my_sub) {
		vector = vect_my_sub;
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;		
		aq = new AQuery(mContext);
		
		// The preferences and editor are static, so each new adapter replaces the ones every
		// instance sees.
		mySharedPre = mContext.getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
	    editor=mySharedPre.edit();

		 // Reads the first attribute of the GalleryExample styleable as a resource id, defaulting
		 // to 0. The recycle call must follow so the TypedArray goes back to the framework's pool.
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
		// Returns the position, not the subscription object, so callers must index the vector
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int index, View v, ViewGroup view) {
		
		// Layout choice ignores case. "Videos" and "TV Shows" share one layout. A null or empty
		// category, or an empty vector, falls back to the Live TV layout.
		if(vector!=null && vector.size()>0)
		{
			ParentCategory=vector.get(index).ParentCategory;
		
			if(ParentCategory!=null && !ParentCategory.equalsIgnoreCase(""))
			{
				if(ParentCategory.equalsIgnoreCase("Live TV"))
					v = mLayoutInflater.inflate(R.layout.customgrid_subscription_livetv, view,false);
				
				else if(ParentCategory.equalsIgnoreCase("Videos"))
					v = mLayoutInflater.inflate(R.layout.customgrid_subscription_videos_tvshows,view,false);
				
				else if(ParentCategory.equalsIgnoreCase("Movies"))
					v = mLayoutInflater.inflate(R.layout.customgrid_subscription_movies,view,false);
				
				else if(ParentCategory.equalsIgnoreCase("TV Shows"))
					v = mLayoutInflater.inflate(R.layout.customgrid_subscription_videos_tvshows,view,false);
	    	}
			else
				v = mLayoutInflater.inflate(R.layout.customgrid_subscription_livetv, view,false);
		}
		else
			v = mLayoutInflater.inflate(R.layout.customgrid_subscription_livetv, view,false);
		
		// A new holder per call, since a new row was just inflated and the passed-in view is not
		// reused.
		final ViewHolder mVHolder = new ViewHolder();
		
		RelativeLayout pack_price = (RelativeLayout) v.findViewById(R.id.pack_price);
		mVHolder.threedot = (ImageView)v.findViewById(R.id.threeDots);
		mVHolder.mImageView = (ImageView)v.findViewById(R.id.imgview);
		mVHolder.mTextName = (TextView) v.findViewById(R.id.text);
		mVHolder.mTextExpiration = (TextView) v.findViewById(R.id.text_custm);
		mVHolder.mTextdesc = (TextView) v.findViewById(R.id.text_pack_price);
		mVHolder.v = v.findViewById(R.id.view);
		mVHolder.v1 = v.findViewById(R.id.view2);
		
		// Every text row and the divider are made visible, while the three-dot icon is hidden and
		// gets no click handler in this adapter.
		mVHolder.mTextName.setVisibility(View.VISIBLE);
		mVHolder.mTextExpiration.setVisibility(View.VISIBLE);
		mVHolder.mTextdesc.setVisibility(View.VISIBLE);
		mVHolder.v.setVisibility(View.VISIBLE);		
		mVHolder.threedot.setVisibility(View.GONE);
		
		v.setTag(mVHolder);
		
		// Start empty so that a failure in the try block below shows blank text instead of another
		// row's values.
		String Expiration="", Desc="";
		if(index<vector.size()){	
			
		if(vector!=null)
		{
						ImgUrl=vector.get(index).LargeIconUrl;	
						Name=vector.get(index).ContName;
						ID=vector.get(index).ContClassId;
						contentID=vector.get(index).ContentId;
						
						try
						{
							// Long timestamps are cut to their first 10 characters, so a
							// 19-character value shows only its leading 10. A null value throws
							// NullPointerException, which the catch absorbs, leaving both
							// Expiration and Desc empty.
							if(vector.get(index).SubscriptionExpiration.length()>10)
								Expiration = "Valid till : "+vector.get(index).SubscriptionExpiration.substring(0, 10);
							else
								Expiration = "Valid till : "+vector.get(index).SubscriptionExpiration;
							
							// Descriptions over 120 characters become the first 120 plus "...", so
							// a 200-character text is shown as 123 characters.
							if(vector.get(index).LongDesc.length()>120)
								Desc=vector.get(index).LongDesc.subSequence(0, 120).toString() + "...";
							else 
								Desc=vector.get(index).LongDesc;
							
						}catch(Exception e)
						{
							e.printStackTrace();
						}												
		 }
		
			// AQuery loads the URL with memory and file caching and no target width, showing
			// header_gradient if loading fails.
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,R.drawable.header_gradient);
			aq.id(mVHolder.mTextName).text(Name);
			aq.id(mVHolder.mTextExpiration).text(Expiration);
			aq.id(mVHolder.mTextdesc).text(Desc);			
		}
		return v;
	}

	static class ViewHolder {
		ImageView mImageView;
		TextView mTextName, mTextExpiration, mTextdesc;
		View v, v1;
		ImageView threedot;
	}
		
	
}
