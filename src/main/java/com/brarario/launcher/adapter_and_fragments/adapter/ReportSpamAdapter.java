/*
 * Backs a ListView of spam report reasons, one row for each string in the given list. Each row
 * shows the reason text beside a radio button. Rows reuse a ViewHolder kept in the view tag, and
 * getItem returns the position rather than the string.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;

import java.util.List;

public class ReportSpamAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ViewHolder mVHolder;
    private int mSelectedPosition=-1;
    private RadioButton mSelectedRB;

    AQuery aq;
    List<String> spamTypeList;

    public ReportSpamAdapter(Context pContext, List<String> spamTypeList) {
        mLayoutInflater = LayoutInflater.from(pContext);
        this.mContext = pContext;
        aq = new AQuery(mContext);
        this.spamTypeList = spamTypeList;


    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes to it need notifyDataSetChanged before they
        // show.
        return spamTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position; callers read the reason text from spamTypeList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View pConvertView, ViewGroup parent) {
        ViewHolder holder;
        if (pConvertView != null) {
            // A recycled row already has its holder, because the tag is set whenever a row is
            // inflated.
            holder = (ViewHolder) pConvertView.getTag();
        } else {
            pConvertView = mLayoutInflater.inflate(R.layout.report_spam_item, parent, false);
            holder = new ViewHolder();
            holder.txtReportType = (TextView) pConvertView.findViewById(R.id.txt_reportType);
            holder.mRadioButton = (RadioButton) pConvertView.findViewById(R.id.radioBtn);
            pConvertView.setTag(holder);
        }

        // Removes any listener left on a recycled radio button, so state changes on this row do
        // not run a handler attached earlier.
        holder.mRadioButton.setOnCheckedChangeListener(null);
        holder.txtReportType.setText(spamTypeList.get(position));

        return pConvertView;
    }


    /**
     * Holds the reason text view and radio button of one row.
     */
    static class ViewHolder {
        TextView txtReportType;
        RadioButton mRadioButton;
    }
}
