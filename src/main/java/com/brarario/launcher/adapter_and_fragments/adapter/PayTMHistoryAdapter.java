/*
 * Feeds a RecyclerView with history rows from a list of beans, where a null entry stands for a
 * loading footer. getItemViewType chooses the row kind by that null check. onCreateViewHolder then
 * inflates either the progress layout or the card layout. onBindViewHolder either fills the card
 * with amount, message and a reformatted date, or just sets the spinner running. The list is held
 * by reference, so the owner adds or removes the null entry and then notifies the adapter.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.beans.payTMHistoryItemBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PayTMHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<payTMHistoryItemBean> mValues;
    private Context mContext;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private static final int VIEW_TYPE2 = 0;
    private static final int TYPE_PROG_VIEW = 1;


    public PayTMHistoryAdapter(Context context, List<payTMHistoryItemBean> items) {
        mContext = context;
        mValues = items;
        mContext = context;
    }

    /**
     * Turns text shaped like month-name day, year and 24-hour time into day month-name, year. On a
     * ParseException, the input string is returned unchanged. Both formatters use the default
     * locale, so month names in the input must match it.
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
     * Converts 3 dp and 2 dp to pixels, rounding to nearest. At density 2.0, 3*2+0.5=6.5 gives 6
     * px and 2*2+0.5=4.5 gives 4 px. Margins are set only below Lollipop and only when the card
     * was found; otherwise the card's params are untouched.
     */
    private static void setPaddindAndMargin(CardView cardView) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        int padding_3dp = (int) (3 * scale + 0.5f);
        int padding_2dp = (int) (2 * scale + 0.5f);
        @SuppressWarnings("deprecation")
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP && cardView != null) {
            layoutParams.setMargins(padding_3dp, padding_3dp, padding_3dp, padding_2dp);
            cardView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View itemView;

        // The progress row gets its own holder class, so onBindViewHolder can tell it apart with
        // instanceof.
        if (viewType == TYPE_PROG_VIEW) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new ProgressViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.paytm_history_list_item_view, parent, false);
            return new ListViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a ListViewHolder is the footer, which only needs its spinner made
        // indeterminate.
        if (!(holder instanceof ListViewHolder)) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            return;
        }
        ListViewHolder viewHolder = (ListViewHolder) holder;
        // The currency prefix comes from the txt_rs string resource, followed by a space and the
        // amount.
        viewHolder.mEarenedMoneyTextView.setText(mContext.getResources().getString(R.string.txt_rs)+" " + mValues.get(position).getAmount());
        viewHolder.mTitleTextView.setText(mValues.get(position).getMessage());
        // getFormatedDate already catches ParseException; this catch covers any other exception
        // from it by showing the raw date text.
        try {
            viewHolder.mdateOfEarning.setText(getFormatedDate(mValues.get(position).getDate()));
        } catch (Exception e) {
            viewHolder.mdateOfEarning.setText(mValues.get(position).getDate());
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the null footer entry while it is in the list.
        return mValues.size();
    }


    /**
     * Looks up the card row's views once, and adjusts the card's margins on older platforms as the
     * holder is created.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleTextView;
        TextView mSubTitleTextView;
        TextView mdateOfEarning;
        TextView mEarenedMoneyTextView;
        private final View mView;
        private CardView layout_source;

        public ListViewHolder(View v) {
            super(v);
            mView = v;
            mTitleTextView = (TextView) mView.findViewById(R.id.titleTextView);
            mSubTitleTextView = (TextView) mView.findViewById(R.id.subTitleTextView);
            mdateOfEarning = (TextView) mView.findViewById(R.id.daetOfEarnTextView);
            mEarenedMoneyTextView = (TextView) mView.findViewById(R.id.earnedMoneyTextView);
            layout_source = (CardView) mView.findViewById(R.id.cardView);
            setPaddindAndMargin(layout_source);

        }
    }

    /**
     * Holder for the footer row; progressbar_item must contain progressBar1.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading footer, and any non-null bean is a history row.
        if (mValues.get(position) == null) {
            return TYPE_PROG_VIEW;
        } else {
            return VIEW_TYPE2;
        }

    }
}
