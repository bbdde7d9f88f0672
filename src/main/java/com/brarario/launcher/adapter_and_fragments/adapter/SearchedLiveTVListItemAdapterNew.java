/*
 * Shows a mixed list of content beans in a RecyclerView: null entries show as a loading spinner,
 * beans flagged as Facebook native ads go through the ad SDK, and all others show as a card with
 * title, language and cover image. getItemViewType picks the row kind, onCreateViewHolder inflates
 * the matching layout and onBindViewHolder fills it. Tapping a card routes on generic type and
 * content type to a video, YouTube or live TV player activity. Before launching, the paths seed a
 * default streaming choice in shared preferences where needed and ask a click counter, shared by
 * every card tap, whether an interstitial is due.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.brarario.launcher.R;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.youtube_player.YouTube_Custom_Player;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps the caller's list itself rather than a copy, so entries the caller adds or
 * removes are read on the next count or bind.
 */
public class SearchedLiveTVListItemAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kind codes returned by getItemViewType; onCreateViewHolder tests only the progress and
     * ad codes, so any other code gets the content card layout.
     */
    private final int VIEW_TYPE2 = 0;
    private final int TYPE_PROG_VIEW = 1;
    private final int FACEBOOK_AD_VIEW = 2;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<CategoryWiseContentListItemBean> myContentsList;
    private AQuery aq;
    private Bitmap placeholder;
    public SharedPreferences.Editor editor;
    public SharedPreferences mySharedPre;
    private Activity mActivity;

    /**
     * Counts card taps across all rows of this adapter instance; reset to zero each time it
     * reaches the interstitial threshold.
     */
    private int clickCountForInterstitial = 0;

    public SearchedLiveTVListItemAdapterNew(Context mContext, Activity mActivity, List<CategoryWiseContentListItemBean> myContentsList) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.aq = new AQuery(this.mContext);
        this.myContentsList = myContentsList;
        // Bitmap taken from the AQuery cache for the bundled drawable, shown in cover images until
        // the remote icon loads.
        this.placeholder = this.aq.getCachedImage(R.drawable.brarario_320x180);
        // The preferences come from the application context, so every adapter instance shares the
        // same "BraraRio" file.
        this.mySharedPre = this.mContext.getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
        // A single editor is made here and reused by both click branches that write preferences;
        // commit writes synchronously before the player starts.
        this.editor = mySharedPre.edit();
    }

    /**
     * Holds the spinner from the progress row layout.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder vh = null;
        View v;
        // The ad layout and the card layout are separate, so ad rows never reuse a card holder.
        if (viewType == TYPE_PROG_VIEW) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            vh = new HomeTabVerticalAdapter.ProgressViewHolder(v);
        } else if (viewType == FACEBOOK_AD_VIEW) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_ads_layout, parent, false);
            vh = new FacebookAdsHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_wise_livetv_item, parent, false);
            vh = new ItemViewHolder(v);
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // The ad test comes first and is guarded against null, so a null entry safely falls
        // through to the progress row instead of throwing.
        if(myContentsList.get(position) != null && myContentsList.get(position).isFacebookNativeAd()){
            return FACEBOOK_AD_VIEW;
        }else if(myContentsList.get(position) == null){
            return TYPE_PROG_VIEW;
        }else{
            return VIEW_TYPE2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Dispatch is by holder class, so a progress holder is left as inflated with nothing
        // bound.
        if(holder instanceof ItemViewHolder){
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // The card layout carries its own ad container, which is always hidden here because
            // ads use the separate ad layout.
            itemViewHolder.native_ads_container_layout.setVisibility(View.GONE);
            itemViewHolder.gallery_list_carousel_item.setVisibility(View.VISIBLE);

            // Both branches set visibility because holders are recycled; without the GONE branch a
            // view first used at position 0 would keep its leading space elsewhere.
            if (position == 0) {
                itemViewHolder.firstSpaceLayout.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.firstSpaceLayout.setVisibility(View.GONE);
            }

            itemViewHolder.txtTitle.setText(myContentsList.get(position).getTitle());
            itemViewHolder.txtContentLanguage.setText(myContentsList.get(position).getLanguage());
            // Loads the small icon with memory and file caching on, showing the placeholder bitmap
            // until the download finishes.
            aq.id(itemViewHolder.coverImage).image(myContentsList.get(position).getSmallIconUrl(), true, true, 0, 0, this.placeholder, 0);

            itemViewHolder.gallery_list_carousel_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The generic type is compared with the constant first, so a null generic type
                    // just fails the test; the content type call has no such guard. For example,
                    // generic "Videos" with content "video" opens the video player.
                    if ("Videos".equalsIgnoreCase(myContentsList.get(position).getGenericType()) && myContentsList.get(position).getContentType().equalsIgnoreCase("video")){
                        try{
                            // CODE FOR THE STREAMING POSITION
                            String streamingPostion = mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow", "");
                            if(streamingPostion!=null){
                                if(streamingPostion.equalsIgnoreCase("")) {
                                    editor.putString("key_streaming_selected_position_video_movie_tvshow", "auto");
                                    editor.commit();
                                }
                            }

                            // Each tap advances the shared counter; the result tells the player
                            // whether to show a Facebook interstitial.
                            boolean isFbInterstitialNeedToShowYoutube = isFbInterstitialNeedToShowYoutube();
                            Intent intent = new Intent(mContext, Videos_Content_Display_Free.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putBoolean("is_fb_interstitial_on", isFbInterstitialNeedToShowYoutube);
                            mBundle.putSerializable("myContentsList", myContentsList.get(position));
                            intent.putExtras(mBundle);
                            mContext.startActivity(intent);
                        }catch(Exception ex){
                            // ignored
                        }
                    }else if(("Live Tv".equalsIgnoreCase(myContentsList.get(position).getGenericType()) && myContentsList.get(position).getContentType().equalsIgnoreCase("youtube_video")) || "YouTube".equalsIgnoreCase(myContentsList.get(position).getGenericType())){
                        // This branch is taken for generic "YouTube" of any content type, or for
                        // "Live Tv" with content "youtube_video"; it passes the stream URL and ids
                        // as plain extras instead of a serialized bean.
                        try{
                            // only advances the interstitial click counter
                            isFbInterstitialNeedToShowYoutube();
                            Intent intent = new Intent(mContext, YouTube_Custom_Player.class);
                            intent.putExtra("streaming_url", myContentsList.get(position).getStreamingUrl());
                            intent.putExtra("youtubeContentType", "youtube_video");
                            intent.putExtra("classId", myContentsList.get(position).getClassId());
                            intent.putExtra("userName", myContentsList.get(position).getUserName());
                            mContext.startActivity(intent);
                        }catch(Exception ex){
                            // ignored
                        }
                    }else if ("Live Tv".equalsIgnoreCase(myContentsList.get(position).getGenericType()) && myContentsList.get(position).getContentType().equalsIgnoreCase("streaming_video")){
                        // Live TV with content "streaming_video" mirrors the video path but uses
                        // its own preference key, so video and live TV keep separate stream
                        // choices.
                        try{

                            // CODE FOR THE STREAMING POSITION
                            String streamingPostion = mySharedPre.getString("key_streaming_selected_position_livetv", "");
                            if(streamingPostion!=null){
                                if(streamingPostion.equalsIgnoreCase("")) {
                                    editor.putString("key_streaming_selected_position_livetv", "auto");
                                    editor.commit();
                                }
                            }

                            boolean isFbInterstitialNeedToShowYoutube = isFbInterstitialNeedToShowYoutube();
                            Intent intent = new Intent(mContext, LiveTv_Content_Display_Free.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putBoolean("is_fb_interstitial_on", isFbInterstitialNeedToShowYoutube);
                            mBundle.putSerializable("myContentsList", myContentsList.get(position));
                            // The class id is sent both inside the serialized bean and as a
                            // separate string extra.
                            mBundle.putString("class_id", myContentsList.get(position).getClassId());
                            intent.putExtras(mBundle);
                            mContext.startActivity(intent);
                        }catch(Exception ex){
                            // ignored
                        }
                    }
                }
            });

        }else if(holder instanceof FacebookAdsHolder){
            // Checked again because the holder type alone does not prove the entry at this
            // position is still an ad.
            if(myContentsList.get(position).isFacebookNativeAd()){
                FacebookAdsHolder facebookAdsHolder = (FacebookAdsHolder)holder;

                // A recycled ad holder may still be registered to another ad, so the ad is
                // unregistered before this view is bound to it.
                myContentsList.get(position).getNativeAd().unregisterView();

                AdChoicesView adChoicesView = new AdChoicesView(mContext, myContentsList.get(position).getNativeAd(), true);
                // Clears the AdChoices badge left by an earlier bind so the container never shows
                // two.
                if(facebookAdsHolder.adChoicesContainer.getChildCount()>0){
                    facebookAdsHolder.adChoicesContainer.removeAllViews();
                }
                facebookAdsHolder.adChoicesContainer.addView(adChoicesView, 0);

                // Set the Text.
                facebookAdsHolder.nativeAdTitle.setText(myContentsList.get(position).getNativeAd().getAdvertiserName());
                facebookAdsHolder.nativeAdBody.setText(myContentsList.get(position).getNativeAd().getAdBodyText());
                facebookAdsHolder.nativeAdSocialContext.setText(myContentsList.get(position).getNativeAd().getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space, so rows keep the same
                // height whether or not the ad has a call to action.
                facebookAdsHolder.nativeAdCallToAction.setVisibility(myContentsList.get(position).getNativeAd().hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                facebookAdsHolder.nativeAdCallToAction.setText(myContentsList.get(position).getNativeAd().getAdCallToAction());
                facebookAdsHolder.sponsoredLabel.setText(myContentsList.get(position).getNativeAd().getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button react to taps; the body and social
                // text do not open the ad.
                clickableViews.add(facebookAdsHolder.nativeAdTitle);
                clickableViews.add(facebookAdsHolder.nativeAdCallToAction);

                // Registers the whole ad row with its media and icon views so the SDK can track
                // impressions and handle taps on the listed views.
                myContentsList.get(position).getNativeAd().registerViewForInteraction(facebookAdsHolder.adView, facebookAdsHolder.nativeAdMedia, facebookAdsHolder.nativeAdIcon, clickableViews);

            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        TextView txtTitle;
        TextView txtContentLanguage;
        ImageView coverImage;
        LinearLayout firstSpaceLayout;
        LinearLayout native_ads_container_layout;
        CardView gallery_list_carousel_item;

        public ItemViewHolder(final View view) {
            super(view);
            mView = view;
            txtTitle = (TextView) mView.findViewById(R.id.txtTitle);
            txtContentLanguage = (TextView) mView.findViewById(R.id.txtContentLanguage);
            coverImage = (ImageView) mView.findViewById(R.id.coverImage);
            firstSpaceLayout = (LinearLayout) mView.findViewById(R.id.first_space);
            native_ads_container_layout = (LinearLayout) mView.findViewById(R.id.fb_native_ads_container);
            gallery_list_carousel_item = (CardView) mView.findViewById(R.id.gallery_list_carousel_item);
            // Runs once per holder creation, not on every bind, since margins do not depend on the
            // item.
            setPaddingAndMargin(gallery_list_carousel_item);
        }
    }

    public class FacebookAdsHolder extends RecyclerView.ViewHolder{
        TextView nativeAdTitle;
        TextView nativeAdSocialContext;
        TextView nativeAdBody;
        TextView sponsoredLabel;
        Button nativeAdCallToAction;
        MediaView nativeAdMedia;
        AdIconView nativeAdIcon;
        LinearLayout adChoicesContainer;
        private final View adView;

        public FacebookAdsHolder(View view) {
            super(view);
            adView = view;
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

    @Override
    public int getItemCount() {
        return myContentsList.size();
    }

    private void setPaddingAndMargin(CardView cardView){
        // Margins are given in dp and turned into pixels; at density 2.0, 3 * 2.0 + 0.5 = 6.5
        // becomes 6 px and 2 * 2.0 + 0.5 = 4.5 becomes 4 px, the 0.5 rounding to nearest.
        float density = mContext.getResources().getDisplayMetrics().density;
        int leftAndRightMargin = (int) (3 * density + 0.5f);
        int topAndBottomMargin = (int) (2 * density + 0.5f);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are set only below Lollipop; on newer versions the card keeps the layout params
        // from its XML. Left, top and right get 3 dp, bottom gets 2 dp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && cardView != null) {
            lp.setMargins(leftAndRightMargin, leftAndRightMargin, leftAndRightMargin, topAndBottomMargin);
            cardView.setLayoutParams(lp);
        }
    }

    private boolean isFbInterstitialNeedToShowYoutube(){
        // With a threshold of 3, taps one and two return false, tap three returns true and resets
        // the count, and tap four starts again at 1.
        clickCountForInterstitial = clickCountForInterstitial+1;

        if(Global_Constants.interstitialAdsCount == clickCountForInterstitial) {
            clickCountForInterstitial = 0;
            return true;
        }
        return false;
    }
}
