/*
 * Lists operator names from the list handed to the constructor. The adapter keeps that same list
 * object, not a copy, so the count and row text reflect changes the caller makes to it. Each row
 * inflates the shared list item layout and sets only its title.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.beans.OperatorItemsBean;

import java.util.List;

public class SelectOperatorListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OperatorItemsBean> operatorListItem;
    private Context mContext;

    public SelectOperatorListAdapter(Context mContext, List<OperatorItemsBean> operatorListItem) {
        this.mContext = mContext;
        this.operatorListItem = operatorListItem;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return operatorListItem.size();
    }

    @Override
    public Object getItem(int position) {
        return operatorListItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids shift whenever items are inserted or removed from the
        // caller's list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows skip inflation and only get their title replaced below; with a null root
        // no parent layout parameters are applied.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.select_operator_list_item, null);

        ((TextView) convertView.findViewById(R.id.textViewTitle)).setText(operatorListItem.get(position).getOperatorName());

        return convertView;
    }

}
