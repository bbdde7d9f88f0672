/*
 * Feeds a RecyclerView with related rows from a list of CategoryWiseContentListItemBean, where
 * null entries become progress rows and entries whose generic type is "Load More" become load-more
 * cards. getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills it. Item rows reuse the related-videos layout and show a
 * title and a cover loaded with Glide, with no rewarded badge. Row taps go to the supplied
 * listener, and the three-dots icon opens a popup through Utils. The constructor also reads the
 * screen width from the Activity's default display.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.brarario.launcher.utils.RecyclerViewItemClickListener;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;

public class GalleryContentAdapter_Related_Youtube extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes shared by getItemViewType and onCreateViewHolder; only 0, 1 and 4 are returned by
     * getItemViewType, and any other code creates an item row.
     */
    private static final int VIEW_TYPE2 = 0;
    private static final int TYPE_PROG_VIEW = 1;
    private static final int FACEBOOK_AD_VIEW = 2;
    private static final int TABOOLA_AD_VIEW = 3;
    private static final int LOAD_MORE_VIEW = 4;

    RecyclerViewItemClickListener listener;

    /**
     * The Activity this adapter was constructed with.
     */
    private Activity mContext;
    /**
     * Read on every count, type and bind call, never copied; a null element marks a progress row.
     */
    private ArrayList<CategoryWiseContentListItemBean> mRelatedContentList;
    int widthDevice = 0;
    DisplayMetrics metrics;

    /**
     * Only one constructor exists here, so the listener is always set from the caller. mContext
     * must be an Activity because its WindowManager is used.
     */
    public GalleryContentAdapter_Related_Youtube(Activity mContext,
                                                 ArrayList<CategoryWiseContentListItemBean> relatedContentList, RecyclerViewItemClickListener listener) {
        mRelatedContentList = relatedContentList;
        this.mContext = mContext;
        this.listener = listener;

        // Fills the metrics from the default display once, at construction, so widthDevice keeps
        // the width in pixels at that moment and is not updated on rotation.
        metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthDevice = metrics.widthPixels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType comes from getItemViewType, so row kind is decided by the list entry, not
        // by position.
        if (viewType == TYPE_PROG_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == LOAD_MORE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_content_adapter_load_more, parent, false);
            return new LoadMoreHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_content_adapter_related_videos, parent, false);
            final ItemViewHolder mViewHolder = new ItemViewHolder(view);
            // Set once per created view; it asks the holder for its position at tap time, so
            // recycled views report the row they currently show.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, mViewHolder.getPosition());
                }
            });
            return mViewHolder;
        }
    }

    /**
     * Only below Lollipop, and only for a non-null card, does this replace the card's layout
     * params with match_parent by wrap_content plus margins. For example, at density 3.0 the side
     * and top margins are (int)(9.5)=9 px and the bottom is (int)(6.5)=6 px.
     */
    private static void setPaddingAndMargin(CardView cardView) {
        // Get the screen's density scale
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        int mPaddingPix = (int) (3 * scale + 0.5f);
        int mMarginPix = (int) (2 * scale + 0.5f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (cardView != null) {
                params.setMargins(mPaddingPix, mPaddingPix, mPaddingPix, mMarginPix);
                cardView.setLayoutParams(params); // causes layout update
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are told apart by class. Anything that is not an item or load-more holder is
        // treated as a ProgressViewHolder and made indeterminate.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.mTextView.setText(mRelatedContentList.get(position).getTitle());

            // The cover fades in, and it shows images_120_68 both as the placeholder and on error,
            // so a null or failing URL still leaves a default image.
            String imageName = mRelatedContentList.get(position).getLargeIconUrl();

            String wapUserIconUrl = mRelatedContentList.get(position).getWapUserIconUrl();

            //loading the image
            Glide.with(VURollApplication.getInstance())
                    .load(imageName)
                    .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.images_120_68)
                            .error(R.drawable.images_120_68))
                    .into(itemHolder.coverImage);

            // The listener is rebuilt on each bind and closes over this bind's position to read
            // the user name and class id.
            itemHolder.threeDots.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Utils.showDetailsForPopupMenu(view, mRelatedContentList.get(position).getUserName(), mRelatedContentList.get(position).getClassId());
                }
            });
        } else if (holder instanceof LoadMoreHolder) {
            LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;
            loadMoreHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows only a long Toast with the entry's generic type; the "" prefix makes a
                    // null type show as "null".
                    Toast.makeText(mContext, "" + mRelatedContentList.get(position).getGenericType(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // One row per list element, including null progress entries.
        return mRelatedContentList.size();
    }

    /**
     * Non-static so it can call setPaddingAndMargin on its card as it is built.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public LoadMoreHolder(View view) {
            super(view);
            mView = view;
            CardView card_layout = (CardView) mView.findViewById(R.id.gallery_list_carousel_item);
            setPaddingAndMargin(card_layout);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }


    @Override
    public int getItemViewType(int position) {

        // The null test comes first so the generic-type calls never run on a null entry; the "Load
        // More" match ignores case.
        if (mRelatedContentList.get(position) == null)
            return TYPE_PROG_VIEW;
        else if (mRelatedContentList.get(position).getGenericType() != null && mRelatedContentList.get(position).getGenericType().equalsIgnoreCase("Load More")) {
            return LOAD_MORE_VIEW;
        } else
            return VIEW_TYPE2;
    }

    /**
     * Holds the item-row child views found once at creation; this holder has no rewarded badge,
     * unlike the related-videos one.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final CustomizedTextView mTextViewDuration;
        public final CustomizedTextView mTextView;
        public final ImageView coverImage;
        public final ImageView threeDots;
        public final CardView gallery_list_carousel_item;

        public ItemViewHolder(View view) {
            super(view);
            itemView = view;
            coverImage = itemView.findViewById(R.id.coverImage);
            threeDots = itemView.findViewById(R.id.threeDots);
            mTextView = itemView.findViewById(R.id.text_description);
            mTextViewDuration = itemView.findViewById(R.id.text_duration);
            gallery_list_carousel_item = itemView.findViewById(R.id.gallery_list_carousel_item);
            // Pre-Lollipop margins are set once, when the holder is built, and stay for every
            // later bind of this view.
            setPaddingAndMargin(gallery_list_carousel_item);
        }
    }
}
