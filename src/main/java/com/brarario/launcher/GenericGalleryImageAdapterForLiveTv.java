/*
 * Binds a vector of content objects to image-only gallery cells, each showing the item's
 * DeviceIconUrl loaded through AQuery with a GalleryAnimation started on it. getView also marks
 * the cell of the currently selected channel. It does this by comparing the static
 * LiveTv_Content_Display_Free.selectedChannelId, ignoring case, with the ContClassId of the item's
 * first delivery entry, and on a match it gives the border layout the shape_panel background.
 * getItem and getItemId both return the position, so callers map a cell back to the vector by
 * index.
 */
package com.brarario.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

public class GenericGalleryImageAdapterForLiveTv extends BaseAdapter {
	/**
	 * Resource id taken from the first GalleryExample attribute in the constructor, or 0 when the
	 * theme leaves it unset; getView does not read it.
	 */
	int mGalleryItemBackground;

	private Context mContext;
	private LayoutInflater mLayoutInflater;

	Vector<Retail_Object_Content_Class> vector;
	/**
	 * Per-bind scratch values overwritten by each getView call and shared by all cells.
	 */
	String ImgUrl = "",Name="",ClassId="",ParentCategory="";

	AQuery aq;

	public GenericGalleryImageAdapterForLiveTv(Context c,Vector<Retail_Object_Content_Class> vect) {
		vector = vect;
		mLayoutInflater = LayoutInflater.from(c);

		mContext = c;
		aq = new AQuery(mContext);

		// The TypedArray is recycled right after the single resource id is read, since it must not
		// be held past that.
		TypedArray attr = c.obtainStyledAttributes(R.styleable.GalleryExample);
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();
	}

	public int getCount() {
		return vector.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mVHolder = null;
		// A fresh cell and holder are inflated on every call rather than reusing convertView, so
		// the tag stored below is never read back in this method.
		convertView = mLayoutInflater.inflate(
				R.layout.customgrid_mul_livetv_only_image, parent, false);
		mVHolder = new ViewHolder();
		mVHolder.mImageView = (ImageView) convertView
				.findViewById(R.id.imgview);
		
		mVHolder.layout_border = (RelativeLayout) convertView.findViewById(R.id.layout_border);
		convertView.setTag(mVHolder);

		if (position < vector.size()) {

			if (vector != null) {
				ImgUrl = vector.get(position).DeviceIconUrl;
				Name = vector.get(position).Name;
			}
			// In AQuery's image(url, memCache, fileCache, targetWidth, fallbackId), both caches
			// are on, 0 means no downscaling, and header_gradient is shown when the load fails.
			aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,
					R.drawable.header_gradient);
			
			// The outer catch keeps a null selectedChannelId or an empty delivery list from
			// breaking the gallery; that cell simply stays unhighlighted.
			try {
				
				// highlight the currently selected channel
				if(LiveTv_Content_Display_Free.selectedChannelId.equalsIgnoreCase(vector.get(position).vect_Delivery_Related.get(0).ContClassId)){
					
					try {
						// View.setBackground exists from API 16, but this test needs API 17 or
						// later, so API 16 devices show no highlight border.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
						 	mVHolder.layout_border.setBackground(mContext.getResources().getDrawable(R.drawable.shape_panel));
				        }
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					}
					       
				}
				
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			

		}

		// The animation is rebuilt and restarted each time a cell is bound.
		GalleryAnimation anim = new GalleryAnimation(mContext,mVHolder.mImageView);
		anim.startAnimation();
		
		return convertView;
	}

	static class ViewHolder {
		ImageView mImageView;
		RelativeLayout layout_border;
	}
}
