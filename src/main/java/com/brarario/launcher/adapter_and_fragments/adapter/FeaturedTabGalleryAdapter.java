/*
 * Builds the rows of a vertical list of featured galleries, one row per GalleryCategoryBean in the
 * list passed to the constructor. getItemViewType picks the kind of row: a null entry becomes a
 * progress spinner, an entry flagged as a Facebook native ad becomes an ad card, and any other
 * entry becomes a titled horizontal carousel. For a carousel row, onBindViewHolder copies the
 * bean's contents and lets addLodMoreItemInGallery append a "Load More" item when the gallery is
 * full. It then attaches a new inner adapter for Live TV, video/YouTube or movie galleries. The
 * nativeAdCount field is shared between onBindViewHolder and addLodMoreItemInGallery.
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
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.beans.GalleryCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class FeaturedTabGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Activity mContext;
    private ArrayList<GalleryCategoryBean> mHomeCategoryList;

    /**
     * View type codes returned by getItemViewType and used in onCreateViewHolder; any code other
     * than the progress and Facebook ad codes inflates a gallery row.
     */
    private final int VIEW_TYPE2 = 0;
    private final int TYPE_PROG_VIEW = 1;
    private final int FACEBOOK_AD_VIEW = 2;
    private final int TABOOLA_AD_VIEW = 3;

    /**
     * Each field holds the inner adapter created by the most recent bind of that gallery type;
     * every bind replaces it with a new instance.
     */
    private GalleryContentAdapter_LiveTV galleryContentAdapter_liveTV;
    private GalleryContentAdapter_Videos galleryContentAdapter_videos;
    private GalleryContentAdapter_Movies galleryContentAdapter_movies;


    /**
     * A gallery holding exactly this many content items counts as full and gets a trailing "Load
     * More" item.
     */
    int maxResultsInGallery = 5;
    /**
     * The constructor overwrites these defaults with VURollApplication.nativeAdsPositionInList.
     */
    private int[] adsIntexes = {2,4};
    /**
     * Subtracted from the list size in addLodMoreItemInGallery so that ad entries are not counted
     * as content; the video branch resets it to zero before that check.
     */
    private int nativeAdCount = 0;
    private int lastNativeAdsAddedPosition = 0;
    private boolean isFirstNativeAdDisplayed = false;



    /**
     * The list is kept by reference, so the caller's later changes to it appear once the adapter
     * is notified.
     */
    public FeaturedTabGalleryAdapter(Activity context, ArrayList<GalleryCategoryBean> categoryList) {
        mHomeCategoryList = categoryList;
        mContext = context;
        adsIntexes = VURollApplication.nativeAdsPositionInList;
        maxResultsInGallery = 5;
    }

    /**
     * Sets the margins of the given card view on devices below API 21.
     *
     * @param card View to which margins are applied.
     */
    private void setPaddingAndMargin(final CardView card) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding; at density 2.0 this gives (int)(6.5) = 6 px, and
        // pixels2 gives (int)(4.5) = 4 px.
        int pixels = (int) (3 * scale + 0.5f);
        int pixels2 = (int) (2 * scale + 0.5f);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are applied only below API 21; on newer devices the card's layout params are
        // left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (card != null) {
                llParam.setMargins(pixels, pixels, pixels, pixels2);
                card.setLayoutParams(llParam);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROG_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new ProgressViewHolder(v);
        }else if(viewType == FACEBOOK_AD_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_ads_layout, parent, false);
            return new FacebookAdsHolder(v);
        }else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_tab_gallery, parent, false);
            return new ItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Gallery rows branch on the bean's gallery type, and each branch sets a carousel height
        // and an inner adapter suited to that type.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder)holder;

            // Types are matched case-insensitively. With a null or unmatched type, the title and
            // carousel are hidden.
            String galleryType = mHomeCategoryList.get(position).getGalleryType();

            if(galleryType!=null && galleryType.equalsIgnoreCase("Live TV")){

                itemViewHolder.txtGalleyName.setText(mHomeCategoryList.get(position).getName());

                // Copying into a new list means the "Load More" item added next never lands in the
                // bean's own contents list.
                ArrayList<CategoryWiseContentListItemBean> listItemBeanArrayList = new ArrayList<>();
                listItemBeanArrayList.addAll(mHomeCategoryList.get(position).getContents());

                addLodMoreItemInGallery(listItemBeanArrayList, position);

                if(listItemBeanArrayList.size() > 0) {

                    // The carousel height comes from MainActivity.pixels_live_tv; each gallery
                    // type uses its own height field.
                    itemViewHolder.recycler_view_list_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MainActivity.pixels_live_tv));
                    galleryContentAdapter_liveTV = new GalleryContentAdapter_LiveTV(mContext, listItemBeanArrayList);

                    itemViewHolder.txtGalleyName.setVisibility(View.VISIBLE);
                    itemViewHolder.recycler_view_list_content.setVisibility(View.VISIBLE);
                    itemViewHolder.recycler_view_list_content.setHasFixedSize(true);
                    // The horizontal carousel is kept out of nested scrolling, so vertical drags
                    // are left to the outer list.
                    itemViewHolder.recycler_view_list_content.setNestedScrollingEnabled(false);
                    itemViewHolder.recycler_view_list_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    itemViewHolder.recycler_view_list_content.setAdapter(galleryContentAdapter_liveTV);
                }else{
                    itemViewHolder.txtGalleyName.setVisibility(View.GONE);
                    itemViewHolder.recycler_view_list_content.setVisibility(View.GONE);
                }

            }else if(galleryType!=null && (galleryType.equalsIgnoreCase("Videos") || galleryType.equalsIgnoreCase("youtube"))){

                itemViewHolder.txtGalleyName.setText(mHomeCategoryList.get(position).getName());

                ArrayList<CategoryWiseContentListItemBean> listItemBeanArrayList = new ArrayList<>();
                listItemBeanArrayList.addAll(mHomeCategoryList.get(position).getContents());

                // Both counters are reset here. With nativeAdCount at zero, the full-gallery check
                // compares the raw list size with maxResultsInGallery.
                nativeAdCount = 0;
                lastNativeAdsAddedPosition = 0;

                addLodMoreItemInGallery(listItemBeanArrayList, position);

                if(listItemBeanArrayList.size() > 0) {

                    itemViewHolder.recycler_view_list_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MainActivity.pixels_video_tvShows));
                    galleryContentAdapter_videos = new GalleryContentAdapter_Videos(mContext, listItemBeanArrayList);

                    itemViewHolder.txtGalleyName.setVisibility(View.VISIBLE);
                    itemViewHolder.recycler_view_list_content.setVisibility(View.VISIBLE);
                    itemViewHolder.recycler_view_list_content.setHasFixedSize(true);
                    itemViewHolder.recycler_view_list_content.setNestedScrollingEnabled(false);
                    itemViewHolder.recycler_view_list_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    itemViewHolder.recycler_view_list_content.setAdapter(galleryContentAdapter_videos);
                }else{
                    itemViewHolder.txtGalleyName.setVisibility(View.GONE);
                    itemViewHolder.recycler_view_list_content.setVisibility(View.GONE);
                }

            }else if(galleryType!=null && galleryType.equalsIgnoreCase("Movies")){

                itemViewHolder.txtGalleyName.setText(mHomeCategoryList.get(position).getName());

                ArrayList<CategoryWiseContentListItemBean> listItemBeanArrayList = new ArrayList<>();
                listItemBeanArrayList.addAll(mHomeCategoryList.get(position).getContents());

                addLodMoreItemInGallery(listItemBeanArrayList, position);

                // This branch tests the bean's own contents, not the copy, so the row shows only
                // when the source list is non-null and non-empty.
                if(mHomeCategoryList.get(position).getContents() != null && mHomeCategoryList.get(position).getContents().size() > 0) {

                    itemViewHolder.recycler_view_list_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MainActivity.pixels_movies));
                    galleryContentAdapter_movies = new GalleryContentAdapter_Movies(mContext, listItemBeanArrayList);

                    itemViewHolder.txtGalleyName.setVisibility(View.VISIBLE);
                    itemViewHolder.recycler_view_list_content.setVisibility(View.VISIBLE);
                    itemViewHolder.recycler_view_list_content.setHasFixedSize(true);
                    itemViewHolder.recycler_view_list_content.setNestedScrollingEnabled(false);
                    itemViewHolder.recycler_view_list_content.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    itemViewHolder.recycler_view_list_content.setAdapter(galleryContentAdapter_movies);
                }else{
                    itemViewHolder.txtGalleyName.setVisibility(View.GONE);
                    itemViewHolder.recycler_view_list_content.setVisibility(View.GONE);
                }


            }else{
                // Unknown or null types keep their position in the list but collapse the title and
                // carousel.
                itemViewHolder.txtGalleyName.setVisibility(View.GONE);
                itemViewHolder.recycler_view_list_content.setVisibility(View.GONE);
            }

        }else if(holder instanceof FacebookAdsHolder){
            FacebookAdsHolder adHolder = (FacebookAdsHolder)holder;

            // The holder may be recycled from another ad, so any earlier registration is cleared
            // before this ad binds to its views.
            mHomeCategoryList.get(position).getNativeAd().unregisterView();

            // Add adChoices icon
            AdChoicesView adChoicesView = new AdChoicesView(mContext, mHomeCategoryList.get(position).getNativeAd(), true);
            // Clearing the container first keeps a recycled holder from stacking a second
            // AdChoices icon.
            if(adHolder.adChoicesContainer.getChildCount()>0) {
                adHolder.adChoicesContainer.removeAllViews();
            }
            adHolder.adChoicesContainer.addView(adChoicesView, 0);

            // Set the Text.
            adHolder.nativeAdTitle.setText(mHomeCategoryList.get(position).getNativeAd().getAdvertiserName());
            adHolder.nativeAdBody.setText(mHomeCategoryList.get(position).getNativeAd().getAdBodyText());
            adHolder.nativeAdSocialContext.setText(mHomeCategoryList.get(position).getNativeAd().getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space, so the card layout does not
            // shift when there is no call to action.
            adHolder.nativeAdCallToAction.setVisibility(mHomeCategoryList.get(position).getNativeAd().hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            adHolder.nativeAdCallToAction.setText(mHomeCategoryList.get(position).getNativeAd().getAdCallToAction());
            adHolder.sponsoredLabel.setText(mHomeCategoryList.get(position).getNativeAd().getSponsoredTranslation());

            // Only the title and the call-to-action button are registered as clickable; the media
            // and icon views are passed separately.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adHolder.nativeAdTitle);
            clickableViews.add(adHolder.nativeAdCallToAction);

            mHomeCategoryList.get(position).getNativeAd().registerViewForInteraction(adHolder.mView,adHolder.nativeAdMedia, adHolder.nativeAdIcon,clickableViews);

        }else {
            // Any holder that is not a gallery row or an ad is a ProgressViewHolder, which
            // onCreateViewHolder returns for null entries.
            ProgressViewHolder progressViewHolder = (ProgressViewHolder)holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }

    }

    /**
     * Appends a "Load More" item that carries the category id, name and follow state of the
     * gallery at currentPosition. The item is added only when the list minus nativeAdCount holds
     * exactly maxResultsInGallery entries. For example, with 5 items, nativeAdCount 0 and a
     * maximum of 5, the list grows to 6. With 4 or 6 items nothing is added. A null or empty list
     * is left as it is.
     */
    private void addLodMoreItemInGallery(ArrayList<CategoryWiseContentListItemBean> listItemBeanArrayList, int currentPosition){
        if(listItemBeanArrayList!= null && listItemBeanArrayList.size() > 0){
            // A full gallery gets a trailing "Load More" item
            if(listItemBeanArrayList.size()-nativeAdCount == maxResultsInGallery){
                CategoryWiseContentListItemBean item = new CategoryWiseContentListItemBean("Load More");
                item.setCategoryId(mHomeCategoryList.get(currentPosition).getCategoryId());
                item.setCategoryName(mHomeCategoryList.get(currentPosition).getName());
                item.setAlreadyFollowed(mHomeCategoryList.get(currentPosition).getAlreadyFollow());
                listItemBeanArrayList.add(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mHomeCategoryList.size();
    }


    /**
     * Holder for a gallery row: the title text and the nested horizontal RecyclerView. Both are
     * looked up once at creation.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public TextView txtGalleyName;
        public RecyclerView recycler_view_list_content;

        public ItemViewHolder(View view) {
            super(view);
            itemView = view;
            txtGalleyName = (TextView) itemView.findViewById(R.id.txt_gallery_name);
            recycler_view_list_content = (RecyclerView) itemView.findViewById(R.id.recycler_view_gallery_list_carousel);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The ad flag is checked only on non-null entries; null entries become progress rows and
        // every other entry becomes a gallery row.
        if(mHomeCategoryList.get(position)!= null && mHomeCategoryList.get(position).isFacebookNativeAd()){
            return FACEBOOK_AD_VIEW;
        }else if(mHomeCategoryList.get(position) == null){
            return TYPE_PROG_VIEW;
        }else {
            return VIEW_TYPE2;
        }
    }



    /**
     * Caches the views of the native ad layout once per inflated card, so rebinding needs no
     * repeated findViewById calls.
     */
    class FacebookAdsHolder extends RecyclerView.ViewHolder
    {
        LinearLayout adChoicesContainer;
        AdIconView nativeAdIcon;
        TextView nativeAdTitle;
        MediaView nativeAdMedia;
        TextView nativeAdSocialContext;
        TextView nativeAdBody;
        TextView sponsoredLabel;
        Button nativeAdCallToAction;
        public final View mView;

        public FacebookAdsHolder(View itemView) {
            super(itemView);
            mView = itemView;

            adChoicesContainer = (LinearLayout) mView.findViewById(R.id.ad_choices_container);
            nativeAdIcon = (AdIconView) mView.findViewById(R.id.native_ad_icon);
            nativeAdTitle = (TextView) mView.findViewById(R.id.native_ad_title);
            nativeAdMedia = (MediaView) mView.findViewById(R.id.native_ad_media);
            nativeAdSocialContext = (TextView) mView.findViewById(R.id.native_ad_social_context);
            nativeAdBody = (TextView) mView.findViewById(R.id.native_ad_body);
            sponsoredLabel = (TextView) mView.findViewById(R.id.native_ad_sponsored_label);
            nativeAdCallToAction = (Button) mView.findViewById(R.id.native_ad_call_to_action);

        }
    }


}
