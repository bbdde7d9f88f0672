/*
 * Feeds a RecyclerView with hashtag rows: each row is inflated from searched_hash_tag_item, its
 * card gets small margins on pre-Lollipop devices, and its underlined text shows a tag from
 * SearchActivity.hashTagsList. Tapping the text opens CategoryWiseContentActivity with that tag
 * and a hashtag-search API type. The row count comes from the list given to the constructor, while
 * the text comes from SearchActivity's static list, so both must cover the same positions.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.SearchActivity;

import java.util.List;

public class SearchedHashTagsAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;
    List<String> hashTagsList;
    AQuery aq;
    Bitmap placeholder;

    /**
     * Stores the caller's list reference as given; getItemCount reads it on every call, so changes
     * to that list show once the adapter is notified.
     */
    public SearchedHashTagsAdapterNew(Context mContext, List<String> hashTagsList)
    {
        this.mContext = mContext;
        aq = new AQuery(mContext);
        placeholder = aq.getCachedImage(R.drawable.header_gradient);
        this.hashTagsList = hashTagsList;

    }

    /**
     * Sets the card view margins on devices below Lollipop.
     * @param view the card view to adjust
     */
    private void setPaddingAndMargin(CardView view)
    {

        // Converts dp to pixels with rounding: at density 2.0, 3*2+0.5 = 6.5 gives 6 px for the
        // sides and top, and 2*2+0.5 = 4.5 gives 4 px for the bottom.
        float scale = this.mContext.getResources().getDisplayMetrics().density;
        //margin in pixels
        int margin5dp = (int) (3 * scale + 0.5f);
        int marginbottom5dp = (int) (2 * scale + 0.5f);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // On Lollipop and newer the params are built but never applied, so the card keeps the
        // margins from its inflated layout.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            if (view != null)
            {
                lp.setMargins(margin5dp, margin5dp, margin5dp, marginbottom5dp);
                view.setLayoutParams(lp);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.searched_hash_tag_item, parent, false);

        return new SearchedHashTagsAdapterNew.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof SearchedHashTagsAdapterNew.ItemViewHolder)
        {
            SearchedHashTagsAdapterNew.ItemViewHolder itemViewHolder = (SearchedHashTagsAdapterNew.ItemViewHolder) holder;

            //set underline for the text view
            itemViewHolder.hashTagsName.setPaintFlags(itemViewHolder.hashTagsName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            String hashTagName = SearchActivity.hashTagsList.get(position);
            itemViewHolder.hashTagsName.setText(hashTagName);

            // position is captured as final, so the listener reads the tag at the position this
            // row was bound to; each bind replaces the listener with a new one.
            itemViewHolder.hashTagsName.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(SearchActivity.activity, CategoryWiseContentActivity.class);
                    // Passes the tag text with a fixed API selector and screen label as string
                    // extras.
                    intent.putExtra("tag_name", SearchActivity.hashTagsList.get(position));
                    intent.putExtra("Api_Type", "searchwithhashtag_api");
                    intent.putExtra("screen_name","#Tag Screen");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return hashTagsList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private final View mView;
        TextView hashTagsName;
        CardView parant;

        public ItemViewHolder(View view)
        {
            super(view);
            mView = view;

            // Margins are applied once per inflated view here rather than on every bind, since the
            // holder is reused for many positions.
            parant = (CardView) mView.findViewById(R.id.parant);
            hashTagsName = (TextView) mView.findViewById(R.id.hashTagsName);

            //set cardView margins programatically. and set when not lollipop
            setPaddingAndMargin(parant);
        }
    }
}
