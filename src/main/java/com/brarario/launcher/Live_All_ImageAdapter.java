/*
 * Supplies a grid with one tile per Retail_Object_Content_Class in the given vector, showing its
 * large icon and name and a three-dot button that opens a reduced pop-up menu for that item. The
 * constructor prepares the inflater, an AQuery helper and a styled background id. getView then
 * builds a fresh tile, fills it from the vector and starts an animation on the image. ImgUrl,
 * Name, ClassId and ParentCategory are fields of the adapter, so every getView call and every
 * click overwrites the values left by the previous one.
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

public class Live_All_ImageAdapter extends BaseAdapter 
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
    public Live_All_ImageAdapter(Context c,Vector<Retail_Object_Content_Class>vector2) {
    	this.vector				= vector2;
        mLayoutInflater 		= LayoutInflater.from(c);
        mContext 				= c;
        aq 						= new AQuery(mContext);
        // Reads the first attribute of the GalleryExample styleable as a resource id, falling back
        // to 0 when it is unset. The TypedArray is recycled right after because it is a pooled
        // object.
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
    public View getView(final int index, View convertView, ViewGroup parent) 
    {
        // Each call inflates a new tile. convertView is not read, and the ViewHolder is only
        // attached as the view's tag.
        final View CustomGridView 			= mLayoutInflater.inflate(R.layout.customgrid_mul, parent, false);
        final ViewHolder mVHolder 			= new ViewHolder();
        
//      Initializing the UI
        mVHolder.threedot 					= (ImageView) CustomGridView.findViewById(R.id.threeDots);
        mVHolder.mImageView 				= (ImageView) CustomGridView.findViewById(R.id.imgview);
        mVHolder.mTextView 					= (TextView) CustomGridView.findViewById(R.id.text);
        mVHolder.mTextView1 				= (TextView) CustomGridView.findViewById(R.id.text_custm);
 
        CustomGridView.setTag(mVHolder);
        // The secondary text view is hidden on every tile of this grid.
        mVHolder.mTextView1.setVisibility(View.GONE);
        if(index < vector.size())
        {
                if (vector != null) {
                ImgUrl 	= vector.get(index).LargeIconUrl;
				Name 	= vector.get(index).Name;
                }
            // AQuery loads the URL with memory and file caching on and target width 0, and shows
            // header_gradient as the fallback image.
            aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0,R.drawable.header_gradient);
            aq.id(mVHolder.mTextView).text(Name);            
        }

        // The listener reads the vector again at click time through the captured index, so the
        // menu gets the item stored at that position when tapped.
        mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

//				Initializing Variables

				Name 			= vector.get(index).Name;
				ClassId			= vector.get(index).ClassId;
				ParentCategory	= vector.get(index).ParentCategory;
				
//				Pop-Up Menu
    			PopUpMenuAddWithoutSomeFunctions popup = new PopUpMenuAddWithoutSomeFunctions(mContext);
    			popup.show(Name,ClassId,ParentCategory,mVHolder.threedot);
			}
		});
        
//		Animate the item image
        GalleryAnimation anim = new GalleryAnimation(mContext, mVHolder.mImageView);
        // The animation starts each time getView builds a tile.
        anim.startAnimation();
        
        return CustomGridView;
    }

    /**
     * Holds the tile's child views found by id in getView.
     */
    static class ViewHolder 
    {
        TextView    mTextView,mTextView1;
        ImageView   mImageView,threedot;
    }
}
