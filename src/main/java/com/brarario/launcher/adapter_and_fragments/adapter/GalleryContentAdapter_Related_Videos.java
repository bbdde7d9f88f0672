/*
 * Supplies a RecyclerView with related-content rows, built from a list of
 * CategoryWiseContentListItemBean in which each entry is either a normal item, a "Load More"
 * marker or null. getItemViewType picks the row kind from the entry, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then fills the row from the entry at
 * that position. Normal rows show a title, a cover image loaded by Glide, and an animated badge
 * when the item is marked rewarded. Taps on a whole row go to the supplied
 * RecyclerViewItemClickListener, and the three-dots icon opens a popup through Utils.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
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
import com.brarario.launcher.utils.RecyclerViewItemClickListener;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;

public class GalleryContentAdapter_Related_Videos extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; getItemViewType only ever
     * returns 0, 1 or 4, and any other code falls to the item-row branch when views are created.
     */
    private static final int VIEW_TYPE2 = 0;
    private static final int TYPE_PROG_VIEW = 1;
    private static final int FACEBOOK_AD_VIEW = 2;
    private static final int TABOOLA_AD_VIEW = 3;
    private static final int LOAD_MORE_VIEW = 4;

    /**
     * Receives row taps with the holder's position; only the three-argument constructor assigns
     * it.
     */
    RecyclerViewItemClickListener listener;

    /**
     * The Activity this adapter was constructed with.
     */
    private Activity mContext;
    /**
     * Backing list read directly on every count, type and bind call; null entries are allowed and
     * mean a progress row.
     */
    private ArrayList<CategoryWiseContentListItemBean> mRelatedContentList;

    public GalleryContentAdapter_Related_Videos(Activity mContext, ArrayList<CategoryWiseContentListItemBean> relatedContentList, RecyclerViewItemClickListener listener) {
        mRelatedContentList = relatedContentList;
        this.mContext = mContext;
        this.listener = listener;
    }

    public GalleryContentAdapter_Related_Videos(Activity mContext, ArrayList<CategoryWiseContentListItemBean> relatedContentList) {
        mRelatedContentList = relatedContentList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row kind comes from getItemViewType, so a null entry gets a progress layout and a
        // "Load More" entry gets the load-more card.
        if (viewType == TYPE_PROG_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == LOAD_MORE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_content_adapter_load_more, parent, false);
            return new LoadMoreHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_content_adapter_related_videos, parent, false);
            final ItemViewHolder mViewHolder = new ItemViewHolder(view);
            // The click listener is set once, when the view is created, and reads the holder's
            // current position at tap time, so recycled views report the row they now show.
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
     * Density-based margins are applied only below Lollipop, and only when the card exists. For
     * example, at density 2.0 the padding is (int)(3*2.0+0.5)=6 px and the bottom margin is
     * (int)(2*2.0+0.5)=4 px.
     */
    private static void setPaddingAndMargin(CardView cardView) {
        // Get the screen's density scale
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        int mPaddingPix = (int) (3 * scale + 0.5f);
        int mMarginPix = (int) (2 * scale + 0.5f);
        // The params are replaced wholesale (match_parent by wrap_content), so any layout params
        // the card had from XML are lost on older devices.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (cardView != null) {
                params.setMargins(mPaddingPix, mPaddingPix, mPaddingPix, mMarginPix);
                cardView.setLayoutParams(params); // causes layout update
            }
        }

    }

    /**
     * Inflates a fresh AnimatorSet from R.animator.in_animation on every call and starts it on the
     * given view, so each bind of a rewarded row plays the animation again.
     */
    private void animateDiagonalPan(View view) {
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.in_animation);
        animatorSet.setTarget(view);
        animatorSet.start();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, matching what onCreateViewHolder built. Any holder that is
        // neither an item nor a load-more holder is cast to ProgressViewHolder and set to
        // indeterminate.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.mTextView.setText(mRelatedContentList.get(position).getTitle());

            // The large icon URL feeds Glide below. The cover fades in, and it shows the same
            // images_120_68 drawable both while loading and if the load fails.
            String imageName = mRelatedContentList.get(position).getLargeIconUrl();

            String rewarded = mRelatedContentList.get(position).getIsRewarded();

            //loading the image
            Glide.with(VURollApplication.getInstance())
                    .load(imageName)
                    .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.images_120_68)
                            .error(R.drawable.images_120_68))
                    .into(itemHolder.coverImage);

            // Only the case-insensitive text "true" shows the badge; null, empty or any other
            // value hides it with GONE, so it takes no space.
            if (rewarded != null && !rewarded.equalsIgnoreCase("") && rewarded.equalsIgnoreCase("true")) {
                itemHolder.rewarded_giff.setVisibility(View.VISIBLE);

                animateDiagonalPan(itemHolder.rewarded_giff);

            } else {
                itemHolder.rewarded_giff.setVisibility(View.GONE);
            }

            // The popup listener captures this bind's position and is replaced on every bind, so
            // it reads the entry for the row as last bound.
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
                    // Tapping the load-more card only shows a long Toast with the entry's generic
                    // type; the empty-string prefix turns a null value into the text "null".
                    Toast.makeText(mContext, "" + mRelatedContentList.get(position).getGenericType(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes null progress entries and load-more entries, one row per list
        // element.
        return mRelatedContentList.size();
    }

    /**
     * An inner (non-static) class, because it calls the adapter's static helper on its card when
     * constructed.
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

        // A null entry is checked first, so later calls on that entry never see null. The "Load
        // More" match ignores case, so "load more" also gives the load-more row.
        if (mRelatedContentList.get(position) == null)
            return TYPE_PROG_VIEW;
        else if (mRelatedContentList.get(position).getGenericType() != null && mRelatedContentList.get(position).getGenericType().equalsIgnoreCase("Load More")) {
            return LOAD_MORE_VIEW;
        } else
            return VIEW_TYPE2;
    }

    /**
     * Looks up each child view once per holder, so binding does no findViewById calls;
     * mTextViewDuration and gallery_list_carousel_item are only looked up here.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final CustomizedTextView mTextViewDuration;
        public final CustomizedTextView mTextView;
        public final ImageView coverImage;
        public final ImageView threeDots;
        public final CardView gallery_list_carousel_item;
        public final ImageView rewarded_giff;

        public ItemViewHolder(View view) {
            super(view);
            itemView = view;
            coverImage = itemView.findViewById(R.id.coverImage);
            threeDots = itemView.findViewById(R.id.threeDots);
            mTextView = itemView.findViewById(R.id.text_description);
            mTextViewDuration = itemView.findViewById(R.id.text_duration);
            gallery_list_carousel_item = itemView.findViewById(R.id.gallery_list_carousel_item);
            rewarded_giff = itemView.findViewById(R.id.rewarded_giff);
            // Applies the pre-Lollipop margins when the holder is built, so the margins hold for
            // every later bind of this view.
            setPaddingAndMargin(gallery_list_carousel_item);
        }
    }
}
