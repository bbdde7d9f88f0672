/*
 * Binds a list of winner entries to rows that each show a creator name, a title and three remotely
 * loaded images. The adapter keeps the list passed to its constructor and reads it by position on
 * every bind, so changes to that list appear once the owner notifies the view. Rows are recycled
 * through a ViewHolder kept as the view tag, and one AQuery instance loads every image.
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
import com.brarario.launcher.beans.WinnerListItemBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class WinnersAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Holds the holder of the row being bound in the latest getView call; each call overwrites it
     * and reads it only within that call.
     */
    private ViewHolder mVHolder;
    AQuery aq;
    Bitmap placeholder;

    private ArrayList<WinnerListItemBean> contentList;


    public WinnersAdapter(Context context, ArrayList<WinnerListItemBean> contentList) {
        super();
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.aq = new AQuery(mContext);
        this.contentList = contentList;
        placeholder = aq.getCachedImage(R.drawable.header_gradient);
    }

    @Override
    public int getCount() {
        return contentList.size();
    }

    /**
     * Returns the position itself, not the bean, so callers must index the list themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as its tag, so the view lookups below run only
        // when a row is first inflated.
        if (convertView != null) {
            mVHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.winners_item, parent, false);
            mVHolder = new ViewHolder();
            mVHolder.creatorName = (TextView) convertView.findViewById(R.id.creatorName);
            mVHolder.content_title = (TextView) convertView.findViewById(R.id.content_title);
            mVHolder.profile_image = (CircleImageView) convertView.findViewById(R.id.profile_image);
            mVHolder.contentImage = (ImageView) convertView.findViewById(R.id.contentImage);
            mVHolder.winnerImage = (ImageView) convertView.findViewById(R.id.winnerImage);
            convertView.setTag(mVHolder);
        }
        final WinnerListItemBean bean = contentList.get(position);
        mVHolder.creatorName.setText(bean.getDeveloperName());
        mVHolder.content_title.setText(bean.getTitle());
        // The two true flags ask AQuery to cache in memory and on file, 0 leaves the width
        // unscaled, and the gradient drawable is shown if loading fails.
        aq.id(mVHolder.contentImage).image(contentList.get(position).getImageUrl(), true, true, 0, R.drawable.header_gradient);
        aq.id(mVHolder.profile_image).image(contentList.get(position).getDeveloperImageUrl(), true, true, 0, R.drawable.header_gradient);
        // Unlike the two images above, the winner image gets no fallback drawable.
        aq.id(mVHolder.winnerImage).image(contentList.get(position).getWinnerPriceImageUrl(), true,true);

        return convertView;
    }

    static class ViewHolder {
        CircleImageView profile_image;
        ImageView contentImage;
        ImageView winnerImage;
        TextView creatorName;
        TextView content_title;
    }
}
