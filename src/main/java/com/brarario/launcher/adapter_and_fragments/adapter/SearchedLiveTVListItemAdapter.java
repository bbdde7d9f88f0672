/*
 * Backs a list of searched live TV and video content in which each row is either a Facebook native
 * ad or a content card, chosen by isFacebookNativeAd on the bean. getView reuses row views through
 * a tagged ViewHolder, fills one of the two layouts, hides the other, and attaches a click
 * listener to the card. A tap routes on the bean's generic type and content type to one of three
 * player screens; the Videos and streaming Live TV routes first write a default "auto" streaming
 * choice into shared preferences. All three routes advance a shared tap counter, and two of them
 * pass on whether this tap hit Global_Constants.interstitialAdsCount.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.CardView;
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
import com.brarario.launcher.R;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.youtube_player.YouTube_Custom_Player;

import java.util.ArrayList;
import java.util.List;

public class SearchedLiveTVListItemAdapter extends BaseAdapter
{
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<CategoryWiseContentListItemBean> myContentsList;
    private AQuery aq;
    private Bitmap placeholder;
    /**
     * Public along with editor; the click handlers read streaming selection keys through it and
     * seed them through the editor.
     */
    public SharedPreferences mySharedPre;
    public SharedPreferences.Editor editor;
    // This is used to count click for display interstitial
    private int clickCountForInterstitial = 0;

    public SearchedLiveTVListItemAdapter(Context context, List<CategoryWiseContentListItemBean> myContentsList)
    {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        aq = new AQuery(mContext);
        this.myContentsList = myContentsList;
        // Placeholder bitmap from AQuery's cache, shown in each cover ImageView while its remote
        // icon loads.
        placeholder = aq.getCachedImage(R.drawable.brarario_320x180);

        // The one editor is reused for every tap.
        mySharedPre = mContext.getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
        editor = mySharedPre.edit();
    }

    @Override
    public int getCount()
    {
        return myContentsList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the boxed position, not the bean; code that needs the content reads
        // myContentsList directly.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        // Recycled rows carry their ViewHolder in the tag set below, so the findViewById lookups
        // run once per inflated view.
        if (convertView != null)
        {
            holder = (ViewHolder) convertView.getTag();
        }
        else
        {
            convertView = mLayoutInflater.inflate(R.layout.category_wise_livetv_item, parent, false);
            holder = new ViewHolder();

            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.txtContentLanguage = (TextView) convertView.findViewById(R.id.txtContentLanguage);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.coverImage);
            holder.firstSpaceLayout = (LinearLayout)convertView.findViewById(R.id.first_space);

            holder.native_ads_container_layout = (LinearLayout) convertView.findViewById(R.id.fb_native_ads_container);
            holder.gallery_list_carousel_item = (CardView) convertView.findViewById(R.id.gallery_list_carousel_item);



            convertView.setTag(holder);
        }

        try
        {
            // Both branches set the visibility of both the ad container and the card, because a
            // recycled view may come from a row of the other kind.
            if (myContentsList.get(index).isFacebookNativeAd())
            {
                holder.native_ads_container_layout.setVisibility(View.VISIBLE);
                holder.gallery_list_carousel_item.setVisibility(View.GONE);

                // Detaches the ad from views it was registered with earlier, before it is
                // registered again against the freshly inflated template below.
                myContentsList.get(index).getNativeAd().unregisterView();

                // This will get layout
                LinearLayout adTemplateView = (LinearLayout) LayoutInflater.from(mContext)
                        .inflate(R.layout.facebook_native_ads_layout, holder.native_ads_container_layout, false);

                // A recycled container still holds the previous row's template; clearing it first
                // leaves exactly one template after the addView below.
                if (holder.native_ads_container_layout.getChildCount() > 0)
                {
                    holder.native_ads_container_layout.removeAllViews();
                }

                // Add the Native Ad View to your ad container
                holder.native_ads_container_layout.addView(adTemplateView, 0);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) adTemplateView.findViewById(R.id.ad_choices_container);

                AdChoicesView adChoicesView = new AdChoicesView(mContext, myContentsList.get(index).getNativeAd(), true);


                // Clearing before the add keeps only the new AdChoicesView in the template's
                // container.
                if (adChoicesContainer.getChildCount() > 0)
                {
                    adChoicesContainer.removeAllViews();
                }

                adChoicesContainer.addView(adChoicesView, 0);

                // Create native UI using the ad metadata.
                com.facebook.ads.AdIconView nativeAdIcon = (com.facebook.ads.AdIconView) adTemplateView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adTemplateView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) adTemplateView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adTemplateView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adTemplateView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adTemplateView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adTemplateView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(myContentsList.get(index).getNativeAd().getAdvertiserName());
                nativeAdBody.setText(myContentsList.get(index).getNativeAd().getAdBodyText());
                nativeAdSocialContext.setText(myContentsList.get(index).getNativeAd().getAdSocialContext());
                // INVISIBLE rather than GONE, so the button keeps its space and the template's
                // layout does not shift when the ad has no call to action.
                nativeAdCallToAction.setVisibility(myContentsList.get(index).getNativeAd().hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(myContentsList.get(index).getNativeAd().getAdCallToAction());
                sponsoredLabel.setText(myContentsList.get(index).getNativeAd().getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                myContentsList.get(index).getNativeAd().registerViewForInteraction(adTemplateView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
            else
            {
                holder.native_ads_container_layout.setVisibility(View.GONE);
                holder.gallery_list_carousel_item.setVisibility(View.VISIBLE);

                // show the top spacer only for the first item
                if (index == 0)
                {
                    holder.firstSpaceLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Resets recycled views that were row 0 before; without this the spacer would
                    // also show on later rows.
                    holder.firstSpaceLayout.setVisibility(View.GONE);
                }

                holder.txtTitle.setText(myContentsList.get(index).getTitle());
                holder.txtContentLanguage.setText(myContentsList.get(index).getLanguage());
                // Loads the small icon with memory and file caching on, no target width, no
                // fallback resource and no animation, showing placeholder until it arrives.
                aq.id(holder.coverImage).image(myContentsList.get(index).getSmallIconUrl(), true, true, 0, 0, placeholder, 0);
            }
        }
        catch (Exception exp)
        {
        }

        // Set on every bind, replacing the listener from the view's previous row; index is final
        // so a tap reads the bean at the row's bound position. Native ad rows hide this card, so
        // only content rows get this tap.
        holder.gallery_list_carousel_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This is if genericType = Videos and content type = video then go to Videos_Content_Display_Free
                if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Videos") && myContentsList.get(index).getContentType().equalsIgnoreCase("video"))
                {
                    try
                    {
                        // A missing key reads as the empty default, which is replaced by "auto"
                        // and committed synchronously before the player starts, so later reads of
                        // this key get "auto" instead of an empty string.
                        String info = mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow", "");
                        if (info != null)
                        {
                            if (info.equalsIgnoreCase(""))
                            {
                                info = "auto";
                                editor.putString("key_streaming_selected_position_video_movie_tvshow", info);

                                editor.commit();
                            }
                        }

                        // The flag goes in the bundle under is_fb_interstitial_on; with
                        // interstitialAdsCount 3, taps 1 and 2 send false and tap 3 sends true.
                        boolean need_to_show_interstitial = isFbInterstitialNeedToShowYoutube();

                        Intent intent = new Intent(mContext, Videos_Content_Display_Free.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_fb_interstitial_on", need_to_show_interstitial);
                        // The whole bean goes in as a Serializable extra, so
                        // CategoryWiseContentListItemBean must implement Serializable for this
                        // call to compile.
                        bundle.putSerializable("myContentsList", myContentsList.get(index));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    catch (Exception exp)
                    {
                    }

                }

                // This is if genericType = Live Tv and content type = youtube_video then go to YouTube_Custom_Player
                else if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Live Tv") && myContentsList.get(index).getContentType().equalsIgnoreCase("youtube_video") || myContentsList.get(index).getGenericType().equalsIgnoreCase("YouTube"))
                {

                    try {
                        // Advances the interstitial click counter
                        isFbInterstitialNeedToShowYoutube();

                        // Unlike the other routes, no interstitial flag or bean is passed; the
                        // player gets the streaming URL, a fixed content type, the class id and
                        // the user name as extras.
                        Intent intent = new Intent(mContext, YouTube_Custom_Player.class);
                        intent.putExtra("streaming_url", myContentsList.get(index).getStreamingUrl());
                        intent.putExtra("youtubeContentType", "youtube_video");
                        intent.putExtra("classId", myContentsList.get(index).getClassId());
                        intent.putExtra("userName", myContentsList.get(index).getUserName());
                        mContext.startActivity(intent);
                    }
                    catch (Exception exp1)
                    {
                    }

                }
                // This is if genericType = Live Tv and content type = streaming_video then go to LiveTv_Content_Display_Free
                else if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Live Tv") && myContentsList.get(index).getContentType().equalsIgnoreCase("streaming_video"))
                {

                    try
                    {
                        // Same default seeding as the Videos route, but under the live TV key.
                        String info = mySharedPre.getString("key_streaming_selected_position_livetv", "");
                        if (info != null)
                        {
                            if(info.equalsIgnoreCase(""))
                            {
                                info = "auto";
                                editor.putString("key_streaming_selected_position_livetv", info);

                                editor.commit();
                            }
                        }

                        boolean need_to_show_interstitial = isFbInterstitialNeedToShowYoutube();
                        Intent intent = new Intent(mContext, LiveTv_Content_Display_Free.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_fb_interstitial_on", need_to_show_interstitial);
                        bundle.putSerializable("myContentsList", myContentsList.get(index));
                        // The class id travels both inside the serialized bean and as a separate
                        // string extra.
                        bundle.putString("class_id", myContentsList.get(index).getClassId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    catch (Exception exp)
                    {
                    }

                }

            }
        });

        return convertView;
    }

    /**
     * Increments the shared counter and returns true only on the tap where it equals
     * Global_Constants.interstitialAdsCount, then restarts from 0; with a count of 3 the results
     * run false, false, true, false. The counter lives in this adapter instance, so a new adapter
     * starts again at 0.
     */
    private boolean isFbInterstitialNeedToShowYoutube()
    {
        boolean ret_val = false;
        clickCountForInterstitial = clickCountForInterstitial + 1;
        if (Global_Constants.interstitialAdsCount == clickCountForInterstitial)
        {
            ret_val = true;
            clickCountForInterstitial = 0;

        }

        return ret_val;
    }

    private void updateClickCountForDisplayInterstitial()
    {

            clickCountForInterstitial = clickCountForInterstitial + 1;
            if (Global_Constants.interstitialAdsCount == clickCountForInterstitial)
            {
                try
                {
                    // Show the ad when it's done loading.
                    if (VURollApplication.facebookInterstitialAd != null && VURollApplication.facebookInterstitialAd.isAdLoaded())
                    {
                        VURollApplication.facebookInterstitialAd.show();
                    }
                }
                catch (Exception e)
                {
                }

                try {
                    clickCountForInterstitial = 0;
                }catch (Exception exp_op){
                    clickCountForInterstitial--;
                }

            }

    }

    /**
     * Holds one row's view references; it is stored in the row's tag and reused when the list
     * passes that row back as convertView.
     */
    static class ViewHolder
    {
        TextView txtTitle;
        TextView txtContentLanguage;
        ImageView coverImage;
        LinearLayout firstSpaceLayout;

        LinearLayout native_ads_container_layout;
        CardView gallery_list_carousel_item;
    }

}
