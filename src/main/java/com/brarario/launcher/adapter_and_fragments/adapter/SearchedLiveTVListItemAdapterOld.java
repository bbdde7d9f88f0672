/*
 * Backs a search-results list in which content rows and Facebook native ad rows share one recycled
 * row layout. getView reuses row views through a ViewHolder tag and shows one of two containers:
 * an ad view filled from the bean's NativeAd, or a content row with title, language and a
 * thumbnail loaded by AQuery. Tapping a content row picks one of three player activities from the
 * bean's generic type and content type. Before two of those launches, an empty stored
 * streaming-position preference is set to "auto". A click counter kept by this adapter flags every
 * interstitialAdsCount-th launch so the player can show an interstitial.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.youtube_player.YouTube_Custom_Player;

import java.util.ArrayList;
import java.util.List;

public class SearchedLiveTVListItemAdapterOld extends BaseAdapter {

    /**
     * Launches since the last flagged interstitial. It lives only in this adapter instance, so a
     * newly built adapter starts again from zero. It is reset to 0 when it equals
     * Global_Constants.interstitialAdsCount.
     */
    private int clickCountForInterstitial = 0;
    public SharedPreferences mySharedPre;
    public SharedPreferences.Editor editor;
    /**
     * The caller's list is stored by reference. getCount, getView and every click read it at the
     * moment they run, so after changing the list the caller needs notifyDataSetChanged.
     */
    private List<CategoryWiseContentListItemBean> myContentsList;
    private AQuery aq;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Holder of the row being bound by the current getView call; each call overwrites it. Click
     * listeners capture index rather than this field.
     */
    private ViewHolder mVHolder;
    private Bitmap placeholder;

    public SearchedLiveTVListItemAdapterOld(Context context, List<CategoryWiseContentListItemBean> myContentsList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        aq = new AQuery(mContext);
        this.myContentsList = myContentsList;
        placeholder = aq.getCachedImage(R.drawable.brarario_320x180);
        // One editor is created here and reused by every click.
        mySharedPre = mContext.getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
        editor = mySharedPre.edit();
    }

    @Override
    public int getCount() {
        return myContentsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean; code that needs the bean must index
        // myContentsList itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {


        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView != null) {
            mVHolder = (ViewHolder)convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.category_wise_livetv_item_old, parent,
                    false);
            mVHolder = new ViewHolder();
            mVHolder.content_item_layout = (LinearLayout) convertView.findViewById(R.id.content_item_layout);
            mVHolder.firstSpaceLayout = (LinearLayout) convertView.findViewById(R.id.first_space);
            mVHolder.txtTitle = (TextView) convertView.findViewById(R.id.title);
            mVHolder.txtContentLanguage = (TextView) convertView.findViewById(R.id.txtContentLanguage);
            mVHolder.imgContentImage = (ImageView) convertView.findViewById(R.id.contentCover);
            mVHolder.dasWallet_layout = (LinearLayout) convertView.findViewById(R.id.wallet_layout);
            mVHolder.dasEdit_Profile_lay = (LinearLayout) convertView.findViewById(R.id.edit_profile_lay);
            mVHolder.native_ads_container_layout = (LinearLayout) convertView.findViewById(R.id.fb_native_ads_container);
            convertView.setTag(mVHolder);
        }

        try {
            // Ad rows and content rows use the same layout. Both containers are toggled on every
            // bind so that a recycled row shows the right one.
            if (myContentsList.get(index).isFacebookNativeAd()) {
                mVHolder.native_ads_container_layout.setVisibility(View.VISIBLE);
                mVHolder.content_item_layout.setVisibility(View.GONE);
                // Drops any earlier binding of this ad before it is registered with the newly
                // inflated view below.
                myContentsList.get(index).getNativeAd().unregisterView();

                // A new ad layout is inflated on every bind. Existing children are removed first
                // so the container holds only this one view.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.facebook_native_ads_layout, mVHolder.native_ads_container_layout, false);
                if (mVHolder.native_ads_container_layout.getChildCount() > 0) {
                    mVHolder.native_ads_container_layout.removeAllViews();
                }
                mVHolder.native_ads_container_layout.addView(adView, 0);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                // A new AdChoices view is created on each bind. The container is cleared first so
                // only one icon is shown.
                AdChoicesView adChoicesView = new AdChoicesView(mContext, myContentsList.get(index).getNativeAd(), true);
                if (adChoicesContainer.getChildCount() > 0) {
                    adChoicesContainer.removeAllViews();
                }
                adChoicesContainer.addView(adChoicesView, 0);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(myContentsList.get(index).getNativeAd().getAdvertiserName());
                nativeAdBody.setText(myContentsList.get(index).getNativeAd().getAdBodyText());
                nativeAdSocialContext.setText(myContentsList.get(index).getNativeAd().getAdSocialContext());
                // Without a call to action the button becomes INVISIBLE rather than GONE, so the
                // ad layout keeps its shape.
                nativeAdCallToAction.setVisibility(myContentsList.get(index).getNativeAd().hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(myContentsList.get(index).getNativeAd().getAdCallToAction());
                sponsoredLabel.setText(myContentsList.get(index).getNativeAd().getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                myContentsList.get(index).getNativeAd().registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            } else {
                mVHolder.native_ads_container_layout.setVisibility(View.GONE);
                mVHolder.content_item_layout.setVisibility(View.VISIBLE);

                // Only position 0 shows the leading spacer. Every other row hides it, so a
                // recycled first row does not keep it.
                if (index == 0) {
                    mVHolder.firstSpaceLayout.setVisibility(View.VISIBLE);
                } else {
                    mVHolder.firstSpaceLayout.setVisibility(View.GONE);
                }

                mVHolder.txtTitle.setText(myContentsList.get(index).getTitle());

                mVHolder.txtContentLanguage.setText(myContentsList.get(index).getLanguage());

                // AQuery arguments: memory cache on, file cache on, target width 0 (no
                // downsampling), no fallback resource, the placeholder bitmap shown while loading,
                // and no animation.
                aq.id(mVHolder.imgContentImage).
                        image(myContentsList.get(index).getSmallIconUrl(), true, true, 0, 0, placeholder, 0);
            }
        } catch (Exception e) {
        }

        // A new listener replaces the old one on each bind and captures the current index. A
        // recycled view therefore opens the item at its new position. On ad rows this layout is
        // GONE and cannot be tapped.
        mVHolder.content_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both strings are matched case-insensitively: generic type "Videos" with content
                // type "video" opens Videos_Content_Display_Free.
                if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Videos") && myContentsList.get(index).getContentType()
                        .equalsIgnoreCase("video")) {
                    try {
                        boolean interstitial_status;
                        // Get stored streaming position Preferences
                        String key_streaming_selected_position_video_movie_tvshow = mySharedPre.getString
                                ("key_streaming_selected_position_video_movie_tvshow", "");
                        // The default "auto" is written only when the stored value is empty, so an
                        // earlier choice is kept. commit writes synchronously before the activity
                        // starts.
                        if (key_streaming_selected_position_video_movie_tvshow != null) {
                            if (key_streaming_selected_position_video_movie_tvshow.equalsIgnoreCase("")) {
                                editor.putString("key_streaming_selected_position_video_movie_tvshow", "auto");
                                editor.commit();
                            }
                        }
                        // Advances the shared counter. The result travels in the bundle as
                        // is_fb_interstitial_on.
                        interstitial_status = isFbInterstitialNeedToShowYoutube();
                        Intent intent = new Intent(mContext, Videos_Content_Display_Free.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_fb_interstitial_on", interstitial_status);
                        // The whole bean is passed. Any error is swallowed by the catch below
                        // without launching.
                        bundle.putSerializable("myContentsList", myContentsList.get(index));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                } else if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Live Tv") && myContentsList.get(index).getContentType()
                        .equalsIgnoreCase("youtube_video") ||
                        myContentsList.get(index).getGenericType().equalsIgnoreCase("YouTube")) {
                    try {
                        // The counter is advanced here too, so YouTube taps count toward the next
                        // flagged launch. The intent carries only the URL, the fixed content type,
                        // the class id and the user name.
                        boolean interstitial_status = isFbInterstitialNeedToShowYoutube();
                        Intent intent = new Intent(mContext, YouTube_Custom_Player.class);
                        intent.putExtra("streaming_url", myContentsList.get(index).getStreamingUrl());
                        intent.putExtra("youtubeContentType", "youtube_video");
                        intent.putExtra("classId", myContentsList.get(index).getClassId());
                        intent.putExtra("userName", myContentsList.get(index).getUserName());
                        mContext.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Live Tv") && myContentsList.get(index).getContentType()
                        .equalsIgnoreCase("streaming_video")) {
                    // stream
                    try {
                        // Generic type "Live Tv" with content type "streaming_video" reaches this
                        // branch. It uses its own preference key but follows the same
                        // default-to-"auto" rule as the video branch.
                        boolean interstitial_status;
                        // Get stored streaming position Preferences
                        String key_streaming_selected_position_livetv = mySharedPre.getString
                                ("key_streaming_selected_position_livetv", "");
                        if (key_streaming_selected_position_livetv != null) {
                            if (key_streaming_selected_position_livetv.equalsIgnoreCase("")) {
                                editor.putString("key_streaming_selected_position_livetv", "auto");
                                editor.commit();
                            }
                        }
                        interstitial_status = isFbInterstitialNeedToShowYoutube();
                        Intent intent = new Intent(mContext, LiveTv_Content_Display_Free.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_fb_interstitial_on", interstitial_status);
                        // The activity receives both the whole bean and its class id as a separate
                        // string.
                        bundle.putSerializable("myContentsList", myContentsList.get(index));
                        bundle.putString("class_id", myContentsList.get(index).getClassId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        });


        return convertView;


    }

    /**
     * Pre-increments and then compares for equality. With interstitialAdsCount = 3, successive
     * calls return false, false, true, and the counter is reset to 0 after the true. A limit below
     * 1 is not reached by counting up from 1.
     */
    private boolean isFbInterstitialNeedToShowYoutube() {
        boolean status;
        ++clickCountForInterstitial;
        if (Global_Constants.interstitialAdsCount == clickCountForInterstitial) {
            status = true;
            clickCountForInterstitial = 0;
        } else {
            status = false;
        }
        return status;
    }

    /**
     * Works on the same counter as isFbInterstitialNeedToShowYoutube, so calls to either method
     * move both toward the limit. When the limit is reached, this method shows the
     * application-wide interstitial itself instead of returning a flag.
     */
    private void updateClickCountForDisplayInterstitial() {
        ++clickCountForInterstitial;
        // Show the Facebook interstitial once the click count reaches the limit
        if (Global_Constants.interstitialAdsCount == clickCountForInterstitial) {
            try {
                // The ad is shown only when it exists and has finished loading. Otherwise this
                // turn passes without an ad, but the counter is still reset below.
                if (VURollApplication.facebookInterstitialAd != null && VURollApplication.facebookInterstitialAd.isAdLoaded()) {
                    VURollApplication.facebookInterstitialAd.show();
                }
            } catch (Exception e) {
            }

            try {
                clickCountForInterstitial = 0;
            } catch (Exception e) {
                --clickCountForInterstitial;
            }
        }
    }

    /**
     * Caches the row's child views, looked up once per inflated row and stored as the row's tag.
     */
    static class ViewHolder {
        TextView txtTitle;
        TextView txtContentLanguage;
        ImageView imgContentImage;
        LinearLayout content_item_layout;
        LinearLayout firstSpaceLayout;
        LinearLayout dasWallet_layout;
        LinearLayout dasEdit_Profile_lay;
        LinearLayout native_ads_container_layout;
    }
}
