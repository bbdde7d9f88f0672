/*
 * Backs a ListView of recharge records held by reference. Each row shows type and mobile number on
 * two lines, a reformatted date, the amount with a currency prefix, and a status icon. Rows are
 * recycled through a ViewHolder kept in the view tag. The status picks the icon
 * case-insensitively: "Fail" gives the failed image, "Success" the success image, and any other
 * value the pending image.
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
import com.brarario.launcher.beans.RechargeHistoryItemBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ViewHolder mVHolder;
    Bitmap placeholder;
    AQuery aq;
    private List<RechargeHistoryItemBean> mRechargeList;

    public RechargeHistoryAdapter(Context pContext, List<RechargeHistoryItemBean> rechargeList) {
        mLayoutInflater = LayoutInflater.from(pContext);
        this.mContext = pContext;
        // AQuery is created here only to pull a cached header_gradient bitmap into placeholder.
        aq = new AQuery(mContext);
        placeholder = aq.getCachedImage(R.drawable.header_gradient);
        mRechargeList = rechargeList;
    }

    @Override
    public int getCount() {
        return mRechargeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean, so callers must index mRechargeList themselves.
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
            pConvertView = mLayoutInflater.inflate(R.layout.recharge_history_item, parent, false);
            holder = new ViewHolder();
            holder.txtRechargeTypeAndMobNo = (TextView) pConvertView.findViewById(R.id.type_and_no);
            holder.txtRechargeDate = (TextView) pConvertView.findViewById(R.id.recharge_date);
            holder.txtRechargeAmount = (TextView) pConvertView.findViewById(R.id.recharge_amount);
            holder.imgRechargeStatus = (ImageView) pConvertView.findViewById(R.id.recharge_status);

            pConvertView.setTag(holder);
        }
        // The newline makes type and mobile number show on two lines within one TextView.
        holder.txtRechargeTypeAndMobNo.setText(mRechargeList.get(position).getType() + "\n" + mRechargeList.get(position).getMobile());

        // ParseException is handled inside getFormatedDate; any other exception from it falls back
        // to the raw date text.
        try {
            holder.txtRechargeDate.setText(getFormatedDate(mRechargeList.get(position).getDate()));
        }catch (Exception e){

            holder.txtRechargeDate.setText(mRechargeList.get(position).getDate());
        }
        // Prefix and amount are joined with no space between them.
        holder.txtRechargeAmount.setText(mContext.getResources().getString(R.string.txt_rs) + mRechargeList.get(position).getAmount());


        // getStatus must not be null, since equalsIgnoreCase is called on it. Matching ignores
        // case, so "FAIL" or "fail" also shows the failed icon.
        if (mRechargeList.get(position).getStatus().equalsIgnoreCase("Fail")) {
            holder.imgRechargeStatus.setImageResource(R.drawable.failed);
        } else if (mRechargeList.get(position).getStatus().equalsIgnoreCase("Success")) {
            holder.imgRechargeStatus.setImageResource(R.drawable.success);
        } else {
            holder.imgRechargeStatus.setImageResource(R.drawable.pending);

        }


        return pConvertView;
    }
    /**
     * Reformats text shaped like month-name day, year and 24-hour time into day month-name, year.
     * It returns the input unchanged when parsing fails.
     */
    private String getFormatedDate(String date) {

        DateFormat outputFormatter = new SimpleDateFormat("dd MMM, yyyy");
        DateFormat inputFormatter = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss");
        try {
            Date mDate = inputFormatter.parse(date);
            date = outputFormatter.format(mDate);
        } catch (ParseException e) {

        }
        return date;
    }
    /**
     * Holds the row's views, so each recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView txtRechargeTypeAndMobNo;
        TextView txtRechargeDate;
        TextView txtRechargeAmount;
        ImageView imgRechargeStatus;

    }
}
