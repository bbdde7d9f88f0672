/*
 * Drives an outer RecyclerView whose rows are either galleries, Facebook native ads or progress
 * placeholders. getItemViewType picks the row kind from each entry: a null entry gives a progress
 * row, an entry flagged as a native ad gives an ad row, and anything else a gallery row.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. A gallery row
 * copies its category's contents, may append a "Load More" tile, and installs a new type-specific
 * content adapter on a nested horizontal RecyclerView. Its height comes from static pixel fields
 * on MainActivity.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.MainActivity;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.beans.GalleryCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * This class build Recycler gallery.
 */
public class TalentTabGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; any code other
     * than TYPE_PROG_VIEW or FACEBOOK_AD_VIEW inflates a gallery row.
     */
    private final int VIEW_TYPE2 = 0;
    private final int TYPE_PROG_VIEW = 1;
    private final int FACEBOOK_AD_VIEW = 2;
    private final int TABOOLA_AD_VIEW = 3;
    /**
     * Content count at which a gallery gets a "Load More" tile appended; the constructor sets it
     * to 5 again.
     */
    int maxResultsInGallery = 5;
    private ArrayList<GalleryCategoryBean> mHomeCategoryList;
    private Activity mContext;
    /**
     * Each holds the content adapter of that type created most recently; every gallery bind
     * replaces it, so only the last bound row's adapter stays referenced here.
     */
    private GalleryContentAdapter_Videos galleryContentAdapter_videos;
    private GalleryContentAdapter_LiveTV galleryContentAdapter_liveTV;
    private GalleryContentAdapter_Movies galleryContentAdapter_movies;
    /**
     * Subtracted from a carousel's size before it is compared with maxResultsInGallery; it is
     * private, starts at 0 and no code in this class assigns it, so the raw size is compared.
     */
    private int nativeAdCount = 0;
    /**
     * Constructor called for initialisation.
     *
     * @param context           activity context.
     * @param mHomeCategoryList Category list contain gallery type wise data.
     */
    public TalentTabGalleryAdapter(Activity context, ArrayList<GalleryCategoryBean> mHomeCategoryList) {
        this.mHomeCategoryList = mHomeCategoryList;
        this.mContext = context;
        maxResultsInGallery = 5;
    }



    /**
     * Adjust card view attributes.
     */
    private void setPaddingAndMargin(CardView cardView) {
        // Density converts dp to pixels, and adding 0.5 before the int cast rounds to nearest: at
        // density 2.0, margins is (int)6.5 = 6 and marginB is (int)4.5 = 4.
        float scale = mContext.getResources().getDisplayMetrics().density;

        int margins = (int) (3 * scale + 0.5f);
        int marginB = (int) (2 * scale + 0.5f);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Margins are applied only below Lollipop; on later versions the card view's layout is
        // left as it is, and a null card is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (cardView != null) {
                param.setMargins(margins, margins, margins, marginB);
                cardView.setLayoutParams(param);
            }
        }
    }

    /**
     * create viewholder for recycler view content.
     *
     * @param parent parent view group.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Null list entries map to this type, so progress rows have no data to bind beyond the
        // spinner.
        if (viewType == TYPE_PROG_VIEW) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new ProgressViewHolder(root);
        }
        if (viewType == FACEBOOK_AD_VIEW) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_ads_layout, parent, false);
            return new FacebookAdsHolder(root);
        } else {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.talent_tab_gallery, parent, false);
            return new ItemViewHolder(root);
        }

    }

    /**
     * Bind View holder with recycler content.
     *
     * @param holder   view holder view.
     * @param position position of views.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Gallery rows choose a content adapter and carousel height by gallery type, matched
        // case-insensitively. A null or unrecognised type hides the title and carousel.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The type string decides both the content adapter class and the MainActivity height
            // field used for the carousel.
            String key = mHomeCategoryList.get(position).getGalleryType();
            if (key != null&&(key.equalsIgnoreCase("Videos")||key.equalsIgnoreCase("youtube"))) {
                itemHolder.txtGalleyName.setText(mHomeCategoryList.get(position).getName());
                // Contents are copied into a new list, so appending the "Load More" tile never
                // changes the category's own content list.
                ArrayList<CategoryWiseContentListItemBean> contentList = new ArrayList<CategoryWiseContentListItemBean>();
                contentList.addAll(mHomeCategoryList.get(position).getContents());
                // The tile is appended before the size check, so a gallery with contents always
                // passes it with at least one item.
                addLodMoreItemInGallery(contentList, position);
                if (contentList.size() > 0) {
                    // Layout params are set on every bind because a recycled row may last have
                    // shown another gallery type with a different height.
                    itemHolder.recycler_view_list_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MainActivity.pixels_video_tvShows));
                    galleryContentAdapter_videos = new GalleryContentAdapter_Videos(mContext, contentList);
                    itemHolder.txtGalleyName.setVisibility(View.VISIBLE);
                    itemHolder.recycler_view_list_content.setVisibility(View.VISIBLE);

                    // Fixed size tells the carousel its own size does not depend on adapter
                    // contents; nested scrolling is turned off so it does not join nested
                    // scrolling with an enclosing scrolling parent.
                    itemHolder.recycler_view_list_content.setHasFixedSize(true);
                    itemHolder.recycler_view_list_content.setNestedScrollingEnabled(false);
                    // Each bind gets a new horizontal, non-reversed layout manager along with the
                    // new adapter.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    itemHolder.recycler_view_list_content.setLayoutManager(mLayoutManager);
                    itemHolder.recycler_view_list_content.setAdapter(galleryContentAdapter_videos);
                } else {
                    // GONE rather than INVISIBLE, so an empty gallery takes no space in the outer
                    // list.
                    itemHolder.txtGalleyName.setVisibility(View.GONE);
                    itemHolder.recycler_view_list_content.setVisibility(View.GONE);
                }
            } else if (key != null&&key.equalsIgnoreCase("Live TV")) {
                itemHolder.txtGalleyName.setText(mHomeCategoryList.get(position).getName());
                ArrayList<CategoryWiseContentListItemBean> contentList = new ArrayList<CategoryWiseContentListItemBean>();
                contentList.addAll(mHomeCategoryList.get(position).getContents());
                addLodMoreItemInGallery(contentList, position);
                if (contentList.size() > 0) {
                    // Live TV carousels take their height from a separate MainActivity field.
                    itemHolder.recycler_view_list_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MainActivity.pixels_live_tv));

                    galleryContentAdapter_liveTV = new GalleryContentAdapter_LiveTV(mContext, contentList);
                    itemHolder.txtGalleyName.setVisibility(View.VISIBLE);
                    itemHolder.recycler_view_list_content.setVisibility(View.VISIBLE);
                    itemHolder.recycler_view_list_content.setHasFixedSize(true);
                    itemHolder.recycler_view_list_content.setNestedScrollingEnabled(false);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    itemHolder.recycler_view_list_content.setLayoutManager(mLayoutManager);
                    itemHolder.recycler_view_list_content.setAdapter(galleryContentAdapter_liveTV);
                } else {
                    itemHolder.txtGalleyName.setVisibility(View.GONE);
                    itemHolder.recycler_view_list_content.setVisibility(View.GONE);
                }
            } else if (key != null&&key.equalsIgnoreCase("Movies")) {
                itemHolder.txtGalleyName.setText(mHomeCategoryList.get(position).getName());
                ArrayList<CategoryWiseContentListItemBean> contentList = new ArrayList<CategoryWiseContentListItemBean>();
                contentList.addAll(mHomeCategoryList.get(position).getContents());
                addLodMoreItemInGallery(contentList, position);
                // Here visibility is decided from the category's own contents, not the copy; the
                // copy holds those same items plus at most the tile, so a non-empty source always
                // gives a non-empty copy.
                if (mHomeCategoryList.get(position).getContents() != null && mHomeCategoryList.get(position).getContents().size() > 0) {
                    itemHolder.recycler_view_list_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MainActivity.pixels_movies));
                    galleryContentAdapter_movies = new GalleryContentAdapter_Movies(mContext, contentList);
                    itemHolder.txtGalleyName.setVisibility(View.VISIBLE);
                    itemHolder.recycler_view_list_content.setVisibility(View.VISIBLE);
                    itemHolder.recycler_view_list_content.setHasFixedSize(true);
                    itemHolder.recycler_view_list_content.setNestedScrollingEnabled(false);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    itemHolder.recycler_view_list_content.setLayoutManager(mLayoutManager);
                    itemHolder.recycler_view_list_content.setAdapter(galleryContentAdapter_movies);
                } else {

                    itemHolder.txtGalleyName.setVisibility(View.GONE);
                    itemHolder.recycler_view_list_content.setVisibility(View.GONE);
                }
            } else {
                // A null type or a name other than Videos, youtube, Live TV or Movies leaves the
                // row with no visible content.
                itemHolder.txtGalleyName.setVisibility(View.GONE);
                itemHolder.recycler_view_list_content.setVisibility(View.GONE);
            }
        } else if (holder instanceof FacebookAdsHolder) {
            final FacebookAdsHolder fbAdsHolder = (FacebookAdsHolder) holder;

            // Releases any view this ad was registered to earlier, before it is registered on this
            // holder's view below.
            mHomeCategoryList.get(position).getNativeAd().unregisterView();

            // Add the Ad view into the ad container.
            AdChoicesView adChoicesView = new AdChoicesView(mContext, mHomeCategoryList.get(position).getNativeAd(), true);
            // The container is cleared first so a recycled ad row does not keep the AdChoices view
            // of an earlier bind.
            if (fbAdsHolder.adChoicesContainer.getChildCount() > 0) {
                fbAdsHolder.adChoicesContainer.removeAllViews();
            }
            fbAdsHolder.adChoicesContainer.addView(adChoicesView, 0);

            // Set the Text.
            fbAdsHolder.nativeAdTitle.setText(mHomeCategoryList.get(position).getNativeAd().getAdvertiserName());
            fbAdsHolder.nativeAdBody.setText(mHomeCategoryList.get(position).getNativeAd().getAdBodyText());
            fbAdsHolder.nativeAdSocialContext.setText(mHomeCategoryList.get(position).getNativeAd().getAdSocialContext());
            // INVISIBLE keeps the button's space, so the layout does not shift when an ad has no
            // call to action.
            fbAdsHolder.nativeAdCallToAction.setVisibility(mHomeCategoryList.get(position).getNativeAd().hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            fbAdsHolder.nativeAdCallToAction.setText(mHomeCategoryList.get(position).getNativeAd().getAdCallToAction());
            fbAdsHolder.sponsoredLabel.setText(mHomeCategoryList.get(position).getNativeAd().getSponsoredTranslation());

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            // Only the title and the call-to-action button go into the clickable list; media and
            // icon views are passed separately at registration.
            clickableViews.add(fbAdsHolder.nativeAdTitle);
            clickableViews.add(fbAdsHolder.nativeAdCallToAction);


            // Links the ad to the whole root view plus its media and icon views, and makes the
            // listed views respond to clicks.
            mHomeCategoryList.get(position).getNativeAd().registerViewForInteraction(fbAdsHolder.mView, fbAdsHolder.nativeAdMedia, fbAdsHolder.nativeAdIcon, clickableViews);
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);

        }
    }

    /**
     * Appends a "Load More" tile that carries the gallery's category id, name and follow state,
     * only when the size minus nativeAdCount equals maxResultsInGallery. With nativeAdCount 0,
     * five items become six, while four or six items stay as they are; a null or empty list is
     * left untouched.
     */
    private void addLodMoreItemInGallery(ArrayList<CategoryWiseContentListItemBean> contentList, int position) {
        if(contentList!=null&&contentList.size()>0&&(contentList.size()-nativeAdCount)==maxResultsInGallery) {
            CategoryWiseContentListItemBean categoryWiseContentListItemBean=new CategoryWiseContentListItemBean("Load More");
            categoryWiseContentListItemBean.setCategoryId(mHomeCategoryList.get(position).getCategoryId());
            categoryWiseContentListItemBean.setCategoryName(mHomeCategoryList.get(position).getName());
            categoryWiseContentListItemBean.setAlreadyFollowed(mHomeCategoryList.get(position).getAlreadyFollow());
            contentList.add(categoryWiseContentListItemBean);

        }
    }

    /**
     * Get gallery count.
     *
     * @return gallery count.
     */
    @Override
    public int getItemCount() {
        return mHomeCategoryList.size();
    }

    /**
     * Get item view type .
     *
     * @param position index of item position.
     * @return view type.
     */
    @Override
    public int getItemViewType(int position) {
        // The null check comes first, so a null entry is never asked for its ad flag and instead
        // becomes a progress row.
        if (mHomeCategoryList.get(position) != null && mHomeCategoryList.get(position).isFacebookNativeAd()) {
            return FACEBOOK_AD_VIEW;
        } else if (mHomeCategoryList.get(position) == null) {
            return TYPE_PROG_VIEW;
        } else {
            return VIEW_TYPE2;
        }
    }

    /**
     * Item View holder for gallery list.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set to the same root view passed to super, so itemView here and the inherited field
         * refer to one view.
         */
        public final View itemView;
        public TextView txtGalleyName;
        public RecyclerView recycler_view_list_content;

        /**
         * Constructor of class initialise gallery list view widgets.
         *
         * @param view gallery item root view.
         */
        public ItemViewHolder(View view) {
            super(view);
            itemView = view;
            txtGalleyName = (TextView) itemView.findViewById(R.id.txt_gallery_name);
            recycler_view_list_content = (RecyclerView) itemView.findViewById(R.id.recycler_view_gallery_list_carousel);
        }
    }

    /**
     * Class Show progressbar for pagination .
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }


    /**
     * Widgets of the native ad layout, looked up once per inflated view so binding only sets
     * values.
     */
    class FacebookAdsHolder extends RecyclerView.ViewHolder {
        public final View mView;
        LinearLayout adChoicesContainer;
        AdIconView nativeAdIcon;
        TextView nativeAdTitle;
        MediaView nativeAdMedia;
        TextView nativeAdSocialContext;
        TextView nativeAdBody;
        TextView sponsoredLabel;
        Button nativeAdCallToAction;


        public FacebookAdsHolder(View view) {
            super(view);
            mView = view;

            adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
            nativeAdIcon = (AdIconView) view.findViewById(R.id.native_ad_icon);
            nativeAdTitle = (TextView) view.findViewById(R.id.native_ad_title);
            nativeAdMedia = (MediaView) view.findViewById(R.id.native_ad_media);
            nativeAdSocialContext = (TextView) view.findViewById(R.id.native_ad_social_context);
            nativeAdBody = (TextView) view.findViewById(R.id.native_ad_body);
            sponsoredLabel = (TextView) view.findViewById(R.id.native_ad_sponsored_label);
            nativeAdCallToAction = (Button) view.findViewById(R.id.native_ad_call_to_action);


        }
    }


}
