/*
 * Feeds a RecyclerView of video content rows from a list of content beans, and the entry at each
 * position picks the row kind: a null entry becomes a loading spinner, an entry flagged as a
 * Facebook native ad becomes an ad card, an entry whose generic type is "Load More" becomes a link
 * card, and anything else becomes a full video card. Binding fills a video card's titles, counts
 * and images, and wires its taps to profile, category, YouTube or video player screens. Taps on
 * plain videos first go through a streaming-quality check, which reads and writes a shared
 * preference and may open a quality picker before the player.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.SplashActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.ui.CustomizedTextView;
import com.brarario.launcher.ui.StreamingQualityDialogCustomized;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.youtube_player.YouTube_Custom_Player;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GalleryContentAdapter_Videos extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and matched in onCreateViewHolder; VIEW_TYPE2 is the
     * ordinary video card.
     */
    private static final int VIEW_TYPE2 = 0;
    private static final int TYPE_PROG_VIEW = 1;
    private static final int FACEBOOK_AD_VIEW = 2;
    private static final int TABOOLA_AD_VIEW = 3;
    private static final int LOAD_MORE_VIEW = 4;
    /**
     * Read by position on every bind and on every tap, so a tap resolves against whatever entry
     * sits at the captured index when the tap happens.
     */
    private ArrayList<CategoryWiseContentListItemBean> mHomeCategoryContentList;
    /**
     * Activity used to start every screen launched from a row, to load animators and to read
     * display density.
     */
    private Activity mContext;
    public static SharedPreferences mySharedPre;
    public static SharedPreferences.Editor editor;

    DisplayMetrics metrics;
    /**
     * Pixel width of the activity's default display, captured once in the constructor.
     */
    int widthDevice = 0;

    public GalleryContentAdapter_Videos(Activity context,
                                        ArrayList<CategoryWiseContentListItemBean> homeCategoryContentList) {
        this.mHomeCategoryContentList = homeCategoryContentList;
        this.mContext = context;
        metrics = new DisplayMetrics();
        // Fills metrics from the activity's own window manager, so the width matches the display
        // that activity uses.
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthDevice = metrics.widthPixels;

        // These preferences are static and shared by every adapter instance; each new adapter
        // replaces them.
        mySharedPre = mContext.getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
        editor = mySharedPre.edit();
    }

    /**
     * Below Lollipop, replaces the card's layout params with full width, wrap-content height and
     * fixed margins; on Lollipop and later the card is left as inflated. Each holder constructor
     * calls it, so it runs once per inflated view and not on every bind.
     */
    private void setPaddingAndMargin(CardView card) {
        float density = mContext.getResources().getDisplayMetrics().density;

        //convert dp to px
        int PADDING_LEFT_RIGHT = (int) (3 * density + 0.5f);
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.0, 3dp gives
        // (int)6.5 = 6px for sides and top, and 2dp gives (int)4.5 = 4px for the bottom.
        int PADDING_BOTTOM = (int) (2 * density + 0.5f);

        LinearLayout.LayoutParams lp;
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // findViewById yields null when a layout lacks the card id, and in that case the
            // margins are skipped.
            if (card != null) {
                lp.setMargins(PADDING_LEFT_RIGHT, PADDING_LEFT_RIGHT, PADDING_LEFT_RIGHT, PADDING_BOTTOM);
                card.setLayoutParams(lp);

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than progress, ad or load-more, VIEW_TYPE2 included, falls through
        // to the full video card layout.
        if (viewType == TYPE_PROG_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == FACEBOOK_AD_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_gallery_native_ads_videos, parent, false);
            return new FacebookAdsHolder(view);
        } else if (viewType == LOAD_MORE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_content_adapter_load_more, parent, false);
            return new LoadMoreHolder(view);
        }
         else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_content_adapter_videos, parent, false);
            return new ItemViewHolder(view);
        }

    }

    /**
     * Inflates a fresh animator set on each call and starts it on the given view; every bind of a
     * rewarded row calls it, so a recycled badge restarts its animation.
     */
    private void animateDiagonalPan(View imageView) {
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.in_animation);
        animatorSet.setTarget(imageView);
        animatorSet.start();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than on the view type; the final else assumes
        // any other holder is a ProgressViewHolder.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.mTextView.setText(mHomeCategoryContentList.get(position).getTitle());
            itemHolder.txt_creatorName.setText(mHomeCategoryContentList.get(position).getUserName());
            String rolledCount = mHomeCategoryContentList.get(position).getRolled();
            // A null or empty roll count clears both the count and its label, so a recycled card
            // does not keep the previous row's text.
            if (rolledCount != null && !rolledCount.equalsIgnoreCase("")) {
                itemHolder.txt_rolledCount.setText(rolledCount);
                itemHolder.txt_view.setText(R.string.rolls);
            } else {
                itemHolder.txt_rolledCount.setText("");
                itemHolder.txt_view.setText("");
            }

            itemHolder.txt_contentCreatedTime.setText(Utils.getDateDifference(mHomeCategoryContentList.get(position).getCreateDate()));
            String coverImageUrl = mHomeCategoryContentList.get(position).getLargeIconUrl();
            String creatorImageUrl = mHomeCategoryContentList.get(position).getWapUserIconUrl();
            // Glide is bound to the application instance rather than to the activity, and one
            // drawable serves both as placeholder while loading and as the image on failure.
            Glide.with(VURollApplication.getInstance()).load(coverImageUrl).transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                    .apply(new RequestOptions().placeholder(R.drawable.images_240_136).error(R.drawable.images_240_136))
                    .into(itemHolder.coverImage);

            //for rewarded...
            String isRewarded = mHomeCategoryContentList.get(position).getIsRewarded();
            // The badge shows only when the flag equals "true", ignoring case; every other value,
            // null included, sets it to GONE so it takes no space.
            if (isRewarded != null && !isRewarded.equalsIgnoreCase("") && isRewarded.equalsIgnoreCase("true")) {
                animateDiagonalPan(itemHolder.rewarded_giff);
                itemHolder.rewarded_giff.setVisibility(View.VISIBLE);

            } else {
                itemHolder.rewarded_giff.setVisibility(View.GONE);

            }

            // Creator avatar load, with ugc_handler as both placeholder and error image.
            Glide.with(VURollApplication.getInstance()).load(creatorImageUrl).transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                    .apply(new RequestOptions().placeholder(R.drawable.ugc_handler).error(R.drawable.ugc_handler))
                    .into(itemHolder.handlerProfileImage);

            // Every bind assigns new listeners; each captures this bind's position and reads the
            // list at that index when tapped.
            itemHolder.threeDots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.showDetailsForPopupMenu(view, mHomeCategoryContentList.get(position).getUserName(), mHomeCategoryContentList.get(position).getClassId());
                }
            });

            itemHolder.handlerProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the stored user name with the row's creator, ignoring case; a match
                    // opens the own-profile screen, otherwise the user-profile screen opens with
                    // the creator's follow state added.
                    boolean isMyOwnProfilePage = Preferences.getUserName(mContext).equalsIgnoreCase(mHomeCategoryContentList.get(position).getUserName());
                    // Any exception from building or starting the intent is caught and dropped,
                    // and the tap then does nothing.
                    try {
                        if (isMyOwnProfilePage) {
                            Intent in = new Intent(mContext, CategoryWiseContentActivity.class);
                            in.putExtra("user_name", mHomeCategoryContentList.get(position).getUserName());
                            in.putExtra("Api_Type", "my_profile_api");
                            in.putExtra("screen_name", "Own Profile Screen");
                            mContext.startActivity(in);
                        } else {
                            Intent in = new Intent(mContext, CategoryWiseContentActivity.class);
                            in.putExtra("user_name", mHomeCategoryContentList.get(position).getUserName());
                            in.putExtra("isFollwed", mHomeCategoryContentList.get(position).getUserAlredyFollow());
                            in.putExtra("Api_Type", "my_profile_api");
                            in.putExtra("screen_name", "User Profile Screen");
                            mContext.startActivity(in);
                        }
                    } catch (Exception e) {
                    }

                }
            });

            itemHolder.txt_creatorName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as the avatar tap, so the creator's name and avatar open the
                    // same profile screen.
                    boolean isMyOwnProfilePage = Preferences.getUserName(mContext).equalsIgnoreCase(mHomeCategoryContentList.get(position).getUserName());
                    try {
                        if (isMyOwnProfilePage) {
                            Intent in = new Intent(mContext, CategoryWiseContentActivity.class);
                            in.putExtra("user_name", mHomeCategoryContentList.get(position).getUserName());
                            in.putExtra("Api_Type", "my_profile_api");
                            in.putExtra("screen_name", "Own Profile Screen");
                            mContext.startActivity(in);
                        } else {
                            Intent in = new Intent(mContext, CategoryWiseContentActivity.class);
                            in.putExtra("user_name", mHomeCategoryContentList.get(position).getUserName());
                            in.putExtra("isFollwed", mHomeCategoryContentList.get(position).getUserAlredyFollow());
                            in.putExtra("Api_Type", "my_profile_api");
                            in.putExtra("screen_name", "User Profile Screen");
                            mContext.startActivity(in);
                        }
                    } catch (Exception e) {
                    }

                }
            });

            itemHolder.gallery_list_carousel_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a "Videos" generic type with content type "video" goes through the
                    // quality check. Because && binds tighter than ||, the YouTube branch matches
                    // either "Live Tv" with "youtube_video", or any "YouTube" generic type
                    // whatever its content type. Other combinations do nothing on tap.
                    if ("Videos".equalsIgnoreCase(mHomeCategoryContentList.get(position).getGenericType())
                            && mHomeCategoryContentList.get(position).getContentType().equalsIgnoreCase("video")) {
                        checkQualitySelectionThenPlay(position);
                    } else if ("Live Tv".equalsIgnoreCase(mHomeCategoryContentList.get(position).getGenericType()) &&
                            mHomeCategoryContentList.get(position).getContentType().equalsIgnoreCase("youtube_video")
                            || "YouTube".equalsIgnoreCase(mHomeCategoryContentList.get(position).getGenericType())) {
                        try {
                            // The YouTube player receives the row's streaming URL, a fixed content
                            // type of youtube_video, the class id and the user name.
                            Intent in = new Intent(mContext, YouTube_Custom_Player.class);
                            in.putExtra("streaming_url", mHomeCategoryContentList.get(position).getStreamingUrl());
                            in.putExtra("youtubeContentType", "youtube_video");
                            in.putExtra("classId", mHomeCategoryContentList.get(position).getClassId());
                            in.putExtra("userName", mHomeCategoryContentList.get(position).getUserName());
                            mContext.startActivity(in);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } else if (holder instanceof FacebookAdsHolder) {
            // Ad rows are left as inflated; nothing is bound to them here.
            return;
        } else if (holder instanceof LoadMoreHolder) {
            ((LoadMoreHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the category screen for the category carried by the load-more entry
                    // itself, with its follow state and name; the category id is converted to a
                    // String before it is added.
                    Intent in = new Intent(mContext, CategoryWiseContentActivity.class);
                    in.putExtra("isFollwed", mHomeCategoryContentList.get(position).getAlreadyFollowed());
                    in.putExtra("Category_Name", mHomeCategoryContentList.get(position).getCategoryName());
                    in.putExtra("Api_Type", "category_api");
                    in.putExtra("Category_ID", mHomeCategoryContentList.get(position).getCategoryId() + "");
                    in.putExtra("screen_name", "Category Screen");
                    mContext.startActivity(in);
                }
            });
            return;
        } else {
            ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
            // The spinner row tracks no progress value, so it is set indeterminate.
            viewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry: null spinner slots, ad entries and load-more entries as well as
        // videos.
        return mHomeCategoryContentList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The order of tests matters. The ad flag is tested before the Load More type, and each of
        // those first guards against null, so null is tested last. For example, a null entry fails
        // both guarded tests and returns TYPE_PROG_VIEW.
        if (mHomeCategoryContentList.get(position) != null && mHomeCategoryContentList.get(position).isFacebookNativeAd()) {

            return FACEBOOK_AD_VIEW;

        } else if (mHomeCategoryContentList.get(position) != null && mHomeCategoryContentList.get(position).getGenericType() != null && mHomeCategoryContentList.get(position).getGenericType().equalsIgnoreCase("Load More")) {

            return LOAD_MORE_VIEW;

        } else if (mHomeCategoryContentList.get(position) == null)
            return TYPE_PROG_VIEW;

        else
            return VIEW_TYPE2;
    }

    /**
     * Holds the video card's views, looked up once; the constructor also applies the pre-Lollipop
     * card margins.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView coverImage, rewarded_giff;
        public final CircleImageView handlerProfileImage;
        public final ImageView threeDots;
        public final CustomizedTextView mTextView;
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
            rewarded_giff = (ImageView) itemView.findViewById(R.id.rewarded_giff);
            handlerProfileImage = (CircleImageView) itemView.findViewById(R.id.profile_img);
            threeDots = (ImageView) itemView.findViewById(R.id.threeDots);
            mTextView = (CustomizedTextView) itemView.findViewById(R.id.text_description);
            mTextViewDuration = (CustomizedTextView) itemView.findViewById(R.id.text_duration);
            txt_creatorName = (CustomizedTextView) itemView.findViewById(R.id.txt_creatorName);
            txt_rolledCount = (CustomizedTextView) itemView.findViewById(R.id.txt_rolledCount);
            txt_view = (CustomizedTextView) itemView.findViewById(R.id.txt_view);
            txt_contentCreatedTime = (CustomizedTextView) itemView.findViewById(R.id.txt_contentCreatedTime);
            gallery_list_carousel_item = (CardView) itemView.findViewById(R.id.gallery_list_carousel_item);
            setPaddingAndMargin(gallery_list_carousel_item);
        }
    }

    /**
     * Static because it uses nothing from the adapter; it only keeps the spinner from
     * progressbar_item.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Non-static so that its constructor can call the adapter's setPaddingAndMargin on the card in
     * the load-more layout.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public LoadMoreHolder(View view) {
            super(view);
            mView = view;

            CardView load_more_view = ((CardView) mView.findViewById(R.id.gallery_list_carousel_item));
            setPaddingAndMargin(load_more_view);

        }


    }

    /**
     * Holds the native-ad card's views; it is non-static for the same reason as LoadMoreHolder,
     * and applies the margins to gallery_card_item.
     */
    class FacebookAdsHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final ImageView mAdImage;
        public final CircleImageView ads_icon;
        public final CustomizedTextView mAdTitle;
        public final CustomizedTextView mAdDesc;
        public final CustomizedTextView mAdCallToAction;
        public final RelativeLayout ad_layout;

        public FacebookAdsHolder(View view) {
            super(view);
            mView = view;
            mAdImage = (ImageView) mView.findViewById(R.id.ad_image);
            ads_icon = (CircleImageView) mView.findViewById(R.id.ads_icon);
            mAdTitle = (CustomizedTextView) mView.findViewById(R.id.ad_title);
            mAdDesc = (CustomizedTextView) mView.findViewById(R.id.txt_ads_description);
            mAdCallToAction = (CustomizedTextView) mView.findViewById(R.id.txt_ad_call_to_action);
            ad_layout = (RelativeLayout) mView.findViewById(R.id.ad_layout);

            CardView taboola_pic_card = (CardView) mView.findViewById(R.id.gallery_card_item);
            setPaddingAndMargin(taboola_pic_card);
        }
    }
