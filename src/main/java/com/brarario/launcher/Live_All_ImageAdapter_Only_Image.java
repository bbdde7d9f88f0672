/*
 * Supplies a grid of live TV channel tiles from a vector of Retail_Object_Content_Class, showing
 * each item's large icon and name and marking the channel whose ClassId matches
 * LiveTV_Home_Views.selectedChannelId. The constructor prepares the inflater, an AQuery helper and
 * a styled background id. getView builds a fresh tile on each call, decides the highlight, wires
 * the play icon and starts an animation on the image. Tapping the play icon hands the item's
 * ParentCategory and ClassId to ShowDetailsPage. ImgUrl and Name are fields of the adapter that
 * each getView call overwrites.
 */
package com.brarario.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.TextView;

import com.androidquery.AQuery;

import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

public class Live_All_ImageAdapter_Only_Image extends BaseAdapter 
{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    
    int mGalleryItemBackground;
    AQuery aq;
    
    Vector<Retail_Object_Content_Class> vector;
    
    //	variable for drawing image, name and id 
 	String	ImgUrl = "",Name = "",
 			ClassId  = "", ParentCategory = "";

//	Constructor    	
    public Live_All_ImageAdapter_Only_Image(Context c,Vector<Retail_Object_Content_Class>vector2) {
    	this.vector				= vector2;
        mLayoutInflater 		= LayoutInflater.from(c);
        mContext 				= c;
        aq 						= new AQuery(mContext);
        // Reads the first GalleryExample attribute as a resource id, with 0 when it is unset, then
        // recycles the pooled TypedArray.
        TypedArray a 			= c.obtainStyledAttributes(R.styleable.GalleryExample);
        mGalleryItemBackground 	= a.getResourceId(0, 0);
        a.recycle();
    }

//  Return the size
    public int getCount() { return vector.size(); }
    //Return the Item Position 
    public Object getItem(int position) { return position; }
    //Return the Item Id
    public long getItemId(int position) { return position; }
    
//  Return The view of each Item of GridView
    @SuppressLint("NewApi")
	public View getView(final int index, View convertView, ViewGroup parent) 
    {
        // A new tile is inflated on every call, and convertView is not read.
        final View CustomGridView 			= mLayoutInflater.inflate(R.layout.customgrid_mul_livetv_only_image_all_channels, parent, false);
        final ViewHolder mVHolder 			= new ViewHolder();
        
//      Initializing the UI
        mVHolder.mImageView 				= (ImageView) CustomGridView.findViewById(R.id.imgview);
        mVHolder.mImageViewPlay 			= (ImageView) CustomGridView.findViewById(R.id.play);
        mVHolder.mTextView 					= (TextView) CustomGridView.findViewById(R.id.text);
        mVHolder.layout_border 				= (RelativeLayout) CustomGridView.findViewById(R.id.layout_border);
 
        CustomGridView.setTag(mVHolder);
        
        if(index < vector.size())
        {

                if (vector != null) {
                ImgUrl 	= vector.get(index).LargeIconUrl;
				Name 	= vector.get(index).Name;
                }
            aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,R.drawable.header_gradient);
            aq.id(mVHolder.mTextView).text(Name);
            
            // The match is case-insensitive against a static field, so it uses whatever id was
            // last stored there; for example, "ch1" and "CH1" count as the same channel.
            if(LiveTV_Home_Views.selectedChannelId.equalsIgnoreCase(vector.get(index).ClassId))
            {
            	mVHolder.mImageViewPlay.setVisibility(View.VISIBLE);
            	try {
					// setBackground is only called on API levels above JELLY_BEAN (16). On lower
					// levels the play icon still shows but the border keeps its layout background.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
						mVHolder.layout_border.setBackground(mContext.getResources().getDrawable(R.drawable.shape_panel));
					}
				} catch (Resources.NotFoundException e) {
					
					// A missing shape_panel resource is logged and the tile is returned without
					// the border.
					e.printStackTrace();
				}
            }
            else
            {
            	// Tiles for other channels hide the play icon, so the click listener below cannot
            	// be reached on them.
            	mVHolder.mImageViewPlay.setVisibility(View.GONE);
            }
            
        }

        
        mVHolder.mImageViewPlay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				String _ParentCategory = vector.get(index).ParentCategory;
				String _ClassId = vector.get(index).ClassId;
				
				// A ClassId containing a hyphen is treated as a pack. For example, "12-7" goes to
				// decidePackDetailsPage and "127" goes to decideDetailsPage.
				if (_ClassId.contains("-")) {
					// mContext is cast to Activity, so the adapter must be built with an Activity
					// context, or the click throws ClassCastException.
					ShowDetailsPage ob_show = new ShowDetailsPage((Activity) mContext);
					ob_show.decidePackDetailsPage(_ParentCategory, _ClassId);
				} else {
					ShowDetailsPage ob_show = new ShowDetailsPage((Activity) mContext);
					ob_show.decideDetailsPage(_ParentCategory, _ClassId);
				}
		        
			
			}
		});

//		Animate the item image
        GalleryAnimation anim = new GalleryAnimation(mContext, mVHolder.mImageView);
        anim.startAnimation();
        
        return CustomGridView;
    }

    static class ViewHolder 
    {
        TextView    mTextView;
        ImageView   mImageView,mImageViewPlay;
        RelativeLayout layout_border;
    }
}
