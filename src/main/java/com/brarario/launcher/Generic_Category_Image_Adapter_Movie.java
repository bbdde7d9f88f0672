/*
 * Turns a vector of sub-category items into rows showing an icon and a name in the
 * customgrid_generic_content_movie layout. It offers no menu and no click handling of its own.
 * Each getView call inflates a fresh row, hides the secondary text_custm view, and fills the image
 * and name only for indices below the vector's size. getItem and getItemId return the position.
 */
package com.brarario.launcher;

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

public class Generic_Category_Image_Adapter_Movie extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    int mGalleryItemBackground;
    Vector<Retail_Object_Sub_Category_Child_Operator> vector;
    /**
     * Only ImgUrl and Name are written here, and getView overwrites them for each row drawn.
     */
    String ClassId = "", ImgUrl = "", Name = "", ParentCategory = "";
    AQuery aq;

    static class ViewHolder {
        ImageView mImageView;
        ImageView threedot;
        TextView mTextView,mTextView1;

    }





    public Generic_Category_Image_Adapter_Movie(Context context, Vector<Retail_Object_Sub_Category_Child_Operator> vector) {
    this.vector = vector;
    mLayoutInflater = LayoutInflater.from(context);
    mContext = context;
    aq = new AQuery(mContext);

    // Takes the first GalleryExample attribute's resource id, defaulting to 0, then recycles the
    // TypedArray.
    TypedArray a = context.obtainStyledAttributes(R.styleable.GalleryExample);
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
    public View getView(final int index, View view, ViewGroup viewGroup) {
        View vi = null;

        vi = mLayoutInflater.inflate(R.layout.customgrid_generic_content_movie, viewGroup, false );
        final ViewHolder mVHolder = new ViewHolder();
        mVHolder.mImageView = (ImageView) vi.findViewById( R.id.imgview );
        mVHolder.mTextView = (TextView) vi.findViewById(R.id.text);
        mVHolder.mTextView1 = (TextView) vi.findViewById(R.id.text_custm);
        vi.setTag(mVHolder);
        // Hidden on every row, because this adapter fills only the main text view.
        mVHolder.mTextView1.setVisibility(View.GONE);
        // For an index at or beyond the vector's size, the row is returned without an image or
        // name being set.
        if(index<vector.size()) {
            if (vector != null) {
                ImgUrl = vector.get(index).DeviceIconUrl;
                Name = vector.get(index).Name;
            }
            // AQuery fetches the icon with memory and file caching, no target width, and
            // header_gradient if loading fails.
            aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0, R.drawable.header_gradient);
            aq.id(mVHolder.mTextView).text(Name);
        }

        return vi;
    }
}