//----------------------------------Streaming Quality Implementation Start-------------------------------------------------------------//

    private void checkQualitySelectionThenPlay(int currentPosition) {

        // An empty stored choice means no quality has been chosen yet, and a missing key also
        // reads as empty; any stored value, such as "auto", goes straight to the player.
        String selectedStreamingQualityPosition = mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow", "");
        String adaptiveUrl = mHomeCategoryContentList.get(currentPosition).getAdaptiveUrl();
        String contentUrl = mHomeCategoryContentList.get(currentPosition).getStreamingUrl();

        if (selectedStreamingQualityPosition != null && selectedStreamingQualityPosition.equalsIgnoreCase("")) {
            // With an adaptive URL, the choice is saved as auto with a synchronous commit before
            // the player launches, so later taps take the direct path.
            if (adaptiveUrl != null && !adaptiveUrl.equalsIgnoreCase("")) {
                // selectedStreamingQualityPosition assign auto
                editor.putString("key_streaming_selected_position_video_movie_tvshow", "auto");
                editor.commit();
                gotoVideoPlayPage(currentPosition);
            }
            else if (contentUrl != null && contentUrl.contains("|")) {

                // A streaming URL that contains a pipe opens the quality picker screen instead of
                // the player; the fallback flag is cleared first, and the picker gets both URLs,
                // the screen name, the target page and the whole bean.
                StreamingQualityDialogCustomized.isFallBackVideoMovieTvshow = false;
                Intent in = new Intent(mContext, StreamingQualityDialogCustomized.class);
                in.putExtra("delivery_url", contentUrl);
                in.putExtra("adaptive_url", adaptiveUrl);
                in.putExtra("screen_name", "video_movie_tvshow");
                in.putExtra("direct_play_page", "Videos");

                Bundle args = new Bundle();
                args.putSerializable("myContentsList", mHomeCategoryContentList.get(currentPosition));
                in.putExtras(args);

                // When the splash screen's notification flag is set, the picker starts with the
                // new-task and clear-top flags.
                if (SplashActivity.isNotificationEnable) {
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                mContext.startActivity(in);
                // The picker's static negative-click state is set to CLOSE_WITHOUT_SELECTION after
                // startActivity returns.
                StreamingQualityDialogCustomized.onNegativeClickListener = StreamingQualityDialogCustomized.CLOSE_WITHOUT_SELECTION;

            } else {
                //fallBack to normal streamning w/o any quality support.
                StreamingQualityDialogCustomized.isFallBackVideoMovieTvshow = true;
                // Neither an adaptive URL nor a pipe-separated URL is present, so the fallback
                // flag is set and the player opens with the single streaming URL the bean carries.
                gotoVideoPlayPage(currentPosition);
            }

        } else {
            // A choice is already stored, so the player opens with no picker.
            gotoVideoPlayPage(currentPosition);
        }

    }

    /**
     * Starts the free video player with the row's bean serialized under myContentsList; any
     * exception from launching is caught and ignored.
     */
    private void gotoVideoPlayPage(int currentPosition) {

        try {
            Intent in = new Intent(mContext, Videos_Content_Display_Free.class);
            Bundle args = new Bundle();
            args.putSerializable("myContentsList", mHomeCategoryContentList.get(currentPosition));
            in.putExtras(args);
            mContext.startActivity(in);

        } catch (Exception e) {
        }

    }

    //----------------------------------Streaming Quality Implementation Finish-------------------------------------------------------------//

}
