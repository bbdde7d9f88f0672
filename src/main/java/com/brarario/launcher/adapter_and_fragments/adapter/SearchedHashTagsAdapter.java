/*
 * Backs a ListView of hashtags read from SearchActivity's static hashTagsList, each shown as
 * underlined text. Tapping a tag starts CategoryWiseContentActivity with extras for the tag name,
 * the hashtag search API type and the screen name. The intent is built against SearchActivity's
 * static activity reference but started through the adapter's context.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.SearchActivity;

public class SearchedHashTagsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ViewHolder mVHolder;
    Bitmap placeholder;

    AQuery aq;

    public SearchedHashTagsAdapter(Context pContext) {
        mLayoutInflater = LayoutInflater.from(pContext);
        this.mContext = pContext;
        aq = new AQuery(mContext);
        placeholder = aq.getCachedImage(R.drawable.header_gradient);

    }

    @Override
    public int getCount() {
        // The count follows the static list, so the activity must fill it before the list draws.
        return SearchActivity.hashTagsList.size();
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
    public View getView(final int index, View pConvertView, ViewGroup parent) {
        ViewHolder holder;
        if (pConvertView != null) {
            // A recycled row already has its holder, because the tag is set whenever a row is
            // inflated.
            holder = (ViewHolder) pConvertView.getTag();
        } else {
            pConvertView = mLayoutInflater.inflate(R.layout.searched_hash_tag_item, parent, false);
            holder = new ViewHolder();
            holder.hashTagsName = (TextView) pConvertView.findViewById(R.id.hashTagsName);
            pConvertView.setTag(holder);
        }
        // OR adds underlining while keeping the existing paint flags, so repeated binds of a
        // recycled row leave the flags unchanged.
        holder.hashTagsName.setPaintFlags(holder.hashTagsName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        final String tagName = SearchActivity.hashTagsList.get(index);
        holder.hashTagsName.setText(tagName);

        // A new listener per bind replaces the one from the row's previous position. It reads the
        // tag at this index from the static list when tapped, not when bound.
        holder.hashTagsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three extras are the only data passed to the started activity.
                Intent startSearch = new Intent(SearchActivity.activity,CategoryWiseContentActivity.class);
                startSearch.putExtra("tag_name", SearchActivity.hashTagsList.get(index));
                startSearch.putExtra("Api_Type", "searchwithhashtag_api");
                startSearch.putExtra("screen_name", "#Tag Screen");
                mContext.startActivity(startSearch);
            }
        });

        return pConvertView;
    }


    static class ViewHolder {
        TextView hashTagsName;
    }
}
