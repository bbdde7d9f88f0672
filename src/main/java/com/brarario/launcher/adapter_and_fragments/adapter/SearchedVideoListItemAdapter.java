/*
 * Binds a list of search-result beans to list rows, each shown either as a Facebook native ad or
 * as a content card with title, clickable hashtags, creator, roll count, age, cover image and
 * avatar. getView reuses rows through a ViewHolder kept in the row's tag, picks the ad or content
 * branch from the bean, and attaches click handlers that look the item up in the list again by
 * position when tapped. Taps open profile or hashtag screens in CategoryWiseContentActivity, or a
 * player chosen from the item's generic and content types. A per-adapter click counter decides
 * when a player is told to show an interstitial. Streaming-quality choices are read from the
 * preferences opened in the constructor and set to "auto" when empty.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.SplashActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.ui.CustomizedTextView;
import com.brarario.launcher.ui.StreamingQualityDialogCustomized;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.youtube_player.YouTube_Custom_Player;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for searched content; rows come from one layout whose ad container and content card
 * are shown or hidden per item.
 */
@SuppressWarnings("deprecation")
public class SearchedVideoListItemAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<CategoryWiseContentListItemBean> myContentsList;
	/**
	 * Holder of the row bound most recently; getView overwrites it on every call, and the click
	 * handlers read the list by position, not this field.
	 */
	private ViewHolder mVHolder;
	private Bitmap placeholder;
	private Context mContext;
	private AQuery aq;
	/**
	 * Counts player-opening taps across all rows of this adapter; the interstitial helpers reset
	 * it to 0 when it reaches the global interstitial count.
	 */
	private int clickCountForInterstitial = 0;
	public SharedPreferences mySharedPre;
	public SharedPreferences.Editor editor;

	public SearchedVideoListItemAdapter(Context mContext, List<CategoryWiseContentListItemBean> myContentsList) {

		this.mLayoutInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.aq = new AQuery(this.mContext);
		this.myContentsList = myContentsList;
		// The AQuery instance is used here only to fetch this cached placeholder bitmap.
		placeholder = aq.getCachedImage(R.drawable.brarario_320x180);

		// Preferences come from the application context under "BraraRio". The single editor is
		// shared by every handler and committed synchronously.
		mySharedPre = mContext.getApplicationContext().getSharedPreferences("BraraRio",Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
	}

	@Override
	public int getCount() {

		return this.myContentsList.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, not the bean, so callers of getItem get an Integer equal to
		// the index.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {

		View rowView=convertView;

		// A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
		// below run once per inflated row.
		if (null != rowView) {

			this.mVHolder = (ViewHolder) rowView.getTag();
		} else {

			rowView = mLayoutInflater.inflate(R.layout.searched_video_adapter_item, parent, false);

			this.mVHolder = new ViewHolder();
			mVHolder.native_ads_container_layout = (LinearLayout) rowView.findViewById(R.id.fb_native_ads_container);
			mVHolder.firstSpaceLayout = (LinearLayout) rowView.findViewById(R.id.first_space);
			mVHolder.coverImage = (ImageView) rowView.findViewById(R.id.coverImage);
			mVHolder.rewarded_giff = (ImageView) rowView.findViewById(R.id.rewarded_giff);
			mVHolder.handlerProfileImage = (CircleImageView) rowView.findViewById(R.id.profile_img);
			mVHolder.threeDots = (ImageView) rowView.findViewById(R.id.threeDots);
			mVHolder.mTextView = (CustomizedTextView) rowView.findViewById(R.id.text_description);
			mVHolder.mHashTags = (CustomizedTextView) rowView.findViewById(R.id.text_hashtags);
			mVHolder.mTextViewDuration = (CustomizedTextView) rowView.findViewById(R.id.text_duration);
			mVHolder.txt_creatorName = (CustomizedTextView) rowView.findViewById(R.id.txt_creatorName);
			mVHolder.txt_rolledCount = (CustomizedTextView) rowView.findViewById(R.id.txt_rolledCount);
			mVHolder.txt_view = (CustomizedTextView) rowView.findViewById(R.id.txt_view);
			mVHolder.txt_contentCreatedTime = (CustomizedTextView) rowView.findViewById(R.id.txt_contentCreatedTime);
			mVHolder.gallery_list_carousel_item = (CardView) rowView.findViewById(R.id.gallery_list_carousel_item);
			mVHolder.backgroundCoverIv = (ImageView) rowView.findViewById(R.id.backgroundCoverIv);
			// Margins are set once per newly inflated card, and only on old platform levels (see
			// setPaddingAndMargin).
			setPaddingAndMargin(mVHolder.gallery_list_carousel_item);

			rowView.setTag(mVHolder);
		}
		try {
			// Guards against a position past the end of the list; if it is past the end, the row
			// keeps whatever it showed before.
			if (null != myContentsList && myContentsList.size() > index) {

				// Ad rows hide the content card and bind the ad's own layout into the ad container
				// instead.
				if (myContentsList.get(index).isFacebookNativeAd()) {
					mVHolder.native_ads_container_layout.setVisibility(View.VISIBLE);
					mVHolder.gallery_list_carousel_item.setVisibility(View.GONE);

					// EXPLICITELY UNREGISTERING THE
					// AD
					myContentsList.get(index)
							.getNativeAd().unregisterView();
					// BINDING TEMPLATE - LAYOUT
					LayoutInflater inflater = LayoutInflater.from(mContext);
					// A fresh ad layout is inflated on every bind, including for recycled rows,
					// and the old one is removed just below.
					LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_ads_layout, mVHolder.native_ads_container_layout, false);
					// Clearing the container first keeps exactly one ad layout in a recycled row.
					if(mVHolder.native_ads_container_layout.getChildCount()>0)
						mVHolder.native_ads_container_layout.removeAllViews();

					mVHolder.native_ads_container_layout.addView(adView, 0);

					// Add the AdChoicesView
					LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
					AdChoicesView adChoicesView = new AdChoicesView(mContext, myContentsList.get(index).getNativeAd(), true);
					// Same clearing for the AdChoices slot, so a rebound row shows only this ad's
					// AdChoices view.
					if(adChoicesContainer.getChildCount()>0)
						adChoicesContainer.removeAllViews();
					adChoicesContainer.addView(adChoicesView, 0);

					// Create native UI using the ad metadata.
					AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
					TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
					MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
					TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
					TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
					TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
					Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

					// Setting the Text.
					nativeAdTitle.setText(myContentsList.get(index).getNativeAd().getAdvertiserName());
					nativeAdBody.setText(myContentsList.get(index).getNativeAd().getAdBodyText());
					nativeAdSocialContext.setText(myContentsList.get(index).getNativeAd().getAdSocialContext());
					// INVISIBLE rather than GONE keeps the button's space in the layout when the
					// ad has no call to action.
					nativeAdCallToAction.setVisibility(myContentsList.get(index).getNativeAd().hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
					nativeAdCallToAction.setText(myContentsList.get(index).getNativeAd().getAdCallToAction());
					sponsoredLabel.setText(myContentsList.get(index).getNativeAd().getSponsoredTranslation());

					// Create a list of clickable views
					List<View> clickableViews = new ArrayList<>();
					clickableViews.add(nativeAdTitle);
					clickableViews.add(nativeAdCallToAction);

					// Register the Title and CTA button to listen for clicks.
					myContentsList.get(index).getNativeAd().registerViewForInteraction(
							adView,
							nativeAdMedia,
							nativeAdIcon,
							clickableViews);


				} else {
					mVHolder.native_ads_container_layout.setVisibility(View.GONE);
					mVHolder.gallery_list_carousel_item.setVisibility(View.VISIBLE);

					// Only the first row shows the top spacer; later rows hide it because recycled
					// views may still have it visible.
					if (index == 0) {
						mVHolder.firstSpaceLayout.setVisibility(View.VISIBLE);
					} else {
						mVHolder.firstSpaceLayout.setVisibility(View.GONE);
					}
					mVHolder.mTextView.setText(myContentsList.get(index).getTitle());

					String getHashTag = myContentsList.get(index).getHashTag();
					// A null or empty hashtag string hides the hashtag line; otherwise
					// textAreaInit replaces the plain text set here with clickable words.
					if (getHashTag != null && !getHashTag.equalsIgnoreCase("")) {
						mVHolder.mHashTags.setVisibility(View.VISIBLE);
						mVHolder.mHashTags.setText(getHashTag);
						textAreaInit(mVHolder, getHashTag);
					} else {
						mVHolder.mHashTags.setVisibility(View.GONE);
					}

					mVHolder.txt_creatorName.setText(myContentsList.get(index).getUserName());

					String rolledCount = myContentsList.get(index).getRolled();
					// The empty case clears both texts so a recycled row does not keep the
					// previous item's roll count.
					if (rolledCount != null && !rolledCount.equalsIgnoreCase("")) {
						mVHolder.txt_rolledCount.setText(rolledCount);
						mVHolder.txt_view.setText(R.string.rolls);
					} else {
						mVHolder.txt_rolledCount.setText("");
						mVHolder.txt_view.setText("");
					}

					// TO Set timestamps
					mVHolder.txt_contentCreatedTime.setText(Utils.getDateDifference(myContentsList.get(index).getCreateDate()));


					// Glide
					String imageIconUrl = myContentsList.get(index).getLargeIconUrl();
					// Loads go through the application instance rather than the activity; the
					// drawable is shown while loading and also when the load fails.
					Glide.with(VURollApplication.getInstance()).load(imageIconUrl)
							.transition(GenericTransitionOptions.with(android.R.anim.fade_in))
							.apply(new RequestOptions().
									placeholder(R.drawable.images_320_180).error(R.drawable.images_320_180))
							.into(mVHolder.coverImage);

					String isRewarded = myContentsList.get(index).getIsRewarded();
					if (isRewarded != null && !isRewarded.equalsIgnoreCase("")) {
						// The badge is shown and animated only for the value "true", ignoring
						// case; any other or missing value hides it.
						if(isRewarded.equalsIgnoreCase("true")) {
							mVHolder.rewarded_giff.setVisibility(View.VISIBLE);
							animateDiagonalPan(mVHolder.rewarded_giff);
						}else{
							mVHolder.rewarded_giff.setVisibility(View.GONE);
						}
					} else {
						mVHolder.rewarded_giff.setVisibility(View.GONE);
					}

					// Glide
					String wapUserIcon = myContentsList.get(index).getWapUserIconUrl();
					Glide.with(VURollApplication.getInstance()).load(wapUserIcon)
							.transition(GenericTransitionOptions.with(android.R.anim.fade_in))
							.apply(new RequestOptions().
									placeholder(R.drawable.ugc_handler).error(R.drawable.ugc_handler))
							.into(mVHolder.handlerProfileImage);


					// The handler captures the position, not the bean, and reads the list again
					// when tapped.
					mVHolder.threeDots.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Utils.showDetailsForPopupMenu(v, myContentsList.get(index).getUserName(), myContentsList.get(index).getClassId());
						}
					});

					mVHolder.handlerProfileImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Compares the stored user name with the item's creator, ignoring
							// case; a match opens the own-profile variant without the follow-state
							// extra.
							boolean isMyOwnProfilePage = (Preferences.getUserName(mContext)).equalsIgnoreCase(myContentsList.get(index).getUserName());

							try {

								if (isMyOwnProfilePage) {

									Intent ownCategoryPage = new Intent(mContext, CategoryWiseContentActivity.class);
									ownCategoryPage.putExtra("user_name", myContentsList.get(index).getUserName());
									ownCategoryPage.putExtra("Api_Type", "my_profile_api");
									ownCategoryPage.putExtra("screen_name", "Own Profile Screen");
									mContext.startActivity(ownCategoryPage);
								}else {

									Intent ownCategoryPage = new Intent(mContext, CategoryWiseContentActivity.class);
									ownCategoryPage.putExtra("user_name", myContentsList.get(index).getUserName());
									// Only other users' profiles get the item's follow state.
									ownCategoryPage.putExtra("isFollwed", myContentsList.get(index).getUserAlredyFollow());
									ownCategoryPage.putExtra("Api_Type", "my_profile_api");
									ownCategoryPage.putExtra("screen_name", "User Profile Screen");
									mContext.startActivity(ownCategoryPage);

								}
							} catch (Exception e) {
								
							}
						}
					});

					
					// Same routing as the avatar tap, so the name and the avatar lead to the same
					// profile screen.
					mVHolder.txt_creatorName.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							boolean isMyOwnProfilePage = (Preferences.getUserName(mContext)).equalsIgnoreCase(myContentsList.get(index).getUserName());

							try {
								
								if (isMyOwnProfilePage) {

									Intent ownCategoryPage = new Intent(mContext, CategoryWiseContentActivity.class);
									ownCategoryPage.putExtra("user_name", myContentsList.get(index).getUserName());
									ownCategoryPage.putExtra("Api_Type", "my_profile_api");
									ownCategoryPage.putExtra("screen_name", "Own Profile Screen");
									mContext.startActivity(ownCategoryPage);
								}else {

										Intent ownCategoryPage = new Intent(mContext, CategoryWiseContentActivity.class);
									ownCategoryPage.putExtra("user_name", myContentsList.get(index).getUserName());
									ownCategoryPage.putExtra("isFollwed", myContentsList.get(index).getUserAlredyFollow());
									ownCategoryPage.putExtra("Api_Type", "my_profile_api");
									ownCategoryPage.putExtra("screen_name", "User Profile Screen");
									mContext.startActivity(ownCategoryPage);

								}
							} catch (Exception e) {
							
							}
						}
					});
					
					mVHolder.gallery_list_carousel_item.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Because && binds tighter than ||, any item whose generic type is
							// "YouTube" takes the second branch whatever its content type;
							// Videos+video and Live Tv+streaming_video go through the quality
							// checks.
							if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Videos")
									&& myContentsList.get(index).getContentType().equalsIgnoreCase("video")) {
								// VIDEO
								checkQualitySelectionThenVideoPlay(index);

							} else if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Live Tv")
									&& myContentsList.get(index).getContentType().equalsIgnoreCase("youtube_video") || myContentsList.get(index).getGenericType().equalsIgnoreCase("YouTube")) {
								// YOUTUBE VIDEO
								try {
									Intent youtubeVideo = new Intent(mContext, YouTube_Custom_Player.class);
									youtubeVideo.putExtra("streaming_url", myContentsList.get(index).getStreamingUrl());
									youtubeVideo.putExtra("youtubeContentType", "youtube_video");
									youtubeVideo.putExtra("classId", myContentsList.get(index).getClassId());
									youtubeVideo.putExtra("userName", myContentsList.get(index).getUserName());
									mContext.startActivity(youtubeVideo);
								} catch (Exception e) {

								}

							} else if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Live Tv")
									&& myContentsList.get(index).getContentType().equalsIgnoreCase("streaming_video")) {
								// LIVE TV VIDEO
								checkQualitySelectionThenLiveTVPlay(index);
							}
						}
					});


				}

				
			}
		} catch (Exception e) {
		}
		
		
		// Set after the try block, so it is attached for every row, ad rows included; a view keeps
		// one click listener, so this one is what a tap on the card runs.
		mVHolder.gallery_list_carousel_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Videos")
						&& myContentsList.get(index).getContentType().equalsIgnoreCase("video")) {
					// VIDEO

					try {
						String selectedQuality = mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow","");
						// An empty stored quality becomes "auto" before the player opens; a
						// quality already stored is left untouched.
						if(selectedQuality != null && selectedQuality.equalsIgnoreCase("")) {
							editor.putString("key_streaming_selected_position_video_movie_tvshow", "auto");
							editor.commit();
						}

						// Each tap advances the shared counter; the player is told to show an
						// interstitial only on the tap that reaches the global count.
						boolean isFbInterstitialNeedToShow = isFbInterstitialNeedToShowYoutube();
						Intent videoContentDisplay = new Intent(mContext,	Videos_Content_Display_Free.class);
						Bundle myData = new Bundle();
						myData.putBoolean("is_fb_interstitial_on", isFbInterstitialNeedToShow);
						myData.putSerializable("myContentsList",myContentsList.get(index));
						videoContentDisplay.putExtras(myData);
						mContext.startActivity(videoContentDisplay);
					} catch (Exception e) {

					}

				} else if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Live Tv")
						&& myContentsList.get(index).getContentType().equalsIgnoreCase("youtube_video") || myContentsList.get(index).getGenericType().equalsIgnoreCase("YouTube")) {
					// YOUTUBE VIDEO

					try {
						// The result is discarded here, but the call still advances the counter,
						// so YouTube taps count toward the next interstitial.
						isFbInterstitialNeedToShowYoutube();
						Intent youtubeVideo = new Intent(mContext, YouTube_Custom_Player.class);
						youtubeVideo.putExtra("streaming_url", myContentsList.get(index).getStreamingUrl());
						youtubeVideo.putExtra("youtubeContentType", "youtube_video");
						youtubeVideo.putExtra("classId", myContentsList.get(index).getClassId());
						youtubeVideo.putExtra("userName", myContentsList.get(index).getUserName());
						mContext.startActivity(youtubeVideo);
					} catch (Exception e) {

					}

				} else if (myContentsList.get(index).getGenericType().equalsIgnoreCase("Live Tv")
						&& myContentsList.get(index).getContentType().equalsIgnoreCase("streaming_video")) {
					// LIVE TV VIDEO

					try {
						// Live TV keeps its own quality key, separate from the video one above.
						String selectedQuality = mySharedPre.getString("key_streaming_selected_position_livetv","");
						if(selectedQuality != null && selectedQuality.equalsIgnoreCase("")) {
							editor.putString("key_streaming_selected_position_livetv", "auto");
							editor.commit();
						}

						boolean isFbInterstitialNeedToShow =  isFbInterstitialNeedToShowYoutube();
						Intent videoContentDisplay = new Intent(mContext, LiveTv_Content_Display_Free.class);
						Bundle myData = new Bundle();
						myData.putBoolean("is_fb_interstitial_on", isFbInterstitialNeedToShow);
						myData.putSerializable("myContentsList", myContentsList.get(index));
						// Live TV also gets the class id as its own extra, besides the serialized
						// bean.
						myData.putString("class_id", myContentsList.get(index).getClassId());
						videoContentDisplay.putExtras(myData);
						mContext.startActivity(videoContentDisplay);
					} catch (Exception e) {

					}

				}
			}
		});
		
		

		return rowView;
	}



	/**
	 * Holds the row's child views so recycled rows skip the lookups; one holder per inflated row.
	 */
	static class ViewHolder {
		CardView gallery_list_carousel_item;
		LinearLayout native_ads_container_layout,firstSpaceLayout;
		ImageView coverImage,rewarded_giff,backgroundCoverIv,threeDots;
		CircleImageView handlerProfileImage;
		CustomizedTextView mTextView,txt_creatorName,txt_rolledCount,txt_view,mTextViewDuration,mHashTags,txt_contentCreatedTime;
		
	}

	/**
	 * Increments the counter and returns true only when it equals the global count, then resets
	 * it; with a count of 3, taps 1 and 2 return false, tap 3 returns true and the counter goes
	 * back to 0.
	 */
	private boolean isFbInterstitialNeedToShowYoutube() {
		clickCountForInterstitial++;
		if ((Global_Constants.interstitialAdsCount == clickCountForInterstitial) ) {
			clickCountForInterstitial = 0;
			return true;
		}
		return false;
	}

	/**
	 * Same counting as isFbInterstitialNeedToShowYoutube, but when the count is reached it shows
	 * the application's Facebook interstitial directly instead of returning a flag.
	 */
	private void updateClickCountForDisplayInterstitial() {
		clickCountForInterstitial++;
		if (Global_Constants.interstitialAdsCount == clickCountForInterstitial) {

			// ====================================================================
			// DISPLAYING FACEBOOK INTERSTITIAL AD
			try {
				// The ad is shown only if it exists and has finished loading; otherwise the count
				// still resets below.
				if ((null != VURollApplication.facebookInterstitialAd) && (VURollApplication.facebookInterstitialAd.isAdLoaded())) {
					VURollApplication.facebookInterstitialAd.show();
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
	 * Span that forwards taps to a listener and draws its text in a fixed colour without
	 * underline.
	 */
	private class ClickableString extends ClickableSpan {
		private View.OnClickListener mListener;
		public ClickableString(View.OnClickListener listener){
			mListener = listener;
		}
		@Override
		public void  onClick(View v){
			mListener.onClick(v);
		}
		@Override
		public void updateDrawState(TextPaint ds) {
			// linkColor is set first and then used as the paint colour, so every hashtag word is
			// drawn in this ARGB value.
			ds.linkColor = 0xFFEEEEEE;
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Loads the animator set from resources on each call and starts it on the badge, so each bind
	 * of a rewarded row restarts it.
	 */
	private void animateDiagonalPan(View view){
		final AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.in_animation);
		animatorSet.setTarget(view);
		animatorSet.start();
	}

	/**
	 * Converts 3 dp and 2 dp to pixels and, on levels before Lollipop only, gives the card those
	 * side/top and bottom margins; newer levels keep the layout's own parameters.
	 */
	private void setPaddingAndMargin(CardView cardView){
		float scale = mContext.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.0, 3 dp gives
		// 6.5, so 6 px, and 2 dp gives 4.5, so 4 px.
		int dpAsPixels = (int) (3*scale + 0.5f);
		int dpAsBottomPixels = (int) (2*scale + 0.5f);
		LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			if (cardView != null){
				cardViewParams.setMargins(dpAsPixels, dpAsPixels, dpAsPixels, dpAsBottomPixels);
				cardView.setLayoutParams(cardViewParams);
			}
		}
	}

	/**
	 * Turns a space-separated hashtag string into one clickable span per word, each opening the
	 * hashtag search screen for that word.
	 */
	private void textAreaInit(final ViewHolder holder, String fullString) {
		String[] splitBySpaces = fullString.split("\\s+");
		String a = "";
		for (String word : splitBySpaces) {
			// Each word gets two trailing spaces inside its tag; the span below stops two
			// characters early so those spaces are not clickable.
			a += "<a href='#'>" + word + "  </a>";
		}

		// Splitting on the opening tag leaves an empty first element, so "#fun #music" gives ["",
		// "#fun  </a>", "#music  </a>"] and the loop starts at 1.
		String[] allContent = a.split("<a href='#'>");

		// One span per word: the array length is the element count minus the leading empty
		// element.
		final SpannableString words[] = new SpannableString[allContent.length - 1];

		// Clears the plain text set by getView before the spans are appended.
		holder.mHashTags.setText("");
		holder.mHashTags.append("");
		for (int i = 1; i < allContent.length; i++) {


			String[] parts = allContent[i].split("</a>");

			// parts[0] is the word plus its two spaces, e.g. "#fun  " from "#fun  </a>".
			words[i - 1] = new SpannableString(parts[0]);

			final String finalstring = parts[0];

			words[i - 1].setSpan(new ClickableString(new View.OnClickListener() {
				@Override
				public void onClick(View widget) {

					Intent hashTagPage = new Intent(mContext, CategoryWiseContentActivity.class);
					hashTagPage.putExtra("tag_name", finalstring);
					hashTagPage.putExtra("Api_Type", "searchwithhashtag_api");
					hashTagPage.putExtra("screen_name", "#Tag Screen");
					mContext.startActivity(hashTagPage);
				}
			}), 0, finalstring.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


			holder.mHashTags.append(words[i - 1]);
			try {
				// parts[1] exists only when text follows the closing tag; otherwise split drops
				// the trailing empty piece, the index exception is caught and nothing is appended.
				holder.mHashTags.append(Html.fromHtml(" \t " + parts[1]));
			} catch (Exception e) {

			}
		}
		// Called after all spans are appended so the text view dispatches taps on them.
		makeLinksFocusable(holder);
	}

	/**
	 * Installs LinkMovementMethod only when a different or no movement method is set and the view
	 * allows link clicks.
	 */
	private void makeLinksFocusable(ViewHolder vHolder) {
		MovementMethod m = vHolder.mHashTags.getMovementMethod();
		if ((m == null) || !(m instanceof LinkMovementMethod)) {
			if (vHolder.mHashTags.getLinksClickable()) {
				vHolder.mHashTags.setMovementMethod(LinkMovementMethod.getInstance());
				// Setting a movement method makes the text view focusable; turning that off keeps
				// it from taking focus from the list row.
				vHolder.mHashTags.setFocusable(false);
			}
		}
	}
	
	
	/**
	 * Routes a video tap by stored quality and the item's URLs: with a stored quality, play at
	 * once; with none, store "auto" and play if an adaptive URL exists, else open the quality
	 * dialog if the streaming URL holds "|", else play in fallback mode.
	 */
	private void checkQualitySelectionThenVideoPlay(int index) {
		String currentVideoQuality = mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow","");
		String adaptiveUrl = myContentsList.get(index).getAdaptiveUrl();
		String contentStreamingUrl = myContentsList.get(index).getStreamingUrl();
		if(currentVideoQuality != null && currentVideoQuality.equalsIgnoreCase("")) {
			if(adaptiveUrl != null && !adaptiveUrl.equalsIgnoreCase("")) {
				editor.putString("key_streaming_selected_position_video_movie_tvshow", "auto");
				editor.commit();
				gotoVideoPlayPage(index);
			}else if(contentStreamingUrl.contains("|")) {
				StreamingQualityDialogCustomized.isFallBackVideoMovieTvshow = false;
				Intent streamQualityChooseDialog = new Intent(mContext, StreamingQualityDialogCustomized.class);
				streamQualityChooseDialog.putExtra("delivery_url", contentStreamingUrl);
				streamQualityChooseDialog.putExtra("adaptive_url", adaptiveUrl);
				streamQualityChooseDialog.putExtra("screen_name", "video_movie_tvshow");
				streamQualityChooseDialog.putExtra("direct_play_page", "Videos");
				Bundle myData = new Bundle();
				myData.putSerializable("myContentsList",	myContentsList.get(index));
				streamQualityChooseDialog.putExtras(myData);
				// When SplashActivity's notification flag is set, the dialog starts with NEW_TASK
				// and CLEAR_TOP flags.
				if(SplashActivity.isNotificationEnable) {
					streamQualityChooseDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					streamQualityChooseDialog.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				mContext.startActivity(streamQualityChooseDialog);

				// The dialog's static negative-click state is set right after starting it.
				StreamingQualityDialogCustomized.onNegativeClickListener = StreamingQualityDialogCustomized.CLOSE_WITHOUT_SELECTION;

			}else{
				// No adaptive URL and no "|" means a single URL; the static fallback flag tells
				// the dialog class that playback went straight to the player.
				StreamingQualityDialogCustomized.isFallBackVideoMovieTvshow = true;
				gotoVideoPlayPage(index);
			}
		}else {
			gotoVideoPlayPage(index);
		}
	}

	/**
	 * Opens the video player with the serialized bean only, without the interstitial flag used by
	 * the card tap handler.
	 */
	private void gotoVideoPlayPage(int index) {
		try {
			Intent intent = new Intent(mContext, Videos_Content_Display_Free.class);
			Bundle mydata = new Bundle();
			mydata.putSerializable("myContentsList",	myContentsList.get(index));
			intent.putExtras(mydata);
			mContext.startActivity(intent);
		}catch (Exception e){

		}
	}

	/**
	 * Same quality routing as checkQualitySelectionThenVideoPlay, using the Live TV preference
	 * key, fallback flag and dialog extras.
	 */
	private void checkQualitySelectionThenLiveTVPlay(int index) {
		String currentVideoQuality = mySharedPre.getString("key_streaming_selected_position_livetv","");
		String adaptiveUrl = myContentsList.get(index).getAdaptiveUrl();
		String contentStreamingUrl = myContentsList.get(index).getStreamingUrl();
		if(currentVideoQuality != null && currentVideoQuality.equalsIgnoreCase("")) {
			if(adaptiveUrl != null && !adaptiveUrl.equalsIgnoreCase("")) {
				editor.putString("key_streaming_selected_position_livetv", "auto");
				editor.commit();
				gotoLiveTVPlayPage(index);
			}else if(contentStreamingUrl.contains("|")) {
				StreamingQualityDialogCustomized.isFallBackLivetv = false;
				Intent streamQualityChooseDialog = new Intent(mContext, StreamingQualityDialogCustomized.class);
				streamQualityChooseDialog.putExtra("delivery_url", contentStreamingUrl);
				streamQualityChooseDialog.putExtra("adaptive_url", adaptiveUrl);
				streamQualityChooseDialog.putExtra("screen_name", "livetv");
				streamQualityChooseDialog.putExtra("direct_play_page", "Live TV");
				Bundle myData = new Bundle();
				myData.putSerializable("myContentsList",	myContentsList.get(index));
				streamQualityChooseDialog.putExtras(myData);
				if(SplashActivity.isNotificationEnable) {
					streamQualityChooseDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					streamQualityChooseDialog.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				mContext.startActivity(streamQualityChooseDialog);

				StreamingQualityDialogCustomized.onNegativeClickListener = StreamingQualityDialogCustomized.CLOSE_WITHOUT_SELECTION;


			}else{
				StreamingQualityDialogCustomized.isFallBackLivetv = true;
				gotoLiveTVPlayPage(index);
			}
		}else {
			gotoLiveTVPlayPage(index);
		}
	}

	/**
	 * Opens the Live TV player with only the serialized bean; a failure to start is caught and
	 * ignored.
	 */
	private void gotoLiveTVPlayPage(int index) {
		try {
			Intent intent = new Intent(mContext, LiveTv_Content_Display_Free.class);
			Bundle mydata = new Bundle();
			mydata.putSerializable("myContentsList",	myContentsList.get(index));
			intent.putExtras(mydata);
			mContext.startActivity(intent);
		}catch (Exception e){

		}
	}
	
	
}
