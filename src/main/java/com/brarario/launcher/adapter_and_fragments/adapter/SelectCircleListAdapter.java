/*
 * Lists circle names by reading the static list SelectCircleActivity.circleList on every call, so
 * the count and rows follow whatever that list holds when the list view asks. Each row reuses the
 * operator list item layout and fills only its title text.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.SelectCircleActivity;

public class SelectCircleListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;

    public SelectCircleListAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return SelectCircleActivity.circleList.size();
    }

    @Override
    public Object getItem(int position) {
        return SelectCircleActivity.circleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it is not stable if the static list is reordered or
        // changes size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A layout is inflated only when there is no recycled row to reuse; with a null root it is
        // inflated without layout parameters from the parent.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.select_operator_list_item, null);

        ((TextView) convertView.findViewById(R.id.textViewTitle)).setText(SelectCircleActivity.circleList.get(position).getCircleName());

        return convertView;
    }

}
