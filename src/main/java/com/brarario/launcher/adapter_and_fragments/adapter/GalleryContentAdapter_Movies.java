/*
 * Shows a list of content beans as RecyclerView rows in one of three shapes. getItemViewType picks
 * the shape: a null entry becomes a progress spinner, an entry whose generic type is "Load More"
 * becomes a load-more card, and any other entry becomes a movie card. onCreateViewHolder inflates
 * the layout for that type, and onBindViewHolder tells the holders apart by class. A movie card
 * gets a title, a poster loaded through Glide and a three-dots button that opens a details popup.
 * The list is held by reference, so changes the caller makes appear once the adapter is notified.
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
import com.brarario.launcher.ui.CustomizedTextView;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;

public class GalleryContentAdapter_Movies extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View-type codes: onCreateViewHolder checks TYPE_PROG_VIEW and LOAD_MORE_VIEW and sends every
     * other value, including VIEW_TYPE2, to the movie card layout.
     */
    private final static int LOAD_MORE_VIEW = 4;
    private final static int VIEW_TYPE2 = 0;

    /**
     * Same list object the caller passed in; it may hold null entries, which show as progress
     * rows.
     */
    private ArrayList<CategoryWiseContentListItemBean> mHomeCategoryMoviesList;
    /**
     * The Activity this adapter was constructed with, used as the toast context.
     */
    private Activity mContext;
    private static final int TYPE_PROG_VIEW = 1;
    private static final int FACEBOOK_AD_VIEW = 2;
    private static final int TABOOLA_AD_VIEW = 3;


    public GalleryContentAdapter_Movies(Activity context,
                                        ArrayList<CategoryWiseContentListItemBean> mMoviesList)
    {
        mHomeCategoryMoviesList = mMoviesList;
        mContext = context;
    }

    /**
     * Turns dp into pixels with the system density, rounding by adding 0.5 before truncation. At
     * density 2.0 the sides and top get (int)(6.5) = 6 px and the bottom gets (int)(4.5) = 4 px.
     */
    private static void setPaddingAndMargin(CardView view) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        int pixel = (int) (3 * scale + 0.5f);
        int marginBottom = (int) (2 * scale + 0.5f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are applied only below API 21 and only to a card that was found; on newer
        // versions the card keeps the layout params it was inflated with.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (view != null) {
                params.setMargins(pixel, pixel, pixel, marginBottom);
                view.setLayoutParams(params);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated view is not attached to the parent here (false), because RecyclerView adds
        // it itself.
        if (viewType == TYPE_PROG_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == LOAD_MORE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_content_adapter_load_more,
                    parent, false);
            return new LoadMoreHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_content_adapter_movies,
                    parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A holder that is neither an item nor a load-more holder is cast to ProgressViewHolder,
        // which matches the three types onCreateViewHolder produces.
        if (holder instanceof ItemViewHolder) {

            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.text_description.setText(mHomeCategoryMoviesList.get(position).getTitle());
            String IconUrl = mHomeCategoryMoviesList.get(position).getLargeIconUrl();
            // Glide is started with the application instance rather than the activity. The same
            // drawable shows while the poster loads and when loading fails.
            Glide.with(VURollApplication.getInstance()).load(IconUrl)
                            .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                            .apply(
                                    new RequestOptions()
                                            .placeholder(R.drawable.images_120_174)
                                            .error(R.drawable.images_120_174)

                            )
                            .into(itemHolder.coverImage);

            // The listener keeps the position from this bind and reads that bean's user name and
            // class id when tapped.
            itemHolder.threeDots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userName = mHomeCategoryMoviesList.get(position).getUserName();
                    String contentId = mHomeCategoryMoviesList.get(position).getClassId();
                    Utils.showDetailsForPopupMenu(v,userName,contentId);

                }
            });
        }else  if (holder instanceof LoadMoreHolder)
        {
            LoadMoreHolder mLoadMoreHolder = (LoadMoreHolder)holder;
            // Tapping the load-more card shows a toast with the entry's generic type; the "" +
            // concatenation prints null as the text "null".
            mLoadMoreHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext,""+mHomeCategoryMoviesList.get(position).getGenericType(),Toast.LENGTH_LONG).show();
                }
            });
        }
        else{
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the null progress entries and the load-more entries, since each one
        // takes a row.
        return mHomeCategoryMoviesList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The null check comes first, so getGenericType is never called on a null entry. The match
        // ignores case, so "load more" also gives LOAD_MORE_VIEW.
        if (mHomeCategoryMoviesList.get(position) != null && mHomeCategoryMoviesList.get(position).getGenericType() != null && mHomeCategoryMoviesList.get(position).getGenericType().equalsIgnoreCase("Load More")) {
            return LOAD_MORE_VIEW;
        }

        return (mHomeCategoryMoviesList.get(position) == null) ? TYPE_PROG_VIEW : VIEW_TYPE2; // Item will represent a View
    }


    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Keeps the root view so onBindViewHolder can attach the click listener to the whole card.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder
    {
        public final View mView;

        public LoadMoreHolder(View view) {
            super(view);
            mView = view;
            // If the layout has no view with this id, findViewById returns null and
            // setPaddingAndMargin does nothing.
            setPaddingAndMargin((CardView) view.findViewById(R.id.gallery_list_carousel_item));


        }
    }



    /**
     * Looks up the poster, menu button, title and card once per inflation, so binding a recycled
     * row does no view searches.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView coverImage;
        public final ImageView threeDots;
        public CustomizedTextView text_description;

        public ItemViewHolder(View itemView) {

            super(itemView);
            this.itemView = itemView;

            coverImage = (ImageView) this.itemView.findViewById(R.id.coverImage);
            threeDots = (ImageView) this.itemView.findViewById(R.id.threeDots);
            text_description = (CustomizedTextView) this.itemView.findViewById(R.id.text_description);
            setPaddingAndMargin((CardView) itemView.findViewById(R.id.gallery_list_carousel_item));


        }
    }
}
