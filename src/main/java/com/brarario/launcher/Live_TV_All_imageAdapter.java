/*
 * Supplies a grid of Retail_Object_Sub_Category_Child_Operator items from the customgridsingle
 * layout, showing each item's device icon and name with a three-dot button that opens PopUpMenuAdd
 * for that item. getView builds a fresh tile on each call, fills it from the vector and wires the
 * button. No animation is started on these tiles. ImgUrl, Name, ClassId and ParentCategory are
 * fields of the adapter, overwritten by each row and each click.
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

public class Live_TV_All_imageAdapter extends BaseAdapter 
{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    
    int mGalleryItemBackground;
    AQuery aq;
    
    Vector<Retail_Object_Sub_Category_Child_Operator> vector;
    
    //	variable for drawing image, name and id 
 	String	ImgUrl = "",Name = "",
 			ClassId  = "", ParentCategory = "";


    public Live_TV_All_imageAdapter(Context c,Vector<Retail_Object_Sub_Category_Child_Operator>vector2) {
    	this.vector 			= vector2;
        mLayoutInflater 		= LayoutInflater.from(c);
        mContext 				= c;
        aq 						= new AQuery(mContext);
        // Reads the first GalleryExample attribute as a resource id, with 0 when unset, and
        // recycles the TypedArray at once.
        TypedArray a 			= c.obtainStyledAttributes(R.styleable.GalleryExample);
        mGalleryItemBackground 	= a.getResourceId(0, 0);
        a.recycle();
    }

    public int getCount() {
        return vector.size();
    }

    public Object getItem(int position) {
        // Returns the position as an Integer, not the vector element.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int index, View convertView, ViewGroup parent) 
    {
        // A new tile is inflated on every call, and convertView is not read.
        final View CustomGridView 			= mLayoutInflater.inflate(R.layout.customgridsingle, parent, false);
        final ViewHolder mVHolder 			= new ViewHolder();
        
        mVHolder.threedot 					= (ImageView) CustomGridView.findViewById(R.id.threeDots);
        mVHolder.mImageView 				= (ImageView) CustomGridView.findViewById(R.id.imgview);
        mVHolder.mTextView 					= (TextView) CustomGridView.findViewById(R.id.text);
        mVHolder.mTextView1 				= (TextView) CustomGridView.findViewById(R.id.text_custm);
 
        CustomGridView.setTag(mVHolder);
        // The secondary text view is hidden on every tile.
        mVHolder.mTextView1.setVisibility(View.GONE);
        if(index < vector.size())
        {

                if (vector != null) {
                	
                // This adapter shows DeviceIconUrl as the tile image.
                ImgUrl 	= vector.get(index).DeviceIconUrl;
				Name 	= vector.get(index).Name;
                }
                
            // Memory and file caching are on, and header_gradient is shown if the image cannot be
            // loaded.
            aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,R.drawable.header_gradient);
            aq.id(mVHolder.mTextView).text(Name);
            
        }

        // The item is looked up again by the captured index when tapped, so the menu gets whatever
        // the vector holds at that position then.
        mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				Name 			= vector.get(index).Name;
				ClassId			= vector.get(index).ClassId;
				ParentCategory	= vector.get(index).ParentCategory;
				
    			PopUpMenuAdd popup = new PopUpMenuAdd(mContext);
    			popup.show(Name,ClassId,ParentCategory,mVHolder.threedot);
			}
		});
        
        return CustomGridView;
    }

    static class ViewHolder 
    {
        TextView mTextView,mTextView1;
        ImageView mImageView,threedot;
    }
}
