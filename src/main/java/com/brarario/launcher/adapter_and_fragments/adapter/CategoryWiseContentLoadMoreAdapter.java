/*
 * Binds a mixed feed list to a RecyclerView, turning each entry into a video card, a live-stream
 * card or a Facebook native ad, and each null entry into a loading spinner. getItemViewType picks
 * the row kind from the bean, onCreateViewHolder inflates the matching layout and onBindViewHolder
 * fills it. Binding loads images with Glide and wires taps to the profile, follower, hashtag and
 * player screens. Playback taps first run a quality check that reads and writes a saved choice in
 * shared preferences, then open the video or live player, or a quality picker before them. The
 * list is held by reference, so the owner must call the adapter's notify methods after changing
 * it.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.FollowersActivity;
import com.brarario.launcher.activity.FollowingActivity;
import com.brarario.launcher.activity.SplashActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.adapter_and_fragments.fragments.CategoryWiseContentLoadMoreFragment;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.ui.CustomizedTextView;
import com.brarario.launcher.ui.StreamingQualityDialogCustomized;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.youtube_player.YouTube_Custom_Player;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Rows are told apart only by the bean at each position, so one list drives the type, the layout
 * and the binding. Putting a null entry into the list is how a loading row is shown.
 */
public class CategoryWiseContentLoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder matches. Any code
     * onCreateViewHolder does not match, VIEW_TYPE2 included, falls through to the video card
     * layout.
     */
    private static final int VIEW_TYPE2 = 0;
    private static final int VIEW_LIVE_TV = 1;
    private static final int TYPE_PROG_VIEW = 2;
    private static final int FACEBOOK_AD_VIEW = 3;
    private static final int FACEBOOK_AD_VIEW_LIVE = 4;
    private static final int TABOOLA_AD_VIEW = 5;

    /**
     * Used both to start the other screens and to load the animator resource.
     */
    private Activity mContext;
    /**
     * Static, so every adapter instance reads the preferences object set by the most recently
     * constructed adapter.
     */
    public static SharedPreferences mySharedPre;
    /**
     * Shared editor that the quality checks use to save "auto". commit writes synchronously before
     * the player is opened.
     */
    public static SharedPreferences.Editor editor;
    /**
     * The feed itself, not copied. Null entries stand for the loading row, and the click handlers
     * read this list again at tap time rather than at bind time.
     */
    private List<CategoryWiseContentListItemBean> mContentList;

    /**
     * Set to true the first time getItemViewType meets a live streaming row. Nothing in this class
     * sets it back.
     */
    private boolean IS_LIVE_TV_LOAD_MORE =false;

    /**
     * Each new adapter overwrites the static preferences and editor that are shared by every
     * instance.
     */
    public CategoryWiseContentLoadMoreAdapter(Activity context, List<CategoryWiseContentListItemBean> itemList) {
        mContentList = itemList;
        mContext = context;
        // The quality choices below are read from and written to this "BraraRio" file.
        mySharedPre = mContext.getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
        // A new editor is created on each construction and replaces the static one.
        editor = mySharedPre.edit();
    }

    /**
     * Maps each type code to a layout and a holder class. onBindViewHolder dispatches with
     * instanceof on these holder classes, so the two methods must stay in step when a row kind is
     * added.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_PROG_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);

            return new ProgressViewHolder(v);
        }else if (viewType == FACEBOOK_AD_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_ads_layout, parent, false);
            return new FacebookAdsHolder(v);
        }else if (viewType == VIEW_LIVE_TV) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_wise_load_more_livetv_adapter, parent, false);
            return new LiveTVItemViewHolder(v);
        }  else
            {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.category_wise_load_more_videotvshows_adapter,parent,false);
            return new VideosItemViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // Null loading entries and ad entries count as rows as well.
        return mContentList.size();
    }
    /**
     * The order of tests matters. The ad test runs first but guards against null, and only then
     * does a null entry become the loading row. Only a bean with generic type "Live Tv" and
     * content type "streaming_video" gets the live layout; a "Live Tv" youtube_video, or any other
     * bean, gets the video layout. Both comparisons ignore case, and a null generic or content
     * type on a non-ad bean throws NullPointerException here.
     */
    @Override
    public int getItemViewType(int position) {
        if(mContentList.get(position)!=null &&mContentList.get(position).isFacebookNativeAd()){
            return FACEBOOK_AD_VIEW;
        }else if (mContentList.get(position) == null) {
            return TYPE_PROG_VIEW;
        }else if (mContentList.get(position).getGenericType().equalsIgnoreCase("Live Tv") && mContentList.get(position).getContentType().equalsIgnoreCase("streaming_video")) {
            IS_LIVE_TV_LOAD_MORE =true;
            return VIEW_LIVE_TV;
        }else {
            return VIEW_TYPE2;
        }

    }

    /**
     * Inflates a fresh AnimatorSet from the in_animation resource on every call and starts it on
     * the given view. It is called on each bind of a rewarded row, so a recycled view gets a new
     * animation every time it is bound.
     */
    private void animateDiagonalPan(View targetView)
    {
        AnimatorSet animSetXY = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.in_animation);

        animSetXY.setTarget(targetView);
        animSetXY.start();
    }

    /**
     * Dispatches on the holder's runtime class rather than on the type code. Every click listener
     * created here captures the bind-time position and looks the bean up in mContentList only when
     * tapped, so the list must still hold that bean at that index when the tap happens.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Video holders also serve YouTube beans and any bean not classed as live or ad.
        if (holder instanceof VideosItemViewHolder) {
            final VideosItemViewHolder holderItem = (VideosItemViewHolder) holder;

            // The profile summary card appears only on the first row, and only while the
            // fragment's static isUserProfileDetails flag is set. The first bean then supplies the
            // follower counts and the profile icon as well as its own content.
            if (position == 0 && CategoryWiseContentLoadMoreFragment.isUserProfileDetails) {
                holderItem.userProfileDetails_card.setVisibility(View.VISIBLE);
                // A null count shows as "0". Any exception while filling the card, including one
                // from the icon load, is swallowed so that the rest of the row still binds.
                try {
                    String followingCount = mContentList.get(position).getFollowingCount();
                    if (followingCount != null) {
                        holderItem.txtFollowing.setText(followingCount);
                    } else {
                        holderItem.txtFollowing.setText("0");
                    }
                    String followerCount = mContentList.get(position).getFollowerCount();
                    if (followerCount != null) {
                        holderItem.txtFollowers.setText(followerCount);

                    } else {
                        holderItem.txtFollowers.setText("0");
                    }
                    String webIconUrl = mContentList.get(position).getWebIconUrl();
                    // The profile icon skips both Glide caches, so it is fetched from its source
                    // again on every bind.
                    Glide.with(VURollApplication.getInstance()).load(webIconUrl)
                            .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                            .apply(new RequestOptions().placeholder(R.drawable.ugc_handler)
                                    .error(R.drawable.ugc_handler)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                            .into(holderItem.profile_img);

                } catch (Exception e) {
                }
                // The following list opens only when the count is not "0". A null count throws
                // inside the try and is caught, so the tap then does nothing.
                holderItem.following_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (!mContentList.get(position).getFollowingCount().equalsIgnoreCase("0")) {
                                Intent intent= new Intent(mContext, FollowingActivity.class);
                                intent.putExtra("profileUserName", mContentList.get(position).getUserName());
                                mContext.startActivity(intent);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                // Same rule as the following tap, except that here the exception is swallowed
                // without printing a trace.
                holderItem.followers_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (!mContentList.get(position).getFollowerCount().equalsIgnoreCase("0")) {
                                Intent intent= new Intent(mContext, FollowersActivity.class);
                                intent.putExtra("profileUserName", mContentList.get(position).getUserName());
                                mContext.startActivity(intent);
                            }
                        } catch (Exception e){
                        }
                    }
                });
                } else {
                    // Hidden on every other row so that a recycled holder which once showed the
                    // header does not keep showing it.
                    holderItem.userProfileDetails_card.setVisibility(View.GONE);
                }
                String hashTag = mContentList.get(position).getHashTag();

                // A null or empty hashtag string hides the view. Otherwise textAreaInit rebuilds
                // the text as tappable tags, which replaces the plain text set just before it.
                if (hashTag != null && !hashTag.equalsIgnoreCase("")) {
                    holderItem.mHashTags.setVisibility(View.VISIBLE);
                    holderItem.mHashTags.setText(hashTag);
                    textAreaInit(holderItem, hashTag);
                } else {
                    holderItem.mHashTags.setVisibility(View.GONE);
                }

                holderItem.mTextView.setText(mContentList.get(position).getTitle());

                holderItem.txt_creatorName.setText(mContentList.get(position).getUserName());
                String rolled = mContentList.get(position).getRolled();
                // The count and its label are both cleared when there is no count, because a
                // recycled holder may still show an older row's values.
                if (rolled != null && !rolled.equalsIgnoreCase("")) {
                    holderItem.txt_rolledCount.setText(rolled);
                    holderItem.txt_view.setText(R.string.rolls);
                } else {
                    holderItem.txt_rolledCount.setText("");
                    holderItem.txt_view.setText("");
                }
                String time = Utils.getDateDifference(mContentList.get(position).getCreateDate());
                holderItem.txt_contentCreatedTime.setText(time);



                // Final so that the Glide listener below can reuse the same URL for the blurred
                // backdrop.
                final String largeIconUrl = mContentList.get(position).getLargeIconUrl();
                // The listener measures the loaded cover before it is shown. CalculateResolution
                // reduces the cover's intrinsic size to a ratio and stores it on the bean, and the
                // branch below reads that ratio straight back.
                Glide.with(VURollApplication.getInstance())
                        .load(largeIconUrl)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide show the error placeholder as it
                                // normally would.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Example: a 1920 by 1080 cover divides by 120 to give 16:9, and a
                                // 640 by 480 cover divides by 160 to give 4:3.
                                CalculateResolution(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), position);
                                holderItem.coverImage.setImageDrawable(resource);

                                // Only exact 4:3 and 16:9 covers are stretched to fill the frame
                                // with FIT_XY, and they lose the backdrop. Any other ratio, such
                                // as 1080 by 1920, which reduces to 9:16, is fitted whole with
                                // FIT_CENTER over a blurred copy of the same image. Clearing the
                                // backdrop's Glide request stops a load started for an earlier row
                                // from landing in this view.
                                if((mContentList.get(position).getWidthRatio() ==4 && mContentList.get(position).getHeightRatio()==3) || (mContentList.get(position).getWidthRatio()==16 && mContentList.get(position).getHeightRatio() ==9)){
                                    holderItem.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                    Glide.with(VURollApplication.getInstance()).clear(holderItem.backgroundCoverIv);
                                    holderItem.backgroundCoverIv.setVisibility(View.INVISIBLE);
                                }else{
                                    holderItem.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    holderItem.backgroundCoverIv.setVisibility(View.VISIBLE);
                                    Glide.with(VURollApplication.getInstance()).load(largeIconUrl)
                                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 10)

                                            ).dontAnimate().placeholder(R.drawable.images_320_180).error(R.drawable.images_320_180))
                                            .into(holderItem.backgroundCoverIv);
                                }
                                // Returning false lets Glide also hand the resource to the
                                // coverImage target as it normally would.
                                return false;
                            }
                        })
                        .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                        .apply(new RequestOptions()
                                .dontAnimate()

                                .placeholder(R.drawable.images_320_180)
                                .error(R.drawable.images_320_180))
                        .into(holderItem.coverImage);

                // Only the string "true", in any letter case, shows the badge. The null and empty
                // tests in front of it only guard the comparison.
                String isRewarded= mContentList.get(position).getIsRewarded();
                if(isRewarded!=null && !isRewarded.equalsIgnoreCase("") && isRewarded.equalsIgnoreCase("true")){
                    holderItem.rewarded_giff.setVisibility(View.VISIBLE);
                    animateDiagonalPan(holderItem.rewarded_giff);
                }else{
                    holderItem.rewarded_giff.setVisibility(View.GONE);
                }

                // Like the header icon, the creator avatar bypasses both Glide caches.
                String wapUserIconUrl = mContentList.get(position).getWapUserIconUrl();
                Glide.with(VURollApplication.getInstance())
                        .load(wapUserIconUrl)
                        .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ugc_handler)
                                .error(R.drawable.ugc_handler).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true))
                        .into(holderItem.handlerProfileImage);




                // The three-dot menu receives this row's creator name and classId, read at tap
                // time.
                holderItem.threeDots.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Utils.showDetailsForPopupMenu(view, mContentList.get(position).getUserName(), mContentList.get(position).getClassId());
                    }
                });
                // A tap on the avatar opens the profile screen. It tells the user's own profile
                // from someone else's by a case-insensitive match against the stored user name,
                // and only other users' profiles get the isFollwed extra holding the bean's follow
                // state.
                holderItem.handlerProfileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isOwnProfile = Preferences.getUserName(mContext).equalsIgnoreCase(mContentList.get(position).getUserName());
                        try {
                            if (isOwnProfile){
                                Intent intent= new Intent(mContext, CategoryWiseContentActivity.class);
                                intent.putExtra("user_name", mContentList.get(position).getUserName());
                                intent.putExtra("Api_Type", "my_profile_api");
                                intent.putExtra("screen_name", "Own Profile Screen");
                                mContext.startActivity(intent);
                            }else {
                                Intent intent= new Intent(mContext, CategoryWiseContentActivity.class);
                                intent.putExtra("user_name", mContentList.get(position).getUserName());
                                intent.putExtra("isFollwed",mContentList.get(position).getUserAlredyFollow());
                                intent.putExtra("Api_Type", "my_profile_api");
                                intent.putExtra("screen_name", "User Profile Screen");
                                mContext.startActivity(intent);
                            }
                        }catch (Exception e){

                        }

                    }
                });
                // The creator name repeats the avatar's handling exactly, so a change to one of
                // these handlers needs the same change in the other.
                holderItem.txt_creatorName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isOwnProfile = Preferences.getUserName(mContext).equalsIgnoreCase(mContentList.get(position).getUserName());
                        try {
                            if (isOwnProfile){
                                Intent intent= new Intent(mContext, CategoryWiseContentActivity.class);
                                intent.putExtra("user_name", mContentList.get(position).getUserName());
                                intent.putExtra("Api_Type", "my_profile_api");
                                intent.putExtra("screen_name", "Own Profile Screen");
                                mContext.startActivity(intent);
                            }else {
                                Intent intent= new Intent(mContext, CategoryWiseContentActivity.class);
                                intent.putExtra("user_name", mContentList.get(position).getUserName());
                                intent.putExtra("isFollwed",mContentList.get(position).getUserAlredyFollow());
                                intent.putExtra("Api_Type", "my_profile_api");
                                intent.putExtra("screen_name", "User Profile Screen");

                                mContext.startActivity(intent);
                            }
                        }catch (Exception e){

                        }




                    }
                });
                // This try covers only registering the listener. Exceptions thrown later, while a
                // tap is handled, are not caught by it.
                try {
                    holderItem.gallery_list_carousel_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {



                            // Routes by generic and content type. "Videos" with "video" goes
                            // through the video quality check. "YouTube", or "Live Tv" with
                            // "youtube_video", opens the YouTube player directly. "Live Tv" with
                            // "streaming_video" goes through the live quality check. Any other
                            // combination does nothing on tap.
                            if(mContentList.get(position).getGenericType().equalsIgnoreCase("Videos") && mContentList.get(position).getContentType().equalsIgnoreCase("video")){
                                checkQualitySelectionThenVideoPlay(position);
                            }else if ((mContentList.get(position).getGenericType().equalsIgnoreCase("Live Tv") && mContentList.get(position).getContentType().equalsIgnoreCase("youtube_video")) || mContentList.get(position).getGenericType().equalsIgnoreCase("YouTube")) {
                                try {
                                    // The YouTube player receives the raw streaming URL, classId
                                    // and userName as plain extras rather than the serialized
                                    // bean.
                                    Intent intent= new Intent(mContext, YouTube_Custom_Player.class);
                                    intent.putExtra("streaming_url", mContentList.get(position).getStreamingUrl());
                                    intent.putExtra("youtubeContentType", "youtube_video");
                                    intent.putExtra("classId", mContentList.get(position).getClassId());
                                    intent.putExtra("userName", mContentList.get(position).getUserName());
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                }
                            }else if (mContentList.get(position).getGenericType().equalsIgnoreCase("Live Tv")  && mContentList.get(position).getContentType().equalsIgnoreCase("streaming_video")) {
                                checkQualitySelectionThenLiveTVPlay(position);
                            }

                        }
                    });
                } catch (Exception e){
                }

            }  else if (holder instanceof  FacebookAdsHolder){
            FacebookAdsHolder holderItem= (FacebookAdsHolder) holder;
            // Unregistering first detaches this ad from whatever view it was last registered to,
            // since recycling can bind the same ad object into a different holder.
            mContentList.get(position).getNativeAd().unregisterView();
            AdChoicesView adChoicesView = new AdChoicesView(mContext, mContentList.get(position).getNativeAd(), true);

            // Old AdChoices views are removed so that a recycled container holds only the one
            // added below.
            if(holderItem.adChoicesContainer.getChildCount()>0){
                holderItem.adChoicesContainer.removeAllViews();
            }

            holderItem.adChoicesContainer.addView(adChoicesView, 0);

            // All text comes straight from the ad object; nothing here is taken from the rest of
            // the bean.
            holderItem.nativeAdTitle.setText(mContentList.get(position).getNativeAd().getAdvertiserName());
            holderItem.nativeAdBody.setText(mContentList.get(position).getNativeAd().getAdBodyText());
            holderItem.nativeAdSocialContext.setText(mContentList.get(position).getNativeAd().getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space, so ads with and without a call
            // to action lay out the same way.
            holderItem.nativeAdCallToAction.setVisibility(mContentList.get(position).getNativeAd().hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            holderItem.nativeAdCallToAction.setText(mContentList.get(position).getNativeAd().getAdCallToAction());
            holderItem.sponsoredLabel.setText(mContentList.get(position).getNativeAd().getSponsoredTranslation());

            // Only the title and the call-to-action button are passed as clickable views. The
            // media and icon views are handed to the ad separately, together with the root view.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(holderItem.nativeAdTitle);
            clickableViews.add(holderItem.nativeAdCallToAction);
            mContentList.get(position).getNativeAd().registerViewForInteraction(
                    holderItem.mView,
                    holderItem.nativeAdMedia,
                    holderItem.nativeAdIcon,
                    clickableViews);

        }else if (holder instanceof LiveTVItemViewHolder) {
            final LiveTVItemViewHolder holderItem = (LiveTVItemViewHolder) holder;

            // Same profile header logic as the video rows, kept here as a separate copy.
            if (position == 0 && CategoryWiseContentLoadMoreFragment.isUserProfileDetails) {
                holderItem.userProfileDetails_card.setVisibility(View.VISIBLE);
            try {
                String followingCount = mContentList.get(position).getFollowingCount();
                if (followingCount != null) {
                    holderItem.txtFollowing.setText(followingCount);
                } else {
                    holderItem.txtFollowing.setText("0");
                }
                String followerCount = mContentList.get(position).getFollowerCount();
                if (followerCount != null) {
                    holderItem.txtFollowers.setText(followerCount);

                } else {
                    holderItem.txtFollowers.setText("0");
                }
                String webIconUrl = mContentList.get(position).getWebIconUrl();
                Glide.with(VURollApplication.getInstance()).load(webIconUrl)
                        .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                        .apply(new RequestOptions().placeholder(R.drawable.ugc_handler)
                                .error(R.drawable.ugc_handler)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                        .into(holderItem.profile_img);

            } catch (Exception e) {
            }
            holderItem.following_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!mContentList.get(position).getFollowingCount().equalsIgnoreCase("0")) {
                            Intent intent= new Intent(mContext, FollowingActivity.class);
                            intent.putExtra("profileUserName", mContentList.get(position).getUserName());
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e){
                    }
                }
            });
            holderItem.followers_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!mContentList.get(position).getFollowerCount().equalsIgnoreCase("0")) {
                            Intent intent= new Intent(mContext, FollowersActivity.class);
                            intent.putExtra("profileUserName", mContentList.get(position).getUserName());
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e){
                    }
                }
            });
        } else {
                // Hidden on non-header rows so that a recycled holder does not keep an old header.
                holderItem.userProfileDetails_card.setVisibility(View.GONE);
            }

            holderItem.mTextView.setText(mContentList.get(position).getTitle());
            // Live rows never show hashtags, whatever the bean holds.
            holderItem.mHashTags.setVisibility(View.GONE);

            holderItem.txt_creatorName.setText(mContentList.get(position).getUserName());
            String rolled = mContentList.get(position).getRolled();
            if (rolled != null && !rolled.equalsIgnoreCase("")) {
                holderItem.txt_rolledCount.setText(rolled);
                holderItem.txt_view.setText(R.string.rolls);
            } else {
                holderItem.txt_rolledCount.setText("");
                holderItem.txt_view.setText("");
            }
            String time = Utils.getDateDifference(mContentList.get(position).getCreateDate());
            holderItem.txt_contentCreatedTime.setText(time);

            final String largeIconUrl = mContentList.get(position).getLargeIconUrl();
            // Live covers load without the ratio check or the blurred backdrop used on video rows.
            Glide.with(VURollApplication.getInstance())
                    .load(largeIconUrl)
                    .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.images_320_180)
                            .error(R.drawable.images_320_180))
                    .into(holderItem.coverImage);

            String isRewarded= mContentList.get(position).getIsRewarded();
            if(isRewarded!=null && !isRewarded.equalsIgnoreCase("") && isRewarded.equalsIgnoreCase("true")){
                holderItem.rewarded_giff.setVisibility(View.VISIBLE);
                animateDiagonalPan(holderItem.rewarded_giff);
            }else{
                holderItem.rewarded_giff.setVisibility(View.GONE);
            }

            String wapUserIconUrl = mContentList.get(position).getWapUserIconUrl();
            Glide.with(VURollApplication.getInstance())
                    .load(wapUserIconUrl)
                    .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ugc_handler)
                            .error(R.drawable.ugc_handler).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .into(holderItem.handlerProfileImage);

            holderItem.threeDots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Utils.showDetailsForPopupMenu(view, mContentList.get(position).getUserName(), mContentList.get(position).getClassId());
                }
            });
            holderItem.handlerProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isOwnProfile = Preferences.getUserName(mContext).equalsIgnoreCase(mContentList.get(position).getUserName());
                    try {
                        if (isOwnProfile){
                            Intent intent= new Intent(mContext, CategoryWiseContentActivity.class);
                            intent.putExtra("user_name", mContentList.get(position).getUserName());
                            intent.putExtra("Api_Type", "my_profile_api");
                            intent.putExtra("screen_name", "Own Profile Screen");
                            mContext.startActivity(intent);
                        }else {
                            Intent intent= new Intent(mContext, CategoryWiseContentActivity.class);
                            intent.putExtra("user_name", mContentList.get(position).getUserName());
                            intent.putExtra("isFollwed",mContentList.get(position).getUserAlredyFollow());
                            intent.putExtra("Api_Type", "my_profile_api");
                            intent.putExtra("screen_name", "User Profile Screen");

                            mContext.startActivity(intent);
                        }
                    }catch (Exception e){

                    }

                }
            });
            holderItem.txt_creatorName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isOwnProfile = Preferences.getUserName(mContext).equalsIgnoreCase(mContentList.get(position).getUserName());
                    try {
                        if (isOwnProfile){
                            Intent intent= new Intent(mContext, CategoryWiseContentActivity.class);
                            intent.putExtra("user_name", mContentList.get(position).getUserName());
                            intent.putExtra("Api_Type", "my_profile_api");
                            intent.putExtra("screen_name", "Own Profile Screen");
                            mContext.startActivity(intent);
                        }else {
                            Intent intent= new Intent(mContext, CategoryWiseContentActivity.class);
                            intent.putExtra("user_name", mContentList.get(position).getUserName());
                            intent.putExtra("isFollwed",mContentList.get(position).getUserAlredyFollow());
                            intent.putExtra("Api_Type", "my_profile_api");
                            intent.putExtra("screen_name", "User Profile Screen");

                            mContext.startActivity(intent);
                        }
                    }catch (Exception e){

                    }




                }
            });
            try {
                holderItem.gallery_list_carousel_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {



                        // Same routing as on video rows. A live row's own bean is "Live Tv" with
                        // "streaming_video", so a tap normally lands in the last branch.
                        if(mContentList.get(position).getGenericType().equalsIgnoreCase("Videos") && mContentList.get(position).getContentType().equalsIgnoreCase("video")){
                            checkQualitySelectionThenVideoPlay(position);
                        }else if ((mContentList.get(position).getGenericType().equalsIgnoreCase("Live Tv") && mContentList.get(position).getContentType().equalsIgnoreCase("youtube_video")) || mContentList.get(position).getGenericType().equalsIgnoreCase("YouTube")) {
                            try {
                                Intent intent= new Intent(mContext, YouTube_Custom_Player.class);
                                intent.putExtra("streaming_url", mContentList.get(position).getStreamingUrl());
                                intent.putExtra("youtubeContentType", "youtube_video");
                                intent.putExtra("classId", mContentList.get(position).getClassId());
                                intent.putExtra("userName", mContentList.get(position).getUserName());
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }else if (mContentList.get(position).getGenericType().equalsIgnoreCase("Live Tv")  && mContentList.get(position).getContentType().equalsIgnoreCase("streaming_video")) {
                            checkQualitySelectionThenLiveTVPlay(position);
                        }

                    }
                });
            } catch (Exception e){
            }

        }else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
    /**
     * Decides whether a video can play at once or needs a quality picker first. A saved non-empty
     * choice plays straight away. With no saved choice, an adaptive URL saves "auto" and plays.
     * Otherwise a streaming URL containing "|" opens StreamingQualityDialogCustomized with the
     * bean, and one without "|" plays directly. Example: no saved choice, an empty adaptive URL
     * and a streaming URL containing "|" open the picker, and nothing is saved here.
     */
    private void checkQualitySelectionThenVideoPlay(int position){
        // The empty string is the default, so a missing key and a stored empty value are treated
        // the same way.
        String selectedQuality= mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow","");



        String adaptive_url= mContentList.get(position).getAdaptiveUrl();
        String streaming_url= mContentList.get(position).getStreamingUrl();
        if(selectedQuality!=null && selectedQuality.equalsIgnoreCase("")){
            if(adaptive_url!=null && !adaptive_url.equalsIgnoreCase("")){
                // Once "auto" is saved, every later video tap takes the else branch below and goes
                // straight to the player.
                editor.putString("key_streaming_selected_position_video_movie_tvshow", "auto");
                editor.commit();
                gotoVideoPlayPage(position);
            }else{
                // A null streaming URL makes contains throw NullPointerException, which leaves the
                // tap handler.
                if(streaming_url.contains("|")){
                    // isFallBackVideoMovieTvshow is set to false on the picker path here and to
                    // true on the direct path below.
                    StreamingQualityDialogCustomized.isFallBackVideoMovieTvshow =false;
                    Intent intent= new Intent(mContext, StreamingQualityDialogCustomized.class);
                    intent.putExtra("delivery_url", streaming_url);
                    intent.putExtra("adaptive_url", adaptive_url);
                    intent.putExtra("screen_name", "video_movie_tvshow");
                    intent.putExtra("direct_play_page", "Videos");
                    Bundle bundle= new Bundle();
                    bundle.putSerializable("myContentsList", mContentList.get(position));
                    intent.putExtras(bundle);
                    // When notifications are enabled, the picker starts with the NEW_TASK and
                    // CLEAR_TOP flags.
                    if (SplashActivity.isNotificationEnable) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    mContext.startActivity(intent);

                    // The dialog's static negative-click state is reset to CLOSE_WITHOUT_SELECTION
                    // each time the picker is launched.
                    StreamingQualityDialogCustomized.onNegativeClickListener = StreamingQualityDialogCustomized.CLOSE_WITHOUT_SELECTION;
                }else{
                    StreamingQualityDialogCustomized.isFallBackVideoMovieTvshow =true;
                    gotoVideoPlayPage(position);
                }
            }
        }else{
            gotoVideoPlayPage(position);
        }
    }
    /**
     * Opens the video player with the whole bean serialized under myContentsList. Any exception is
     * swallowed, in which case no screen opens.
     */
    private void gotoVideoPlayPage(int position){
        try {
            Intent intent= new Intent(mContext, Videos_Content_Display_Free.class);

            Bundle bundle= new Bundle();
            bundle.putSerializable("myContentsList", mContentList.get(position));

            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } catch (Exception e){


        }
    }
    /**
     * Mirror of the video check that uses the livetv preference key, the isFallBackLivetv flag and
     * the "livetv" screen name. Because the keys differ, a saved choice for videos does not affect
     * live streams, and the reverse holds too.
     */
    private void checkQualitySelectionThenLiveTVPlay(int position){
        String selectedQuality= mySharedPre.getString("key_streaming_selected_position_livetv","");



        String adaptive_url= mContentList.get(position).getAdaptiveUrl();
        String streaming_url= mContentList.get(position).getStreamingUrl();
        if(selectedQuality!=null && selectedQuality.equalsIgnoreCase("")){
            if(adaptive_url!=null && !adaptive_url.equalsIgnoreCase("")){
                editor.putString("key_streaming_selected_position_livetv", "auto");
                editor.commit();
                gotoLiveTVPlayPage(position);
            }else{
                if(streaming_url.contains("|")){
                    StreamingQualityDialogCustomized.isFallBackLivetv =false;
                    Intent intent= new Intent(mContext, StreamingQualityDialogCustomized.class);
                    intent.putExtra("delivery_url", streaming_url);
                    intent.putExtra("adaptive_url", adaptive_url);
                    intent.putExtra("screen_name", "livetv");
                    intent.putExtra("direct_play_page", "Live TV");
                    Bundle bundle= new Bundle();
                    bundle.putSerializable("myContentsList", mContentList.get(position));
                    intent.putExtras(bundle);
                    if (SplashActivity.isNotificationEnable) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    mContext.startActivity(intent);

                    // Reset the same way as on the video path each time the live picker is
                    // launched.
                    StreamingQualityDialogCustomized.onNegativeClickListener = StreamingQualityDialogCustomized.CLOSE_WITHOUT_SELECTION;
                }else{
                    StreamingQualityDialogCustomized.isFallBackLivetv =true;
                    gotoLiveTVPlayPage(position);
                }
            }
        }else{
            gotoLiveTVPlayPage(position);
        }
    }
    /**
     * Opens the live player with the serialized bean under myContentsList. Exceptions are
     * swallowed, so a failure opens nothing.
     */
    private void gotoLiveTVPlayPage(int position){
        try {
            Intent intent= new Intent(mContext, LiveTv_Content_Display_Free.class);

            Bundle bundle= new Bundle();
            bundle.putSerializable("myContentsList", mContentList.get(position));

            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } catch (Exception e){


        }
    }



    /**
     * Adapts a View.OnClickListener into a span, so a tap on a hashtag runs an ordinary listener.
     */
    private class ClickableString extends ClickableSpan {
        private View.OnClickListener mListener;
        public ClickableString(View.OnClickListener listener) {
            mListener = listener;
        }
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super.updateDrawState is not called, so the text colour is set here from linkColor,
            // and the underline is turned off explicitly.
            ds.linkColor = 0xffeeeeee;
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false); // set to false to remove underline
        }
    }

    /**
     * Turns a whitespace-separated hashtag string into one tappable span per word. Each word is
     * first wrapped in a link marker with two trailing spaces. The joined string is then split on
     * the opening marker, so element 0 is the empty text before the first marker and each later
     * element holds one word. Example: "#a #bc" gives the pieces "#a  </a>" and "#bc  </a>".
     */
    private void textAreaInit(VideosItemViewHolder videosItemViewHolder, String hashTag_name){
        String hashTagstring= hashTag_name;
        String hString="";
        // A run of whitespace counts as a single separator. A leading space produces an empty
        // first word, whose piece is then just the two spaces.
        String hashstring[]=hashTagstring.split("\\s+");
        int hSize= hashstring.length;
        for(int i=0; i<hSize; i++){
            hString=hString+"<a href='#'>"+hashstring[i]+"  </a>";
        }
        String[] mArray = hString.split("<a href='#'>");
        // One slot shorter than mArray, because element 0 carries no word.
        final SpannableString[] snapselectionString = new SpannableString[mArray.length-1];
        // Cleared first so that spans from a previous bind of this recycled view are not kept.
        videosItemViewHolder.mHashTags.setText("");
        videosItemViewHolder.mHashTags.append("");
        for (int i = 1; i < mArray.length; i++) {
            // Splitting on the closing marker leaves the word plus its two trailing spaces in
            // element 0.
            String[] mHasArray= mArray[i].split("</a>");
            snapselectionString[i-1] = new SpannableString(mHasArray[0]);
            // tagName keeps the two trailing spaces, and that full value is what is sent as the
            // tag_name extra.
            final String tagName =mHasArray[0];
            // the span leaves out the two trailing spaces added above
            snapselectionString[i-1].setSpan(new ClickableString(new View.OnClickListener() {
                @Override
                public void onClick(View widget) {

                    // A tag tap opens CategoryWiseContentActivity in hashtag search mode for that
                    // tag.
                    Intent intent= new Intent(mContext, CategoryWiseContentActivity.class);
                    intent.putExtra("tag_name", tagName);
                    intent.putExtra("Api_Type", "searchwithhashtag_api");
                    intent.putExtra("screen_name", "#Tag Screen");
                    mContext.startActivity(intent);

                }
            }
            ),0,tagName.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            videosItemViewHolder.mHashTags.append(snapselectionString[i-1]);
            try {
                videosItemViewHolder.mHashTags.append(Html.fromHtml(" \t "+mHasArray[1]));
            } catch (Exception e) {
            }
        }
        // Without a LinkMovementMethod the spans would be drawn but would not respond to taps.
        makeLinksFocusable(videosItemViewHolder);
    }

    /**
     * Installs LinkMovementMethod only when the view does not already have one and linksClickable
     * is on.
     */
    private void makeLinksFocusable(VideosItemViewHolder videosItemViewHolder) {
        MovementMethod m = videosItemViewHolder.mHashTags.getMovementMethod();
        if ((m == null || !(m instanceof LinkMovementMethod))
                && videosItemViewHolder.mHashTags.getLinksClickable()) {

            videosItemViewHolder.mHashTags.setMovementMethod(LinkMovementMethod
                    .getInstance());
            // setMovementMethod makes the TextView focusable, so focus is switched off again here.
            videosItemViewHolder.mHashTags.setFocusable(false);
        }
    }

    /**
     * On platforms below Lollipop only, this replaces the card's layout params with full-width,
     * wrap-content LinearLayout params. The margins are 3 dp on the left, top and right and 2 dp
     * at the bottom. Pixels come from the system display density with rounding: at density 2.0, 3
     * * 2 + 0.5 truncates to 6 px and 2 dp becomes 4 px. On Lollipop and later, or for a null
     * card, the card is left untouched.
     */
    private static void setPaddingAndMargin(CardView cardView){

        final float scale = Resources.getSystem().getDisplayMetrics().density;
        int paddingTopBottom = (int) (3 * scale + 0.5f);
        int paddingbottom = (int) (2 * scale + 0.5f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (cardView != null) {
                params.setMargins(paddingTopBottom, paddingTopBottom, paddingTopBottom, paddingbottom);
                cardView.setLayoutParams(params);
            }
        }
    }





    /**
     * Holder for the null loading rows; onBindViewHolder only switches its bar to indeterminate
     * mode.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Reduces a width and height to their lowest ratio by dividing both by their greatest common
     * factor, then stores the two parts on the bean at that position, overwriting any earlier
     * ratio. If both sizes are zero the divisor is zero, and the division throws
     * ArithmeticException.
     */
    private void CalculateResolution(int width, int height, int position) {
        int gcd = greatestCommonFactor(width, height);
        mContentList.get(position).setWidthRatio(width / gcd);
        mContentList.get(position).setHeightRatio(height / gcd);
    }

    /**
     * Euclid's algorithm by recursion. gcd(1920, 1080) steps through (1080, 840), (840, 240) and
     * (240, 120) to (120, 0), and returns 120. A zero height returns the width unchanged.
     */
    private int greatestCommonFactor(int width, int height) {
        return (height == 0) ? width : greatestCommonFactor(height, width % height);
    }

    /**
     * Holds the views of the native ad layout. mView is the root view the ad is registered against
     * for interaction.
     */
    class FacebookAdsHolder extends RecyclerView.ViewHolder {
        TextView nativeAdTitle;
        TextView nativeAdSocialContext;
        TextView nativeAdBody;

        MediaView nativeAdMedia;
        Button nativeAdCallToAction;
        LinearLayout adChoicesContainer;
        AdIconView nativeAdIcon;
        public final View mView;

        TextView sponsoredLabel;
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

    /**
     * Looks up the live card's views once per holder. It uses the same ids as
     * VideosItemViewHolder, so both layouts need to define them; an id missing from a layout
     * leaves that field null.
     */
    public  class LiveTVItemViewHolder extends RecyclerView.ViewHolder {
        public final CustomizedTextView title;
        public final CustomizedTextView categoryName;
        public final ImageView rewarded_giff;
        public final CustomizedTextView viewCount;
        public final CustomizedTextView text_duration;
        public final CustomizedTextView contentCreatedTime;

        public final ImageView threeDots;
        public final ImageView coverImage  ;

        public final ImageView backgroundCoverIv  ;
        public  final CardView cardView;
        public  final View itemView;
        public final LinearLayout following_layout;
        public final LinearLayout followers_layout;
        public final TextView txtFollowing;
        public final TextView txtFollowers;

        public final CircleImageView profile_img;

        public final CardView userProfileDetails_card;
        public final CardView gallery_list_carousel_item;
        public final CustomizedTextView mTextView ;
        public final CustomizedTextView mHashTags ;
        public final CustomizedTextView txt_contentCreatedTime ;

        public final CircleImageView handlerProfileImage  ;

        public final CustomizedTextView txt_creatorName  ;
        public final CustomizedTextView txt_rolledCount  ;
        public final CustomizedTextView txt_view  ;


        public LiveTVItemViewHolder(View view) {
            super(view);
            itemView = view;

            threeDots = (ImageView) itemView.findViewById(R.id.threeDots);
            coverImage = (ImageView) itemView.findViewById(R.id.coverImage);

            backgroundCoverIv = (ImageView) itemView.findViewById(R.id.backgroundCoverIv);

            categoryName = (CustomizedTextView) itemView.findViewById(R.id.categoryName);

            contentCreatedTime = (CustomizedTextView) itemView.findViewById(R.id.contentCreatedTime);
            viewCount = (CustomizedTextView) itemView.findViewById(R.id.viewCount);
            text_duration = (CustomizedTextView) itemView.findViewById(R.id.text_duration);
            title = (CustomizedTextView) itemView.findViewById(R.id.title);

            cardView = (CardView) itemView.findViewById(R.id.list_carousel_item);


            // Margin adjustment for older platforms, applied to three cards in this holder; a null
            // card is skipped.
            setPaddingAndMargin(cardView);

            following_layout = (LinearLayout) itemView.findViewById(R.id.following_layout);
            followers_layout = (LinearLayout) itemView.findViewById(R.id.followers_layout);
            txtFollowing = (TextView) itemView.findViewById(R.id.txtFollowing);
            txtFollowers = (TextView) itemView.findViewById(R.id.txtFollowers);

            profile_img = (CircleImageView) itemView.findViewById(R.id.profile_img);
            userProfileDetails_card = (CardView) itemView.findViewById(R.id.userProfileDetails_card);

            setPaddingAndMargin(userProfileDetails_card);

            gallery_list_carousel_item = (CardView) itemView.findViewById(R.id.gallery_list_carousel_item);
            mTextView = (CustomizedTextView) itemView.findViewById(R.id.text_description);
            mHashTags = (CustomizedTextView) itemView.findViewById(R.id.text_hashtags);
            txt_contentCreatedTime = (CustomizedTextView) itemView.findViewById(R.id.txt_contentCreatedTime);
            handlerProfileImage = (CircleImageView) itemView.findViewById(R.id.profile_img1);

            txt_creatorName = (CustomizedTextView) itemView.findViewById(R.id.txt_creatorName);
            txt_rolledCount = (CustomizedTextView) itemView.findViewById(R.id.txt_rolledCount);
            txt_view = (CustomizedTextView) itemView.findViewById(R.id.txt_view);
            rewarded_giff =  (ImageView) itemView.findViewById(R.id.rewarded_giff);
            setPaddingAndMargin(gallery_list_carousel_item);


        }

    }
    /**
     * Holder for video cards. Unlike the live holder, its cover and backdrop take part in the
     * ratio check, and its hashtag view gets tappable spans.
     */
    public class VideosItemViewHolder extends RecyclerView.ViewHolder {
        public CustomizedTextView title;

        public  final ImageView rewarded_giff;

        public CustomizedTextView viewCount;
        public CustomizedTextView text_duration;
        public CustomizedTextView contentCreatedTime;
        public CustomizedTextView handlerName;
        public CardView cardView;
        public final ImageView threeDots;
        public final ImageView coverImage  ;

        public final ImageView backgroundCoverIv  ;
        public final View itemView;
        public final LinearLayout following_layout;
        public final LinearLayout followers_layout;
        public final TextView txtFollowing;
        public final TextView txtFollowers;

        public final CircleImageView profile_img;

        public final CardView userProfileDetails_card;
        public final CardView gallery_list_carousel_item;
        public final CustomizedTextView mTextView ;
        public final CustomizedTextView mHashTags ;
        public final CustomizedTextView txt_contentCreatedTime ;

        public final CircleImageView handlerProfileImage  ;

        public final CustomizedTextView txt_creatorName  ;
        public final CustomizedTextView txt_rolledCount  ;
        public final CustomizedTextView txt_view  ;


        public VideosItemViewHolder(View view) {
            super(view);
            itemView = view;
            rewarded_giff = (ImageView) itemView.findViewById(R.id.rewarded_giff);
            threeDots = (ImageView) itemView.findViewById(R.id.threeDots);
            coverImage = (ImageView) itemView.findViewById(R.id.coverImage);



            backgroundCoverIv = (ImageView) itemView.findViewById(R.id.backgroundCoverIv);

            handlerName = (CustomizedTextView) itemView.findViewById(R.id.handlerName);

            contentCreatedTime = (CustomizedTextView) itemView.findViewById(R.id.contentCreatedTime);
            viewCount = (CustomizedTextView) itemView.findViewById(R.id.viewCount);
            text_duration = (CustomizedTextView) itemView.findViewById(R.id.text_duration);
            title = (CustomizedTextView) itemView.findViewById(R.id.title);
            cardView = (CardView) itemView.findViewById(R.id.list_carousel_item);

            setPaddingAndMargin(cardView);
            following_layout = (LinearLayout) itemView.findViewById(R.id.following_layout);
            followers_layout = (LinearLayout) itemView.findViewById(R.id.followers_layout);
            txtFollowing = (TextView) itemView.findViewById(R.id.txtFollowing);
            txtFollowers = (TextView) itemView.findViewById(R.id.txtFollowers);

            profile_img = (CircleImageView) itemView.findViewById(R.id.profile_img);


            userProfileDetails_card = (CardView) itemView.findViewById(R.id.userProfileDetails_card);



            setPaddingAndMargin(userProfileDetails_card);

            gallery_list_carousel_item = (CardView) itemView.findViewById(R.id.gallery_list_carousel_item);
            mTextView = (CustomizedTextView) itemView.findViewById(R.id.text_description);
            mHashTags = (CustomizedTextView) itemView.findViewById(R.id.text_hashtags);
            txt_contentCreatedTime = (CustomizedTextView) itemView.findViewById(R.id.txt_contentCreatedTime);

            handlerProfileImage = (CircleImageView) itemView.findViewById(R.id.profile_img1);

            txt_creatorName = (CustomizedTextView) itemView.findViewById(R.id.txt_creatorName);
            txt_rolledCount = (CustomizedTextView) itemView.findViewById(R.id.txt_rolledCount);
            txt_view = (CustomizedTextView) itemView.findViewById(R.id.txt_view);
            // gallery_list_carousel_item is both the tap target for playback and one of the cards
            // adjusted on older platforms.
            setPaddingAndMargin(gallery_list_carousel_item);


        }

    }

}
