/*
 * Backs a ListView of search results read from SearchActivity's static searchContentsList, reusing
 * the comments_item layout. Each row's holder keeps the name, comment, time and image views.
 * Binding sets the user name text. The count follows the static list, so the activity must fill it
 * before the list draws and notify the adapter after it changes.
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
import com.brarario.launcher.activity.SearchActivity;

public class SearchedContentsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ViewHolder mVHolder;
    Bitmap placeholder;

    AQuery aq;

    public SearchedContentsAdapter(Context pContext) {
        mLayoutInflater = LayoutInflater.from(pContext);
        this.mContext = pContext;
        aq = new AQuery(mContext);
        // The placeholder bitmap is read from AQuery's cache when the adapter is built.
        placeholder = aq.getCachedImage(R.drawable.header_gradient);

    }

    @Override
    public int getCount() {
        // The size is read from the static list on every call.
        return SearchActivity.searchContentsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the result bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View pConvertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already has its holder, because the tag is set in the inflate branch.
        if (pConvertView != null) {
            holder = (ViewHolder) pConvertView.getTag();
        } else {
            pConvertView = mLayoutInflater.inflate(R.layout.comments_item, parent, false);
            holder = new ViewHolder();
            holder.txtCommenterName = (TextView) pConvertView.findViewById(R.id.username);
            holder.txtComment = (TextView) pConvertView.findViewById(R.id.comments);
            holder.txtCommentTime = (TextView) pConvertView.findViewById(R.id.createdDate);
            holder.commenterImage = (ImageView) pConvertView.findViewById(R.id.commenterImage);
            pConvertView.setTag(holder);
        }

        holder.txtCommenterName.setText(SearchActivity.searchContentsList.get(position).getUserName());

        return pConvertView;
    }


    /**
     * Caches each row's views, so lookups happen once per inflated row.
     */
    static class ViewHolder {
        TextView txtCommenterName;
        TextView txtCommentTime;
        TextView txtComment;

        ImageView commenterImage;
    }
}
