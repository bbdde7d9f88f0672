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

/**
 * Turns a vector of sub-category items into movie rows, each showing an icon and a name in the
 * customgrid_generic_content_movies layout. Each row's three-dot icon opens a PopUpMenuAdd menu
 * for that item. getView inflates a new row every time, ignoring the recycled view, and the
 * ViewHolder it tags is never read back. getItem and getItemId both return the position rather
 * than the item.
 */
public class Generic_Category_Image_Adapter_Movies extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    int mGalleryItemBackground;
    Vector<Retail_Object_Sub_Category_Child_Operator> vector;
    /**
     * Shared by all rows and overwritten by each getView call and click, so they only hold the
     * last row handled.
     */
    String ClassId = "", ImgUrl = "", Name = "", ParentCategory = "";
    AQuery aq;

    static class ViewHolder {
        ImageView mImageView;
        ImageView threedot;
        TextView mTxtName,mTxtArtist,mTxtRating,mTxtGenre;

    }






    public Generic_Category_Image_Adapter_Movies(Context context, Vector<Retail_Object_Sub_Category_Child_Operator> vector) {
    this.vector = vector;
    mLayoutInflater = LayoutInflater.from(context);
    mContext = context;
    aq = new AQuery(mContext);

    // Reads the first GalleryExample attribute as a resource id with 0 as the default, and
    // recycles the TypedArray immediately.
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

        vi = mLayoutInflater.inflate(R.layout.customgrid_generic_content_movies, viewGroup, false );
        final ViewHolder mVHolder = new ViewHolder();
        mVHolder.threedot = (ImageView) vi.findViewById(R.id.threeDots);
        mVHolder.mImageView = (ImageView) vi.findViewById( R.id.imgview );
        mVHolder.mTxtName = (TextView) vi.findViewById(R.id.name);

        vi.setTag(mVHolder);

        ImgUrl = vector.get(index).DeviceIconUrl;
        Name = vector.get(index).Name;

        // AQuery loads the icon with memory and file caching, a target width of 0, and
        // header_gradient as the fallback.
        aq.id(mVHolder.mImageView).image(ImgUrl, true, true, 0, R.drawable.header_gradient);
        aq.id(mVHolder.mTxtName).text(Name);


        mVHolder.threedot.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // The captured index is used to read the item again at click time, because the
                // shared fields may already describe another row.
                Name = vector.get(index).Name;
                ClassId= vector.get(index).ClassId;
                ParentCategory= vector.get(index).ParentCategory;
                PopUpMenuAdd popup=new PopUpMenuAdd(mContext);
                popup.show(Name,ClassId,ParentCategory,mVHolder.threedot);
            }
        });

        return vi;
    }
}
