/*
 * Shows wallet history items in a RecyclerView, each as a card with amount, message and a
 * reformatted date. A null entry in the list stands for a loading row: getItemViewType maps it to
 * TYPE_PROG_VIEW, onCreateViewHolder inflates the progress layout for it, and onBindViewHolder
 * starts its indeterminate spinner. The list is held by reference, so adding or removing a null
 * entry and then notifying the adapter shows or hides that row.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.beans.WalletHistoryItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EarningHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any code other than
     * TYPE_PROG_VIEW as a list row.
     */
    private static final int VIEW_TYPE2 = 0;
    private static final int TYPE_PROG_VIEW = 1;
    private Context mContext;
    private List<WalletHistoryItemBean> mValues;// List of data with different type of view items.

    public EarningHistoryAdapter(Context context, List<WalletHistoryItemBean> items) {
        mContext = context;
        mValues = items;
        mContext = context;
    }
    /**
     * Reparses a "MMM dd, yyyy HH:mm:ss" string as "dd MMM, yyyy", dropping the time. Both formats
     * use the default locale, so month names must be in that locale's language. If parsing fails
     * the input comes back unchanged, and the row shows the raw text.
     */
    private String getFormatedDate(String date) {
        SimpleDateFormat postFormater = new SimpleDateFormat("dd MMM, yyyy");
        SimpleDateFormat postFormater1 = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss");
        try {
            Date dat = postFormater1.parse(date);
            date = postFormater.format(dat);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * Below Lollipop only, the card gets 3 dp margins on the left, top and right and 2 dp at the
     * bottom, rounded to the nearest pixel. At density 2.0, 3*2+0.5 = 6.5 gives 6 px and 2*2+0.5 =
     * 4.5 gives 4 px. The card's params are replaced with RelativeLayout params (full width, wrap
     * height), so its parent must be a RelativeLayout.
     */
    private static void  setPaddindAndMargin(CardView cardView){
        float scale = Resources.getSystem().getDisplayMetrics().density;
        int dpAsPixels = (int) (3*scale + 0.5f);
        int dpAsPixels2 = (int) (2*scale + 0.5f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (cardView != null) {
                layoutParams.setMargins(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels2);
                cardView.setLayoutParams(layoutParams);

            }
        }
    }

    // Here we inflate the corresponding layout of the viewType and returns the holder.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_PROG_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new EarningHistoryAdapter.ProgressViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.earning_list_item_view, parent, false);
            return new EarningHistoryAdapter.ListViewHolder(view);
        }
    }

    // Here we add the data to the corresponding item's view.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder class rather than the view type; anything that is not a
        // ListViewHolder is treated as the progress row.
        if (holder instanceof EarningHistoryAdapter.ListViewHolder) {

            EarningHistoryAdapter.ListViewHolder listViewHolder = (EarningHistoryAdapter.ListViewHolder)holder;
            // The amount is prefixed with the localized currency string and a space.
            listViewHolder.mEarenedMoneyTextView.setText(mContext.getResources().getString(R.string.txt_rs)+" "+mValues.get(position).getAmount());
            listViewHolder.mTitleTextView.setText(mValues.get(position).getMessage());
            // If formatting throws anything unchecked, the raw date string is shown instead.
            try {
                String formatedDate = getFormatedDate(mValues.get(position).getDate());
                listViewHolder.mdateOfEarning.setText(formatedDate);
            }catch (Exception e){
                listViewHolder.mdateOfEarning.setText(mValues.get(position).getDate());
            }


        } else {

            EarningHistoryAdapter.ProgressViewHolder progressViewHolder = (EarningHistoryAdapter.ProgressViewHolder)holder;
            // The loading row has no progress value, so the bar is made indeterminate on each
            // bind.
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {

        // Null placeholder entries are counted too, so a loading row takes up one position.
        return mValues.size();
    }

    /**
     * Returns the progress view type for null items, otherwise the list item type.
     */
    @Override
    public int getItemViewType(int position) {
        if(mValues.get(position) == null) {
            return TYPE_PROG_VIEW;
        } else {
            return VIEW_TYPE2;
        }
    }

    // View holder to hold the list item view.
    public static class ListViewHolder extends RecyclerView.ViewHolder {
        private final View mView;

        TextView mTitleTextView,mSubTitleTextView,mEarenedMoneyTextView, mdateOfEarning;
        private CardView layout_source;

        public ListViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTitleTextView = (TextView) mView.findViewById(R.id.titleTextView);
            mSubTitleTextView = (TextView) mView.findViewById(R.id.subTitleTextView);
            mdateOfEarning = (TextView) mView.findViewById(R.id.daetOfEarnTextView);
            mEarenedMoneyTextView = (TextView) mView.findViewById(R.id.earnedMoneyTextView);

            layout_source = (CardView) mView.findViewById(R.id.cardView);
            // Margins are applied once, when the holder is created, so recycled rows keep them
            // without setting them again.
            setPaddindAndMargin(layout_source);
        }

    }

    // View holder to hold the progress bar item view.
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
