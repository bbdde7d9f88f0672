/*
 * Shows each hashtag string in DiscoverFragment.mHashTagList as an underlined text row. The
 * adapter reads that static list directly in getCount and getView, so the fragment must change the
 * list before notifying the adapter. getItem and getItemId both return the position.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.fragments.DiscoverFragment;

/**
 * Adapter class to show mDiscoverHashTagList .
 */

public class DiscoverHasTagAdapter extends BaseAdapter {

    private Context mContext;

    private AQuery aq;

    private Bitmap placeholder;

    private ViewHolder mVHolder;

    private LayoutInflater mLayoutInflater;


    public DiscoverHasTagAdapter(Context context) {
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
        // The count comes straight from the fragment's static list on each call, with no copy kept
        // here.
        return DiscoverFragment.mHashTagList.size();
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

        // A recycled row carries its holder as its tag, so the lookup runs only once per inflated
        // view.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating against the parent without attaching lets the list add the row while the
            // parent's layout params still apply.
            convertView = mLayoutInflater.inflate(R.layout.has_tag_item, arg2, false);

            holder = new ViewHolder();
            holder.hasTagName = (TextView) convertView.findViewById(R.id.hashTagsName);
            convertView.setTag(holder);
        }

        // OR-ing the underline flag into the current flags keeps any other paint flags. Repeating
        // it on a recycled row changes nothing.
        holder.hasTagName.setPaintFlags(holder.hasTagName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        String text = DiscoverFragment.mHashTagList.get(index);
        holder.hasTagName.setText(text);
        return convertView;
    }

    /**
     * Static class to hold the view objects.
     */
    static class ViewHolder {
        TextView hasTagName;
    }
}
