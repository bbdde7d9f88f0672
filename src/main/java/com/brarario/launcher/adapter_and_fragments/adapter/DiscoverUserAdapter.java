/*
 * Fills grid cells with DiscoverFragment.mDiscoverUsersList, each cell showing the user's name and
 * a picture that AQuery loads from getWapUrl. The count and the data come from that static list by
 * position, so the list must change before the adapter is notified. getItem and getItemId just
 * return the position.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.fragments.DiscoverFragment;

/**
 * Adapter class to show Discover user.
 *
 */

public class DiscoverUserAdapter extends BaseAdapter {

    private Context mContext;

    private AQuery aq;

    private Bitmap placeholder;

    private ViewHolder mVHolder;

    private LayoutInflater mLayoutInflater;


    /**
     * A single AQuery tied to this context is reused for every cell's image load.
     */
    public DiscoverUserAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        aq = new AQuery(mContext);
        placeholder = aq.getCachedImage(R.drawable.header_gradient);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        return DiscoverFragment.mDiscoverUsersList.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(final int index, View convertView, ViewGroup arg2) {
        ViewHolder holder;

        // A recycled cell brings its holder as its tag, so its views are looked up only once.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // grid_item is inflated against the parent without attaching, so the grid adds it and
            // its layout params apply.
            convertView = mLayoutInflater.inflate(R.layout.grid_item, arg2, false);

            holder = new ViewHolder();
            holder.userName = (TextView) convertView.findViewById(R.id.username);
            holder.userImageView = (ImageView) convertView.findViewById(R.id.profile_image);
            convertView.setTag(holder);
        }

        String userName = DiscoverFragment.mDiscoverUsersList.get(index).getName();
        holder.userName.setText(userName);
        // AQuery caches the picture in memory and on file and keeps its full size (target width
        // 0). It shows ugc_handler if the load fails. Each bind requests the image for the current
        // position, including on recycled cells.
        aq.id(holder.userImageView).image(DiscoverFragment.mDiscoverUsersList.get(index).getWapUrl(), true, true, 0, R.drawable.ugc_handler);
        return convertView;
    }

    /**
     * Static class to hold the view objects.
     */
    static class ViewHolder {
        TextView userName;
        ImageView userImageView;
    }
}
