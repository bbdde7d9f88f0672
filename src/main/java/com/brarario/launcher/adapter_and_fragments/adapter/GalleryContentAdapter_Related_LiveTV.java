/*
 * Shows related live-TV entries as poster cards in a RecyclerView, with the same three row shapes
 * as the movie gallery. A null entry becomes a progress spinner, an entry whose generic type is
 * "Load More" becomes a load-more card, and any other entry becomes a poster card. Poster cards
 * get their click listener once, when they are created, and it passes the tapped view and the
 * holder's position to the RecyclerViewItemClickListener given at construction. Binding loads only
 * the poster image, through Glide. The bean list is shared with the caller by reference.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.utils.RecyclerViewItemClickListener;

import java.util.ArrayList;

public class GalleryContentAdapter_Related_LiveTV extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View-type codes: onCreateViewHolder checks TYPE_PROG_VIEW and LOAD_MORE_VIEW and sends every
     * other value to the poster layout.
     */
    private final static int LOAD_MORE_VIEW = 4;
    private final static int VIEW_TYPE2 = 0;

    private ArrayList<CategoryWiseContentListItemBean> mRelatedContentList;
    private Activity mContext;
    private static final int TYPE_PROG_VIEW = 1;
    private static final int FACEBOOK_AD_VIEW = 2;
    private static final int TABOOLA_AD_VIEW = 3;
    /**
     * Receives taps on poster cards only; load-more taps show a toast instead.
     */
    RecyclerViewItemClickListener listener;


    /**
     * The list is kept by reference. The activity supplies the toast context.
     */
    public GalleryContentAdapter_Related_LiveTV(Activity context,
                                                ArrayList<CategoryWiseContentListItemBean> relatedContentList, RecyclerViewItemClickListener listener)
    {
        mRelatedContentList = relatedContentList;
        mContext = context;
        this.listener = listener;
    }

    /**
     * Dp-to-pixel margins, used only below API 21. At density 1.5 the sides and top get (int)(5.0)
     * = 5 px and the bottom gets (int)(3.5) = 3 px.
     */
    private static void setPaddingAndMargin(CardView view) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        int pixel = (int) (3 * scale + 0.5f);
        int marginBottom = (int) (2 * scale + 0.5f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (view != null) {
                params.setMargins(pixel, pixel, pixel, marginBottom);
                view.setLayoutParams(params);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROG_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == LOAD_MORE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_content_adapter_load_more,
                    parent, false);
            return new LoadMoreHolder(view);
        } else {
            // Poster rows use their own layout; the progress and load-more layouts are shared with
            // the movie adapter.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_content_adapter_related_livetv,
                    parent, false);

            // The listener is set here, not in onBindViewHolder, so each holder gets exactly one
            // listener. It reads the holder's position at tap time, so a recycled holder reports
            // the row it currently shows.
            final ItemViewHolder mViewHolder = new ItemViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v,mViewHolder.getPosition());
                }
            });

            return mViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {

            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            String IconUrl = mRelatedContentList.get(position).getLargeIconUrl();
            // The same placeholder drawable is used while loading and on error, so a failed load
            // leaves the placeholder in place.
            Glide.with(VURollApplication.getInstance()).load(IconUrl)
                    .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.images_120_68)
                                    .error(R.drawable.images_120_68)

                    )
                    .into(itemHolder.coverImage);
        }else  if (holder instanceof LoadMoreHolder)
        {
            LoadMoreHolder mLoadMoreHolder = (LoadMoreHolder)holder;
            // The toast text comes from the entry at the position captured when the row was bound.
            mLoadMoreHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext,""+mRelatedContentList.get(position).getGenericType(),Toast.LENGTH_LONG).show();
                }
            });
        }
        else{
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Every entry counts as a row, including null progress entries and load-more entries.
        return mRelatedContentList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The null check runs before getGenericType. The text is compared ignoring case.
        if (mRelatedContentList.get(position) != null && mRelatedContentList.get(position).getGenericType() != null && mRelatedContentList.get(position).getGenericType().equalsIgnoreCase("Load More")) {
            return LOAD_MORE_VIEW;
        }

        // Only null entries become progress rows.
        return (mRelatedContentList.get(position) == null) ? TYPE_PROG_VIEW : VIEW_TYPE2; // Item will represent a View
    }


    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder
    {
        public final View mView;

        public LoadMoreHolder(View view) {
            super(view);
            mView = view;
            // A missing card id gives null, which setPaddingAndMargin skips.
            setPaddingAndMargin((CardView) view.findViewById(R.id.gallery_list_carousel_item));


        }
    }



    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView coverImage;
        /**
         * The card is kept as a field, and its pre-API-21 margins are set once when the holder is
         * created.
         */
        public final CardView gallery_list_carousel_item;

        public ItemViewHolder(View itemView) {

            super(itemView);
            this.itemView = itemView;

            coverImage = (ImageView) this.itemView.findViewById(R.id.coverImage);
            gallery_list_carousel_item = (CardView) this.itemView.findViewById(R.id.gallery_list_carousel_item);
            setPaddingAndMargin(gallery_list_carousel_item);


        }
    }
}
