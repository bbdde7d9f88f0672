/*
 * Fills a ListView with searched content rows, each either a Facebook native ad or a video item
 * with title, age, roll and like counts, thumbnail and a rewarded badge. Rows are recycled through
 * a ViewHolder kept in the view's tag and fully rebound on each getView call. Tapping a video item
 * picks a player activity from the item's generic and content type, first seeding a streaming
 * choice in the "BraraRio" preferences when none is stored. A click counter shared by all rows of
 * one adapter decides, through isFbInterstitialNeedToShowYoutube, when a player is told to show an
 * interstitial.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.youtube_player.YouTube_Custom_Player;

import java.util.ArrayList;
import java.util.List;

public class SearchedVideoListItemAdapterOld extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Holder of the row getView is binding at the moment; the catch block in getView uses it to
     * hide that row's layouts.
     */
    private ViewHolder mVHolder;
    private AQuery aq;
    private Bitmap placeholder;

    /**
     * Counts player launches since the last interstitial flag and goes back to 0 each time it
     * reaches Global_Constants.interstitialAdsCount.
     */
    private int clickCountForInterstitial = 0;

    public SharedPreferences mySharedPre;
    public SharedPreferences.Editor editor;

    /**
     * The list supplied by the caller, used as is; its size and order define the rows, with ad
     * entries mixed in among content entries.
     */
    private List<CategoryWiseContentListItemBean> myContentsList;

    public SearchedVideoListItemAdapterOld(Context context, List<CategoryWiseContentListItemBean> list) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.myContentsList = list;

        aq = new AQuery(mContext);
        // Bitmap of the default thumbnail taken through AQuery's cache and shown in the thumbnail
        // slot while a download is pending.
        placeholder = aq.getCachedImage(R.drawable.brarario_320x180);

        // The "BraraRio" preferences file is opened in private mode through the application
        // context.
        mySharedPre = mContext.getApplicationContext()
                .getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
        editor = mySharedPre.edit();
    }

    @Override
    public int getCount() {
        // The count includes native ad entries as well as content entries.
        return myContentsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the bean, so a caller wanting the item
        // must index myContentsList itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        // A reused row already carries its ViewHolder in the tag, so only new rows pay for
        // inflation and the findViewById lookups.
        if (convertView != null) {
            mVHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.searched_video_adapter_item_old, parent, false);
            mVHolder = new ViewHolder();
            mVHolder.content_item_layout = (LinearLayout) convertView.findViewById(R.id.content_item_layout);
            mVHolder.firstSpaceLayout = (LinearLayout) convertView.findViewById(R.id.first_space);
            mVHolder.txtTitle = (TextView) convertView.findViewById(R.id.title);
            mVHolder.txtContentCreatedDate = (TextView) convertView.findViewById(R.id.contentCreatedTime);
            mVHolder.txtRollsCount = (TextView) convertView.findViewById(R.id.rollsCount);
            mVHolder.txtLikesCount = (TextView) convertView.findViewById(R.id.likes_Count);
            mVHolder.imgContentImage = (ImageView) convertView.findViewById(R.id.contentCover);
            mVHolder.dasWallet_layout = (LinearLayout) convertView.findViewById(R.id.wallet_layout);
            mVHolder.dasEdit_Profile_lay = (LinearLayout) convertView.findViewById(R.id.edit_profile_lay);
            mVHolder.native_ads_container_layout = (LinearLayout) convertView.findViewById(R.id.fb_native_ads_container);
            mVHolder.rewarded_giff = (ImageView) convertView.findViewById(R.id.rewarded_giff);

            convertView.setTag(mVHolder);
        }

        // Any exception during binding is logged and the row is hidden, so a recycled view never
        // shows a previous item's content.
        try {
            if (myContentsList != null) {
                // The size check skips binding when the index lies past the end of the list,
                // leaving the row with the views it had before.
                if (myContentsList.size() > index) {
                    // The ad and content layouts share the row, and each branch shows one and
                    // hides the other, because a recycled row may have held the other kind.
                    if (myContentsList.get(index).isFacebookNativeAd()) {
                        mVHolder.native_ads_container_layout.setVisibility(View.VISIBLE);
                        mVHolder.content_item_layout.setVisibility(View.GONE);
                        // Releases the ad's previous view binding so it can be registered with the
                        // freshly inflated adView below, even when this row was recycled from
                        // another ad.
                        myContentsList.get(index).getNativeAd().unregisterView();

                        // Add the Ad view into the ad container.
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        // Inflate the Ad view.
                        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_ads_layout, mVHolder.native_ads_container_layout, false);
                        // Clearing old children first keeps only one ad view in the container
                        // however many times the row is recycled.
                        if (mVHolder.native_ads_container_layout.getChildCount() > 0) {
                            mVHolder.native_ads_container_layout.removeAllViews();
                        }
                        mVHolder.native_ads_container_layout.addView(adView, 0);

                        // Add the AdChoices icon
                        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                        // The AdChoices icon is made for this ad on each bind and replaces any
                        // icon left in its container.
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
                        // Without a call to action the button is INVISIBLE rather than GONE, so
                        // the ad layout keeps its shape.
                        nativeAdCallToAction.setVisibility(myContentsList.get(index).getNativeAd().hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(myContentsList.get(index).getNativeAd().getAdCallToAction());
                        sponsoredLabel.setText(myContentsList.get(index).getNativeAd().getSponsoredTranslation());

                        // Register the Title and CTA button to listen for clicks.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        // Only the title and the call-to-action button are registered as
                        // clickable; the media and icon views are handed to the SDK to render the
                        // ad's image and icon.
                        myContentsList.get(index).getNativeAd().registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                    } else {
                        mVHolder.native_ads_container_layout.setVisibility(View.GONE);
                        mVHolder.content_item_layout.setVisibility(View.VISIBLE);

                        // The spacer shows only above the first row; other rows hide it
                        // explicitly, since a recycled view may come from index 0.
                        if (index == 0) {
                            mVHolder.firstSpaceLayout.setVisibility(View.VISIBLE);
                        } else {
                            mVHolder.firstSpaceLayout.setVisibility(View.GONE);
                        }

                        mVHolder.txtTitle.setText(myContentsList.get(index).getTitle());

                        // The creation date is turned into relative text by
                        // Utils.getDateDifference.
                        String contentCreatedDate = Utils.getDateDifference(myContentsList.get(index).getCreateDate());
                        mVHolder.txtContentCreatedDate.setText(contentCreatedDate);

                        String rollCount = myContentsList.get(index).getRolled();
                        String likeCount = myContentsList.get(index).getLikeCount();

                        // A null count and "0" both show as zero, so null gives "0 rolls" and "15"
                        // gives "15 rolls"; any other string is shown as it is.
                        if (rollCount != null && !rollCount.equalsIgnoreCase("0")) {
                            mVHolder.txtRollsCount.setText(rollCount + " " + mContext.getResources().getString(R.string.rolls));
                        } else {
                            mVHolder.txtRollsCount.setText("0" + " " + mContext.getResources().getString(R.string.rolls));
                        }

                        if (likeCount != null && !likeCount.equalsIgnoreCase("0")) {
                            mVHolder.txtLikesCount.setText(likeCount + " " + mContext.getResources().getString(R.string.likes));
                        } else {
                            mVHolder.txtLikesCount.setText("0" + " " + mContext.getResources().getString(R.string.likes));
                        }
                        // The thumbnail is cached in memory and on file, and the placeholder
                        // bitmap fills the slot until the download finishes.
                        aq.id(mVHolder.imgContentImage).image(myContentsList.get(index).getSmallIconUrl(), true, true,
                                0, 0, placeholder, 0);

                        String isRewarded = myContentsList.get(index).getIsRewarded();
                        // Only "true", in any letter case, shows the rewarded badge and starts its
                        // animator; null, empty or any other value hides it.
                        if (isRewarded != null && !isRewarded.equalsIgnoreCase("") && isRewarded.equalsIgnoreCase("true")) {
                            mVHolder.rewarded_giff.setVisibility(View.VISIBLE);
                            animateDiagonalPan(mVHolder.rewarded_giff);
                        } else {
                            mVHolder.rewarded_giff.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On a binding failure the error is logged with its index and both layouts are hidden,
            // leaving a blank row.
            Log.e("SearchedVideoListItemAdapterOld", "Failed to bind row " + index, e);
            mVHolder.native_ads_container_layout.setVisibility(View.GONE);
            mVHolder.content_item_layout.setVisibility(View.GONE);
        }

        // Set on each bind and outside the try, so a failed bind still gets a listener; it
        // replaces the recycled row's listener and reads the item for this index at tap time.
        mVHolder.content_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Three routes: "Videos" with "video" opens Videos_Content_Display_Free; "Live Tv"
                // with "youtube_video", or any "YouTube" item, opens YouTube_Custom_Player; "Live
                // Tv" with "streaming_video" opens LiveTv_Content_Display_Free. Any other
                // combination does nothing.
                if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Videos") && myContentsList.get(index)
                        .getContentType().equalsIgnoreCase("video")) {
                    try {
                        // Seeds the video streaming choice with "auto" only when no value is
                        // stored yet; commit writes it synchronously, before the player starts.
                        String streamingtype = mySharedPre.getString(
                                "key_streaming_selected_position_video_movie_tvshow", "");
                        if (streamingtype != null) {
                            if (streamingtype.equalsIgnoreCase("")) {
                                editor.putString(
                                        "key_streaming_selected_position_video_movie_tvshow",
                                        "auto");
                                editor.commit();
                            }
                        }

                        // Advances the counter once per launch and sends the result as
                        // is_fb_interstitial_on. With interstitialAdsCount 3, launches one and two
                        // pass false, the third passes true, and the fourth starts again from 1.
                        boolean isFbInterstitialNeedToShow = isFbInterstitialNeedToShowYoutube();
                        Intent intent = new Intent(mContext, Videos_Content_Display_Free.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_fb_interstitial_on", isFbInterstitialNeedToShow);
                        // The whole bean goes to the player as a Serializable extra under
                        // "myContentsList".
                        bundle.putSerializable("myContentsList",
                                myContentsList.get(index));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("SearchedVideoListItemAdapterOld", "Failed to open player", e);
                        Toast.makeText(mContext, "Unable to open this content", Toast.LENGTH_SHORT).show();
                    }


                } else if ((myContentsList.get(index).getGenericType()
                        .equalsIgnoreCase("Live Tv") && myContentsList
                        .get(index).getContentType()
                        .equalsIgnoreCase("youtube_video"))
                        || myContentsList.get(index).getGenericType()
                        .equalsIgnoreCase("YouTube")) {
                    try {

                        // Advances the interstitial click counter; the player is not told about it.
                        isFbInterstitialNeedToShowYoutube();


                        Intent intent = new Intent(mContext, YouTube_Custom_Player.class);
                        // The YouTube player gets single fields instead of the bean, and its
                        // content type is "youtube_video" even for items whose generic type is
                        // "YouTube".
                        intent.putExtra("streaming_url", myContentsList.get(index).getStreamingUrl());
                        intent.putExtra("youtubeContentType", "youtube_video");
                        intent.putExtra("classId", myContentsList.get(index).getClassId());
                        intent.putExtra("userName", myContentsList.get(index).getUserName());
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("SearchedVideoListItemAdapterOld", "Failed to open player", e);
                        Toast.makeText(mContext, "Unable to open this content", Toast.LENGTH_SHORT).show();
                    }
                } else if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Live Tv")
                        && myContentsList.get(index).getContentType().equalsIgnoreCase("streaming_video")) {
                    try {
                        // Live TV keeps its own streaming key, seeded with "auto" separately from
                        // the video key.
                        String streamingtype = mySharedPre.getString(
                                "key_streaming_selected_position_livetv", "");
                        if (streamingtype != null) {
                            if (streamingtype.equalsIgnoreCase("")) {
                                editor.putString(
                                        "key_streaming_selected_position_livetv",
                                        "auto");
                                editor.commit();
                            }
                        }

                        boolean isFbInterstitialNeedToShow = isFbInterstitialNeedToShowYoutube();


                        Intent intent = new Intent(mContext, LiveTv_Content_Display_Free.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_fb_interstitial_on", isFbInterstitialNeedToShow);
                        bundle.putSerializable("myContentsList",
                                myContentsList.get(index));
                        // The class id is passed as its own extra next to the serialized bean.
                        bundle.putString("class_id", myContentsList.get(index).getClassId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("SearchedVideoListItemAdapterOld", "Failed to open player", e);
                        Toast.makeText(mContext, "Unable to open this content", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        return convertView;
    }

    /**
     * Increments the shared counter and returns true only on the call where it equals
     * Global_Constants.interstitialAdsCount, resetting it to 0 at that point; other calls return
     * false. The count advances even when the caller ignores the result.
     */
    private boolean isFbInterstitialNeedToShowYoutube() {
        boolean isFbInterstitialNeedToShow = false;

        clickCountForInterstitial++;
        if (Global_Constants.interstitialAdsCount == clickCountForInterstitial) {
            isFbInterstitialNeedToShow = true;
            clickCountForInterstitial = 0;
        }

        return isFbInterstitialNeedToShow;

    }

    private void updateClickCountForDisplayInterstitial() {
        clickCountForInterstitial++;
        if (Global_Constants.interstitialAdsCount == clickCountForInterstitial) {
            try {
                if (VURollApplication.facebookInterstitialAd != null) {
                    if (VURollApplication.facebookInterstitialAd.isAdLoaded()) {
                        VURollApplication.facebookInterstitialAd.show();
                    }
                }
            } catch (Exception e) {
            }
            try {
                clickCountForInterstitial = 0;
            } catch (Exception e) {
                clickCountForInterstitial--;
            }
        }
    }


    /**
     * Loads a new in_animation animator set on each call, points it at the badge and starts it.
     */
    private void animateDiagonalPan(View popView) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.in_animation);
        set.setTarget(popView);
        set.start();
    }
    /**
     * Row views looked up once per inflated row and reused through the view's tag.
     */
    static class ViewHolder {
        LinearLayout content_item_layout, firstSpaceLayout, dasWallet_layout, dasEdit_Profile_lay;
        TextView txtTitle, txtContentCreatedDate, txtRollsCount, txtLikesCount;
        ImageView imgContentImage;
        LinearLayout native_ads_container_layout;
        ImageView rewarded_giff;
    }
}
