/*
 * Backs a thumbnail gallery for the video player screen with one view per content bean; each view
 * shows the bean's large icon, loaded through AQuery, and the bean's title. Views are recycled
 * through a ViewHolder kept in each view's tag.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;

import java.util.ArrayList;

public class GalleryImageAdapterForContentVideosPlayer extends BaseAdapter {

    ArrayList<CategoryWiseContentListItemBean> vector;
    /**
     * Resource id read from the first GalleryExample style attribute, or 0 when the theme does not
     * set it.
     */
    int mGalleryItemBackground;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    String ClassId = "";
    AQuery aq;
    /**
     * ImgUrl, Name and Duration are adapter-wide scratch fields that each getView call overwrites.
     */
    String ImgUrl = "";
    String Name = "";
    String ParentCategory = "";
    String Duration = "";

    public GalleryImageAdapterForContentVideosPlayer(Context context,
                                                     ArrayList<CategoryWiseContentListItemBean> vector2) {

        this.vector = vector2;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        aq = new AQuery(mContext);

        TypedArray attr = mContext.obtainStyledAttributes(R.styleable.GalleryExample);
        mGalleryItemBackground = attr.getResourceId(0, 0);
        // Recycling the TypedArray right after the read returns its shared attribute buffer.
        attr.recycle();
    }

    @Override
    public int getCount() {
        return vector.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, and not the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled view already carries its ViewHolder in the tag set below, so views are looked
        // up only on first inflation.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.customgrid_generic_videos_player, parent, false);

            holder = new ViewHolder();
            holder.mImageView = (ImageView) convertView.findViewById(R.id.imgview);

            holder.mTextViewDuration = (TextView) convertView.findViewById(R.id.text_duration);
            holder.mTextViewName = (TextView) convertView.findViewById(R.id.text_name);
            convertView.setTag(holder);
        }
         // Duration is cleared on every call and nothing here assigns it, so the check below hides
         // the duration view.
         Duration="";
        // A position at or past the list size returns the view without rebinding it.
        if (position < vector.size()) {
            if (vector != null) {
                ImgUrl = vector.get(position).getLargeIconUrl();
                Name = vector.get(position).getTitle();
            }

            // AQuery loads the URL with memory and file caching, no target width, and
            // header_gradient as the fallback image.
            aq.id(holder.mImageView).image(ImgUrl, true, true, 0, R.drawable.header_gradient);

            if (!Duration.equalsIgnoreCase("")) {
                holder.mTextViewDuration.setVisibility(View.VISIBLE);
                aq.id(holder.mTextViewDuration).text(Duration);
            } else
                holder.mTextViewDuration.setVisibility(View.GONE);
            aq.id(holder.mTextViewName).text(Name);
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView mImageView;
        TextView mTextViewDuration, mTextViewName;

    }

}
