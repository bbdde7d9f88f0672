/*
 * Sets up a RecyclerView over a list of strings held by reference, where a null entry stands for a
 * loading footer. getItemViewType checks for null. onCreateViewHolder then inflates either
 * progressbar_item or redeem_list_item_view. Each item holder looks up its icon, status and text
 * views, and adjusts card margins on older platforms. The caller adds or removes the null entry
 * and notifies the adapter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.launcher.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RedeemHistoryAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; they only need to differ.
     */
    private static final int VIEW_TYPE2 = 0;
    private static final int TYPE_PROG_VIEW = 1;
    private List<String> listRedeemHistory;

    public RedeemHistoryAdapter(Context context, List<String> listRedeemHistory) {

        this.listRedeemHistory = listRedeemHistory;
    }



    /**
     * Parses "yyyy-MM-dd hh:mm:ss" text and formats it as "dd MMM yyyy". Unlike the other history
     * adapters, a ParseException yields an empty string rather than the input. Only ParseException
     * is caught, so other failures reach the caller. It is public and static, so it can be called
     * without an adapter.
     */
    public static String getFormatedDate(String date) {
        String strCurrentTime;
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy");

        Date d = null;
        try {
            d = input.parse(date);
            strCurrentTime = output.format(d);
        } catch (ParseException e) {
            strCurrentTime = "";
        }

        return strCurrentTime;
    }


    /**
     * Converts 3 dp and 2 dp to pixels, rounding to nearest. At density 1.5, 3*1.5+0.5=5.0 gives 5
     * px and 2*1.5+0.5=3.5 gives 3 px.
     */
    private static void setPaddindAndMargin(CardView cardView) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        int padding_3dp = (int) (3 * scale + 0.5f);
        int padding_2dp = (int) (2 * scale + 0.5f);
        @SuppressWarnings("deprecation")
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Applies only before Lollipop, and only when the layout actually contains the card;
        // otherwise the card's params are left as inflated.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP&&cardView!=null) {
            layoutParams.setMargins(padding_3dp, padding_3dp, padding_3dp, padding_2dp);
            cardView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View itemView;
        // The footer gets its own holder class, so bound holders can be told apart with
        // instanceof.
        if (viewType == TYPE_PROG_VIEW) {
            itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false);
            return new ProgressViewHolder(itemView);
        } else {
            itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.redeem_list_item_view, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
        }
    }


    @Override
    public int getItemCount() {
        // The count includes the null footer entry while it is present.
        return listRedeemHistory.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null string marks the loading footer; any non-null string is a history row.
        if ((listRedeemHistory.get(position) == null)) {
            return TYPE_PROG_VIEW;
        } else {
            return VIEW_TYPE2;
        }
    }


    /**
     * Looks up each view of a history row once, when the holder is created.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView mTitleTextView;
        public ImageView mIconImageView;
        public ImageView mStatusImageview;
        TextView rechargeStatusTextView;
        TextView mdateOfEarning;
        TextView mEarenedMoneyTextView;

        public ItemViewHolder(View v) {
            super(v);

            mView = v;
            mIconImageView = (ImageView) mView.findViewById(R.id.iconImageview);
            mStatusImageview=(ImageView)mView.findViewById(R.id.statusImageview);
            mTitleTextView = (TextView) mView.findViewById(R.id.titleTextView);
            rechargeStatusTextView = (TextView) mView.findViewById(R.id.rechargeStatusTextView);
            mdateOfEarning = (TextView) mView.findViewById(R.id.daetOfEarnTextView);
            mEarenedMoneyTextView = (TextView) mView.findViewById(R.id.earnedMoneyTextView);
            // The card is looked up only for the margin adjustment and is not kept in a field.
            CardView cardView=(CardView) v.findViewById(R.id.cardView);
            setPaddindAndMargin(cardView);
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
}
