/*
 * Adapter for a vertical home feed that mixes content cards, native ad rows and a loading row, the
 * last one marked by a null entry in the list. getItemViewType picks the row kind,
 * onCreateViewHolder inflates a matching holder, and onBindViewHolder fills it. For content cards
 * it loads the cover with Glide, works out the image's aspect ratio and stores it on the list
 * item, and wires taps to profile, hashtag search or player screens. Video and live TV taps first
 * pass through a quality check that reads and writes the "BraraRio" preferences and sets static
 * flags on StreamingQualityDialogCustomized before any player opens.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.SplashActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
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
 * Binds each position of mHomeContentList to one of three holders; the list is used as given and
 * is also written to, because the cover loader stores width and height ratios back on its items.
 */
public class HomeTabVerticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; any code other
     * than TYPE_PROG_VIEW or FACEBOOK_AD_VIEW inflates the content card layout.
     */
    private final int VIEW_TYPE2 = 0;
    private final int TYPE_PROG_VIEW = 1;
    private final int FACEBOOK_AD_VIEW = 2;
    private final int TABOOLA_AD_VIEW = 3;
    /**
     * Feed items in display order; a null element stands for the loading row, and items flagged as
     * native ads carry their NativeAd object.
     */
    private List<CategoryWiseContentListItemBean> mHomeContentList;
    private Activity mContext;
    public SharedPreferences mySharedPre;
    public SharedPreferences.Editor editor;

    /**
     * Converts dp to pixels with rounding, e.g. at density 2.0 the top and side margins are
     * (int)(3*2.0+0.5)=6 px and the bottom is (int)(2*2.0+0.5)=4 px, and applies them to the card
     * only on versions below Lollipop.
     */
    private void setPaddingAndMargin(CardView cardView) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        int pixelsTop = (int) (3 * scale + 0.5f);
        int pixelsBottom = (int) (2 * scale + 0.5f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (cardView != null) {
                params.setMargins(pixelsTop, pixelsTop, pixelsTop, pixelsBottom);
                cardView.setLayoutParams(params);
            }
        }
    }

    /**
     * The activity passed in is used both for resources and as the context for every startActivity
     * call made from click handlers.
     */
    public HomeTabVerticalAdapter(Activity context, List<CategoryWiseContentListItemBean> homeFragmentContentList) {
        this.mHomeContentList = homeFragmentContentList;
        this.mContext = context;

        // All instances read and write the "BraraRio" preferences file. The editor is kept so the
        // quality choice can be saved later.
        mySharedPre = mContext.getApplicationContext().getSharedPreferences("BraraRio",
                Activity.MODE_PRIVATE);
        editor = mySharedPre.edit();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows the code from getItemViewType, so the two methods must stay in step
        // when a new row kind is added.
        if (viewType == TYPE_PROG_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == FACEBOOK_AD_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.facebook_native_ads_layout, parent, false);
            return new FacebookAdsHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_vertical_content_adapter_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Looks up a drawable resource id by name in this app's package; getIdentifier returns 0 when
     * no drawable has that name.
     */
    public int getImage(String imageName) {
        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }

    /**
     * Loads the in_animation animator set from resources, points it at the given view and starts
     * it; it is run on every bind of a rewarded item.
     */
    private void animateDiagonalPan(View outView) {
        AnimatorSet mAnimSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.in_animation);
        mAnimSet.setTarget(outView);
        mAnimSet.start();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders are recycled, so every field shown here is set on each bind, including the
        // hidden and emptied states, so that values from an earlier item do not leak into this
        // row.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder holderItem = (ItemViewHolder) holder;
            holderItem.mTextView.setText(mHomeContentList.get(position).getTitle());
            //hashtags
            String hashtags = mHomeContentList.get(position).getHashTag();
            // Empty or null hashtag text hides the hashtag row; otherwise textAreaInit replaces
            // the plain text set here with clickable spans.
            if (hashtags != null && !hashtags.equalsIgnoreCase("")) {
                holderItem.mHashTags.setVisibility(View.VISIBLE);
                holderItem.mHashTags.setText(hashtags);
                //To set the click text
                textAreaInit(holderItem, hashtags);
            } else {
                holderItem.mHashTags.setVisibility(View.GONE);
            }

            holderItem.txt_creatorName.setText(mHomeContentList.get(position).getUserName());

            String rollCounts = mHomeContentList.get(position).getRolled();
            // Both the count and its label are cleared when no roll count is given, so a recycled
            // card does not keep the old label.
            if (rollCounts != null && !rollCounts.equalsIgnoreCase("")) {
                holderItem.txt_rolledCount.setText(rollCounts);
                holderItem.txt_view.setText(R.string.rolls);
            } else {
                holderItem.txt_rolledCount.setText("");
                holderItem.txt_view.setText("");
            }
            holderItem.txt_contentCreatedTime.setText(Utils.getDateDifference(mHomeContentList.get(position).getCreateDate()));
            final String urlString = mHomeContentList.get(position).getLargeIconUrl();
            // The listener runs before Glide delivers the image, and decides how the cover is
            // shown from the measured aspect ratio of the loaded drawable.
            Glide
                    .with(VURollApplication.getInstance())
                    .load(urlString)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide show the error drawable set in the
                            // request options.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Reduces the drawable's pixel size to a ratio and saves it on the
                            // list item, e.g. 1920x1080 is stored as 16 and 9.
                            CalculateResolution(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), position);//here need to set the ratio
                            holderItem.coverImage.setImageDrawable(resource);
                            // Exactly 4:3 or 16:9 covers are stretched to fill the card and the
                            // blurred backdrop is cleared, which also cancels any blur load still
                            // pending from a recycled row; any other ratio is fitted inside and
                            // the same URL is loaded again, blurred, behind it to fill the empty
                            // space.
                            if (mHomeContentList.get(position).getWidthRatio() == 4 && mHomeContentList.get(position).getHeightRatio() == 3 || mHomeContentList.get(position).getWidthRatio() == 16 && mHomeContentList.get(position).getHeightRatio() == 9) {
                                holderItem.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(VURollApplication.getInstance()).clear(holderItem.backgroundCoverIv);
                                holderItem.backgroundCoverIv.setVisibility(View.INVISIBLE);
                            } else {
                                holderItem.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                holderItem.backgroundCoverIv.setVisibility(View.VISIBLE);
                                Glide
                                        .with(VURollApplication.getInstance())
                                        .load(urlString)
                                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 10))
                                                .dontAnimate()
                                                .placeholder(R.drawable.images_320_180)
                                                .error(R.drawable.images_320_180)
                                        )
                                        .into(holderItem.backgroundCoverIv);
                            }
                            // Returning false lets Glide also deliver the resource to coverImage
                            // as usual.
                            return false;
                        }
                    })
                    .transition(GenericTransitionOptions.with(android.R.anim.fade_in)).apply(new RequestOptions()
                    .dontAnimate()
                    .placeholder(R.drawable.images_320_180)
                    .error(R.drawable.images_320_180)
            )
                    .into(holderItem.coverImage);

            //here this is rewarded gif
            String isRewarded = mHomeContentList.get(position).getIsRewarded();
            // The rewarded badge shows only for the string "true" in any case; null, empty or any
            // other value hides it.
            if (isRewarded != null && !isRewarded.equalsIgnoreCase("")) {
                if (isRewarded.equalsIgnoreCase("true")) {
                    holderItem.rewarded_giff.setVisibility(View.VISIBLE);
                    animateDiagonalPan(holderItem.rewarded_giff);
                } else {
                    holderItem.rewarded_giff.setVisibility(View.GONE);
                }
            } else {
                holderItem.rewarded_giff.setVisibility(View.GONE);
            }

            String profileImageUrl = mHomeContentList.get(position).getWapUserIconUrl();
            Glide
                    .with(VURollApplication.getInstance()).load(profileImageUrl)
                    .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ugc_handler)
                            .error(R.drawable.ugc_handler)
                    )
                    .into(holderItem.handlerProfileImage);

            // The listeners capture the bound position, so each tap reads the list item at that
            // index when it happens.
            holderItem.threeDots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.showDetailsForPopupMenu(view, mHomeContentList.get(position).getUserName(), mHomeContentList.get(position).getClassId());
                }
            });

            holderItem.handlerProfileImage.setOnClickListener(new View.OnClickListener() {//handler image click listener
                @Override
                public void onClick(View view) {
                    // Comparing the saved user name with the item's owner, ignoring case, decides
                    // between the own-profile and other-profile screens; only the other-profile
                    // intent carries the follow state.
                    boolean isMyOwnProfilePage = Preferences.getUserName(mContext).equalsIgnoreCase(mHomeContentList.get(position).getUserName());
                    try {
                        if (isMyOwnProfilePage) {
                            Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
                            intent.putExtra("user_name", mHomeContentList.get(position).getUserName());
                            intent.putExtra("Api_Type", "my_profile_api");
                            intent.putExtra("screen_name", "Own Profile Screen");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
                            intent.putExtra("user_name", mHomeContentList.get(position).getUserName());
                            intent.putExtra("isFollwed", mHomeContentList.get(position).getUserAlredyFollow());
                            intent.putExtra("Api_Type", "my_profile_api");
                            intent.putExtra("screen_name", "User Profile Screen");
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // Same routing as the profile image tap, so a tap on the name or the picture opens the
            // same screen.
            holderItem.txt_creatorName.setOnClickListener(new View.OnClickListener() {//username click listener
                @Override
                public void onClick(View view) {
                    boolean isMyOwnProfilePage = Preferences.getUserName(mContext).equalsIgnoreCase(mHomeContentList.get(position).getUserName());
                    try {
                        if (isMyOwnProfilePage) {
                            Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
                            intent.putExtra("user_name", mHomeContentList.get(position).getUserName());
                            intent.putExtra("Api_Type", "my_profile_api");
                            intent.putExtra("screen_name", "Own Profile Screen");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
                            intent.putExtra("user_name", mHomeContentList.get(position).getUserName());
                            intent.putExtra("isFollwed", mHomeContentList.get(position).getUserAlredyFollow());
                            intent.putExtra("Api_Type", "my_profile_api");
                            intent.putExtra("screen_name", "User Profile Screen");
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            holderItem.gallery_list_carousel_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing depends on generic type and content type together; since && binds
                    // tighter than ||, any item of generic type "YouTube" goes to the YouTube
                    // player whatever its content type. Combinations matched by none of the
                    // branches do nothing.
                    if ("Videos".equalsIgnoreCase(mHomeContentList.get(position).getGenericType()) && mHomeContentList.get(position).getContentType().equalsIgnoreCase("video")) {
                        checkQualitySelectionThenVideoPlay(position);
                    } else if ("Live Tv".equalsIgnoreCase(mHomeContentList.get(position).getGenericType()) && mHomeContentList.get(position).getContentType().equalsIgnoreCase("youtube_video")
                            || "YouTube".equalsIgnoreCase(mHomeContentList.get(position).getGenericType())) {//Live tv  //youtube video
                        try {
                            Intent intent = new Intent(mContext, YouTube_Custom_Player.class);
                            intent.putExtra("streaming_url", mHomeContentList.get(position).getStreamingUrl());
                            intent.putExtra("youtubeContentType", "youtube_video");
                            intent.putExtra("classId", mHomeContentList.get(position).getClassId());
                            intent.putExtra("userName", mHomeContentList.get(position).getUserName());
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else if ("Live Tv".equalsIgnoreCase(mHomeContentList.get(position).getGenericType()) && mHomeContentList.get(position).getContentType().equalsIgnoreCase("streaming_video")) {//Live tv streaming_video
                        checkQualitySelectionThenLiveTVPlay(position);
                    }
                }
            });

        } else if (holder instanceof FacebookAdsHolder) {
            // Ad rows are recycled, so the ad is unregistered from any earlier view before it is
            // bound again.
            final FacebookAdsHolder holderAd = (FacebookAdsHolder) holder;
            NativeAd nativeAd = mHomeContentList.get(position).getNativeAd();
            nativeAd.unregisterView();

            // Ad Choices
            AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
            // The AdChoices container is emptied first so a recycled row never shows two AdChoices
            // views.
            if (holderAd.adChoicesContainer.getChildCount() > 0) {
                holderAd.adChoicesContainer.removeAllViews();
            }
            holderAd.adChoicesContainer.addView(adChoicesView, 0);

            holderAd.nativeAdTitle.setText(nativeAd.getAdvertiserName());
            holderAd.nativeAdBody.setText(nativeAd.getAdBodyText());
            holderAd.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space when the ad has no call to
            // action, so the row layout does not shift.
            holderAd.nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            holderAd.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            holderAd.sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(holderAd.nativeAdTitle);
            clickableViews.add(holderAd.nativeAdCallToAction);

            //register all view with NativeAd
            mHomeContentList.get(position).getNativeAd().registerViewForInteraction(holderAd.mView, holderAd.nativeAdMedia, holderAd.nativeAdIcon, clickableViews);
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return mHomeContentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ad check comes first but guards against null, so a null entry still reaches the
        // loading row case below.
        if (mHomeContentList.get(position) != null && mHomeContentList.get(position).isFacebookNativeAd()) {
            return FACEBOOK_AD_VIEW;
        } else {
            if (mHomeContentList.get(position) == null) {
                return TYPE_PROG_VIEW;
            } else {
                return VIEW_TYPE2;
            }
        }
    }

    /**
     * Reads the saved video quality choice; an empty string means none has been made yet. With no
     * choice and an adaptive URL, "auto" is saved with commit, a synchronous write, so the next
     * tap finds it and plays at once. With no choice and no adaptive URL, a streaming URL
     * containing "|" opens the quality dialog, while one without it plays directly with the
     * fall-back flag set. Any saved choice skips all of this and plays.
     */
    private void checkQualitySelectionThenVideoPlay(int position) {
        String streamingQualityKey = mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow", "");
        String adaptive_url = mHomeContentList.get(position).getAdaptiveUrl();
        String streaming_url = mHomeContentList.get(position).getStreamingUrl();
        if (streamingQualityKey != null && streamingQualityKey.equalsIgnoreCase("")) {
            if (adaptive_url != null && !adaptive_url.equalsIgnoreCase("")) {
                editor.putString("key_streaming_selected_position_video_movie_tvshow", "auto");
                editor.commit();
                gotoVideoPlayPage(position);
            } else {
                //contains "|" then goto streaming quality page.
                if (streaming_url.contains("|")) {
                    // Static flags on the dialog class are shared state read by other screens, so
                    // they are set here before the dialog or player starts.
                    StreamingQualityDialogCustomized.isFallBackVideoMovieTvshow = false;//for fall back
                    Intent intent = new Intent(mContext, StreamingQualityDialogCustomized.class);
                    intent.putExtra("delivery_url", streaming_url);
                    intent.putExtra("adaptive_url", adaptive_url);
                    intent.putExtra("screen_name", "video_movie_tvshow");
                    intent.putExtra("direct_play_page", "Videos");
                    Bundle bundle = new Bundle();
                    // The whole item is passed as a Serializable so the dialog can open the play
                    // page itself after a quality is picked.
                    bundle.putSerializable("myContentsList", mHomeContentList.get(position));
                    intent.putExtras(bundle);
                    // When the notification flag is on, the dialog is started in a new task and
                    // clears any copy of it above in the stack.
                    if (SplashActivity.isNotificationEnable) {//const for Notification enable for streaming dialogbox
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    mContext.startActivity(intent);
                    StreamingQualityDialogCustomized.onNegativeClickListener = StreamingQualityDialogCustomized.CLOSE_WITHOUT_SELECTION;
                } else {//no "|"  then directly play page
                    StreamingQualityDialogCustomized.isFallBackVideoMovieTvshow = true;//for fall back
                    gotoVideoPlayPage(position);
                }
            }
        } else {
            gotoVideoPlayPage(position);
        }
    }

    /**
     * Opens the video player with the item passed under "myContentsList"; a failed start is caught
     * and ignored, so the tap then has no effect.
     */
    private void gotoVideoPlayPage(int position) {
        try {
            Intent intent = new Intent(mContext, Videos_Content_Display_Free.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("myContentsList", mHomeContentList.get(position));
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as checkQualitySelectionThenVideoPlay, but it uses the live TV preference key, the
     * live TV fall-back flag, the "livetv" screen name and the live TV player, so a choice made
     * for one kind does not apply to the other.
     */
    private void checkQualitySelectionThenLiveTVPlay(int position) {
        String streamingQualityKey = mySharedPre.getString("key_streaming_selected_position_livetv", "");
        String adaptive_url = mHomeContentList.get(position).getAdaptiveUrl();
        String streaming_url = mHomeContentList.get(position).getStreamingUrl();
        if (streamingQualityKey != null && streamingQualityKey.equalsIgnoreCase("")) {
            if (adaptive_url != null && !adaptive_url.equalsIgnoreCase("")) {
                editor.putString("key_streaming_selected_position_livetv", "auto");
                editor.commit();
                gotoLiveTVPlayPage(position);
            } else {
                //contains "|" then goto streaming quality page.
                if (streaming_url.contains("|")) {
                    StreamingQualityDialogCustomized.isFallBackLivetv = false;//for fall back
                    Intent intent = new Intent(mContext, StreamingQualityDialogCustomized.class);
                    intent.putExtra("delivery_url", streaming_url);
                    intent.putExtra("adaptive_url", adaptive_url);
                    intent.putExtra("screen_name", "livetv");
                    intent.putExtra("direct_play_page", "Live TV");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("myContentsList", mHomeContentList.get(position));
                    intent.putExtras(bundle);
                    if (SplashActivity.isNotificationEnable) {//const for Notification enable for streaming dialogbox
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    mContext.startActivity(intent);
                    StreamingQualityDialogCustomized.onNegativeClickListener = StreamingQualityDialogCustomized.CLOSE_WITHOUT_SELECTION;
                } else {//no "|"  then directly play page
                    StreamingQualityDialogCustomized.isFallBackLivetv = true;//for fall back
                    gotoLiveTVPlayPage(position);
                }
            }
        } else {
            gotoLiveTVPlayPage(position);
        }
    }

    /**
     * Opens the live TV player with the item under "myContentsList"; a failed start is caught and
     * ignored.
     */
    private void gotoLiveTVPlayPage(int position) {
        try {
            Intent intent = new Intent(mContext, LiveTv_Content_Display_Free.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("myContentsList", mHomeContentList.get(position));
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Holds every view of a content card, looked up once when the holder is created and reused on
     * each bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final ImageView coverImage;
        public final ImageView backgroundCoverIv;
        public final ImageView rewarded_giff;
        public final CircleImageView handlerProfileImage;
        public final ImageView threeDots;
        public final CustomizedTextView mTextView;
        public final CustomizedTextView mHashTags;
        public final CustomizedTextView mTextViewDuration;
        public final CustomizedTextView txt_creatorName;
        public final CustomizedTextView txt_rolledCount;
        public final CustomizedTextView txt_view;
        public final CustomizedTextView txt_contentCreatedTime;
        public final CardView gallery_list_carousel_item;

        public ItemViewHolder(View view) {
            super(view);
            itemView = view;
            coverImage = (ImageView) itemView.findViewById(R.id.coverImage);
            backgroundCoverIv = (ImageView) itemView.findViewById(R.id.backgroundCoverIv);
            rewarded_giff = (ImageView) itemView.findViewById(R.id.rewarded_giff);
            handlerProfileImage = (CircleImageView) itemView.findViewById(R.id.profile_img);
            threeDots = (ImageView) itemView.findViewById(R.id.threeDots);

            mTextView = (CustomizedTextView) itemView.findViewById(R.id.text_description);
            mHashTags = (CustomizedTextView) itemView.findViewById(R.id.text_hashtags);

            mTextViewDuration = (CustomizedTextView) itemView.findViewById(R.id.text_duration);
            txt_creatorName = (CustomizedTextView) itemView.findViewById(R.id.txt_creatorName);
            txt_rolledCount = (CustomizedTextView) itemView.findViewById(R.id.txt_rolledCount);
            txt_view = (CustomizedTextView) itemView.findViewById(R.id.txt_view);

            txt_contentCreatedTime = (CustomizedTextView) itemView.findViewById(R.id.txt_contentCreatedTime);
            gallery_list_carousel_item = (CardView) itemView.findViewById(R.id.gallery_list_carousel_item);
            // Margins are set once here when the holder is made, not on each bind, since they do
            // not depend on the item.
            setPaddingAndMargin(gallery_list_carousel_item);
        }

    }

    /**
     * Holder for the loading row; bind only puts its progress bar into indeterminate mode.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Holder for a native ad row; the fields are filled from the ad on each bind and mView is the
     * whole row registered for interaction.
     */
    class FacebookAdsHolder extends RecyclerView.ViewHolder {

        public final View mView;
        LinearLayout adChoicesContainer;
        AdIconView nativeAdIcon;
        TextView nativeAdTitle;
        MediaView nativeAdMedia;
        TextView nativeAdSocialContext;
        TextView nativeAdBody;
        Button nativeAdCallToAction;
        TextView sponsoredLabel;

        public FacebookAdsHolder(View itemView) {
            super(itemView);
            mView = itemView;
            adChoicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);
            nativeAdIcon = (AdIconView) itemView.findViewById(R.id.native_ad_icon);
            nativeAdTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
            nativeAdMedia = (MediaView) itemView.findViewById(R.id.native_ad_media);
            nativeAdSocialContext = (TextView) itemView.findViewById(R.id.native_ad_social_context);
            nativeAdBody = (TextView) itemView.findViewById(R.id.native_ad_body);
            sponsoredLabel = (TextView) itemView.findViewById(R.id.native_ad_sponsored_label);
            nativeAdCallToAction = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
        }

    }

    /**
     * Turns space-separated tags into clickable spans by building anchor markup and splitting it
     * again. For "#a #bc" the markup is "<a href='#'>#a  </a><a href='#'>#bc  </a>", splitting on
     * the opening tag gives "", "#a  </a>" and "#bc  </a>", so two spans are made. Each span
     * covers the tag without its two padding spaces, e.g. "#a  " has length 4 and the span runs
     * from 0 to 2. The padding is still appended as plain text and keeps tags apart.
     */
    private void textAreaInit(ItemViewHolder mViewHolder, String hashtags) {

        String texts[] = hashtags.split("\\s+");
        String s = "";

        for (String tag : texts) {
            s = s + "<a href='#'>" + tag + "  </a>";
        }

        String htxt_part[] = s.split("<a href='#'>");
        SpannableString[] span = new SpannableString[htxt_part.length - 1];
        // Clears the plain text set during bind so the spans replace it rather than following it.
        mViewHolder.mHashTags.setText("");
        mViewHolder.mHashTags.append("");

        //Start with 1 as index 0 holds the text before the first link.
        for (int x = 1; x < htxt_part.length; x++) {
            String txtFinal[] = htxt_part[x].split("</a>");

            span[x - 1] = new SpannableString(txtFinal[0]);


            final String tagName = txtFinal[0];

            // The tag name is captured per span, so each tag opens the hashtag search for itself.
            span[x - 1].setSpan(new ClickableString(new View.OnClickListener() {

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
                    intent.putExtra("tag_name", tagName);
                    intent.putExtra("Api_Type", "searchwithhashtag_api");
                    intent.putExtra("screen_name", "#Tag Screen");
                    mContext.startActivity(intent);
                }
            }), 0, tagName.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mViewHolder.mHashTags.append(span[x - 1]);

            // String.split drops trailing empty strings, so for the markup built above txtFinal
            // usually has one element and this append is skipped through the caught exception.
            try {//text after the link, if there is any
                mViewHolder.mHashTags.append(Html.fromHtml(" \t " + txtFinal[1]));

            } catch (Exception e) {

            }

        }
        // Without a LinkMovementMethod the clickable spans would draw but not react to taps.
        makeLinksFocusable(mViewHolder);

    }


    /**
     * Make sure the text view has a movement method.
     */
    private void makeLinksFocusable(ItemViewHolder viewHolder) {
        // Installs the link movement method only when the view lacks one and its links are
        // clickable, then turns focus off again, since installing a movement method can make a
        // TextView focusable.
        MovementMethod m = viewHolder.mHashTags.getMovementMethod();

        if ((m == null || !(m instanceof LinkMovementMethod))) {
            if (viewHolder.mHashTags.getLinksClickable()) {
                viewHolder.mHashTags.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.mHashTags.setFocusable(false);
            }
        }
    }

    /**
     * Span that hands taps to a plain click listener and draws the text in a fixed link color with
     * no underline instead of the theme's link style.
     */
    private class ClickableString extends ClickableSpan {
        private View.OnClickListener mListener;

        public ClickableString(View.OnClickListener listener) {
            mListener = listener;
        }

        /**
         * Overrides a method: 点击事件的处理
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * Overrides a method: 各个属性的设置
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // The fixed color is also set as the paint color, so the span text ignores the view's
            // own text color.
            ds.linkColor = 0xffEEEEEE;//设置字体颜色
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);// 去掉下划线
        }
    }

    /**
     * Stores the reduced aspect ratio on the item at pos, e.g. 640x480 has a factor of 160 and
     * gives 4 and 3, which the cover listener then compares against 4:3 and 16:9.
     */
    private void CalculateResolution(int x, int y, int pos) {
        int gcf = greatestCommonFactor(x, y);
        mHomeContentList.get(pos).setWidthRatio(x / gcf);
        mHomeContentList.get(pos).setHeightRatio(y / gcf);
    }

    /**
     * Euclid's algorithm by recursion: (1920, 1080) goes to (1080, 840), (840, 240), (240, 120)
     * and (120, 0), giving 120.
     */
    private int greatestCommonFactor(int width, int height) {
        return (height == 0) ? width : greatestCommonFactor(height, width % height);
    }

}
