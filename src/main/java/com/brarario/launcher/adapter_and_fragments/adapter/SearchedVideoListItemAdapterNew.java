/*
 * Binds search results to a RecyclerView that mixes three row kinds: a null entry becomes a
 * loading row, an entry flagged as a Facebook native ad becomes an ad row, and any other entry
 * becomes a content card. Each card loads its cover through Glide, reduces the image size to an
 * aspect ratio stored back on the bean, and picks a stretched or blurred-backdrop layout from it.
 * Taps route by generic and content type to the video, live TV or YouTube players, or open a
 * creator profile or hashtag search. Streaming quality choices persist in shared preferences, and
 * a per-adapter click counter decides when a playback launch carries an interstitial flag.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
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

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Row positions map one-to-one to myContentsList entries, and the list is kept by reference, so
 * changes the caller makes to that same list show up in getItemCount and in click handlers.
 */
public class SearchedVideoListItemAdapterNew extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

	private Context mContext;
	private List<CategoryWiseContentListItemBean> myContentsList;
	private Bitmap placeholder;
	private AQuery aq;
	private Activity activity;
	/**
	 * Counts interstitial-eligible launches for this adapter instance and goes back to zero each
	 * time it reaches Global_Constants.interstitialAdsCount.
	 */
	private int clickCountForInterstitial = 0;
	/**
	 * View type codes returned by getItemViewType and matched in onCreateViewHolder; any value
	 * other than 1 or 2 inflates a content card.
	 */
	private final int VIEW_TYPE2 = 0;
	private final int TYPE_PROG_VIEW = 1;
	private final int FACEBOOK_AD_VIEW = 2;
	
	public SharedPreferences mySharedPre;
	public SharedPreferences.Editor editor;
	
	public SearchedVideoListItemAdapterNew(Context mContext, Activity activity, List<CategoryWiseContentListItemBean> myContentsList) {
		this.mContext = mContext;
		this.activity = activity;
		aq = new AQuery(this.mContext);
		this.myContentsList = myContentsList;
		placeholder = aq.getCachedImage(R.drawable.brarario_320x180);
		
		// Streaming quality choices are kept in the "BraraRio" preferences file under separate keys
		// for videos and live TV.
		mySharedPre = this.mContext.getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		// One editor is created here and reused for every write in this adapter; commit writes
		// synchronously on the calling thread.
		editor = mySharedPre.edit();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		 RecyclerView.ViewHolder vh;
         View view;
		 // Progress rows use the holder class from HomeTabVerticalAdapter. The bind step only
		 // handles ItemViewHolder and FacebookAdsHolder, so progress rows are left as inflated.
		 if (viewType == TYPE_PROG_VIEW) {
	        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
	        vh = new HomeTabVerticalAdapter.ProgressViewHolder(view);
	      } else if(viewType == FACEBOOK_AD_VIEW){
	    	  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_ads_layout, parent, false);
	         vh = new FacebookAdsHolder(view);
		 }else {
		    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searched_video_adapter_item, parent, false);
		    vh = new ItemViewHolder(view);
	      }
		return vh;
	}
	
	@Override
    public int getItemViewType(int position) {
		// Null entries act as loading markers, so the null check has to run before
		// isFacebookNativeAd is called.
		if(myContentsList.get(position) != null && myContentsList.get(position).isFacebookNativeAd()) {
			return FACEBOOK_AD_VIEW;
		} else {
			return myContentsList.get(position) == null ? TYPE_PROG_VIEW : VIEW_TYPE2;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// position is captured final here, so every listener set below looks up the entry at this
		// index when it is clicked, not the bean bound now.
		if(holder instanceof ItemViewHolder) {
			final ItemViewHolder mVHolder = (ItemViewHolder) holder;
			// Holders are recycled, so each visibility below is set explicitly in both directions
			// to clear what the previous entry left on this holder.
			if(myContentsList != null && myContentsList.size() > position) {
				mVHolder.native_ads_container_layout.setVisibility(View.GONE);
				mVHolder.gallery_list_carousel_item.setVisibility(View.VISIBLE);
				if (position == 0) {
					mVHolder.firstSpaceLayout.setVisibility(View.VISIBLE);
				} else {
					mVHolder.firstSpaceLayout.setVisibility(View.GONE);
				}
				
				mVHolder.mTextView.setText(myContentsList.get(position).getTitle());
				
				String hashTagsOfContents = myContentsList.get(position).getHashTag();
				if (hashTagsOfContents != null && !hashTagsOfContents.equalsIgnoreCase("")) {
					mVHolder.mHashTags.setVisibility(View.VISIBLE);
					mVHolder.mHashTags.setText(hashTagsOfContents);
					// textAreaInit replaces the plain text just set with one clickable span per
					// tag.
					textAreaInit(mVHolder, hashTagsOfContents);
				} else {
					mVHolder.mHashTags.setVisibility(View.GONE);
				}
				
				
				mVHolder.txt_creatorName.setText(myContentsList.get(position).getUserName());
				
				String rolledCount = myContentsList.get(position).getRolled();
				// The count and its label are set or cleared together, so a recycled row never
				// shows a label without a count.
				if (rolledCount != null && !rolledCount.equalsIgnoreCase("")) {
					mVHolder.txt_rolledCount.setText(rolledCount);
					mVHolder.txt_view.setText(R.string.rolls);
				} else {
					mVHolder.txt_rolledCount.setText("");
					mVHolder.txt_view.setText("");
				}
				
				mVHolder.txt_contentCreatedTime.setText(Utils.getDateDifference(myContentsList.get(position).getCreateDate()));
				
				final String largeIconUrl = myContentsList.get(position).getLargeIconUrl();
				// The request uses the application context, so it follows the app lifecycle. The
				// listener runs before Glide sets the image, and returning false lets Glide still
				// deliver the drawable to coverImage.
				Glide.with(VURollApplication.getInstance()).load(largeIconUrl).addListener(new RequestListener<Drawable>() {
		              @Override
		              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		            	  // A new search may have emptied the list while this image loaded.
		            	  if (position >= myContentsList.size()) {
		            		  return false;
		            	  }
		            	  // Intrinsic size drives the ratio. For example, 1280x720 reduces by 80
		            	  // to 16:9, and 640x480 reduces by 160 to 4:3.
		            	  int width = resource.getIntrinsicWidth();                           
		                  int height = resource.getIntrinsicHeight();
		                  
		                  CalculateResolution(width, height, position);
		            	  
		            	  mVHolder.coverImage.setImageDrawable(resource);
		            	  // && binds tighter than ||, so this matches exactly 4:3 or 16:9. Those
		            	  // images are stretched to fill, and the backdrop request is cleared and
		            	  // hidden. Any other ratio, such as 9:16, is centred over a blurred copy.
		            	  if (myContentsList.get(position).getWidthRatio() == 4 && myContentsList.get(position).getHeightRatio() == 3
								|| myContentsList.get(position).getWidthRatio() == 16 && myContentsList.get(position).getHeightRatio() == 9) {
		            		  mVHolder.coverImage.setScaleType(ScaleType.FIT_XY);
		            		  Glide.with(VURollApplication.getInstance()).clear(mVHolder.backgroundCoverIv);
		            		  mVHolder.backgroundCoverIv.setVisibility(View.INVISIBLE);
		            	  } else {
		            		  mVHolder.coverImage.setScaleType(ScaleType.FIT_CENTER);
		            		  mVHolder.backgroundCoverIv.setVisibility(View.VISIBLE);
		            		  
							  // Loads the same URL a second time through a blur transformation
							  // into the view behind the centred cover.
							  Glide.with(VURollApplication.getInstance()).load(largeIconUrl)
							  .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 10)).dontAnimate()
							  .placeholder(R.drawable.images_320_180).error(R.drawable.images_320_180))
							  .into(mVHolder.backgroundCoverIv);

		            	  }
		                  return false;
		              }
		              @Override
		              public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		                  return false;
		              }
		          }).transition(GenericTransitionOptions.with(android.R.anim.fade_in)).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.images_320_180)
						  .error(R.drawable.images_320_180)).into(mVHolder.coverImage);
		        
				String strIsRewarded = myContentsList.get(position).getIsRewarded();
				// Only the value "true", in any letter case, shows the rewarded badge and starts
				// its animation.
				if (strIsRewarded != null && !strIsRewarded.equalsIgnoreCase("") && strIsRewarded.equalsIgnoreCase("true")) {
					mVHolder.rewarded_giff.setVisibility(View.VISIBLE);
					animateDiagonalPan(mVHolder.rewarded_giff);
				} else {
					mVHolder.rewarded_giff.setVisibility(View.GONE);
				}
				
				final String wapUserIconUrl = myContentsList.get(position).getWapUserIconUrl();
	       		Glide.with(VURollApplication.getInstance()).load(wapUserIconUrl).transition(GenericTransitionOptions.with(android.R.anim.fade_in)).apply( 
						new RequestOptions().placeholder(R.drawable.ugc_handler).error(R.drawable.ugc_handler)).into(mVHolder.handlerProfileImage);
				
	       		mVHolder.threeDots.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The overflow menu receives this row's creator name and class id, read at
						// tap time.
						Utils.showDetailsForPopupMenu(v, myContentsList.get(position).getUserName(), myContentsList.get(position).getClassId());
					}
				});
				
				mVHolder.handlerProfileImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Names are compared ignoring case. The own-profile intent leaves out the
						// follow flag that the other-user intent carries.
						boolean isOwnContent = Preferences.getUserName(mContext).equalsIgnoreCase(myContentsList.get(position).getUserName());
						
						// Any exception while building or starting the profile intent is
						// swallowed, so a failed launch leaves the user on this screen.
						try {
							if (isOwnContent) {
								Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
								intent.putExtra("user_name", myContentsList.get(position).getUserName());
								intent.putExtra("Api_Type", "my_profile_api");
								intent.putExtra("screen_name", "Own Profile Screen");
								mContext.startActivity(intent);
							} else {
								Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
								intent.putExtra("user_name", myContentsList.get(position).getUserName());
								intent.putExtra("isFollwed", myContentsList.get(position).getUserAlredyFollow());
								intent.putExtra("Api_Type", "my_profile_api");			
								intent.putExtra("screen_name", "User Profile Screen");
								mContext.startActivity(intent);
							}
						} catch (Exception e) {
							
						}
					}
				});
				
				// Tapping the creator's name opens the same profile screens, with the same extras,
				// as tapping the avatar.
				mVHolder.txt_creatorName.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						boolean isOwnContent = Preferences.getUserName(mContext).equalsIgnoreCase(myContentsList.get(position).getUserName());
						 
						try {
							if (isOwnContent) {
								Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
								intent.putExtra("user_name", myContentsList.get(position).getUserName());
								intent.putExtra("Api_Type", "my_profile_api");
								intent.putExtra("screen_name", "Own Profile Screen");
								mContext.startActivity(intent);
							} else {
								Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
								intent.putExtra("user_name", myContentsList.get(position).getUserName());
								intent.putExtra("isFollwed", myContentsList.get(position).getUserAlredyFollow());
								intent.putExtra("Api_Type", "my_profile_api");			
								intent.putExtra("screen_name", "User Profile Screen");
								mContext.startActivity(intent);
							}
						} catch (Exception e) {
							
						}
					}
				});
				
				
				mVHolder.gallery_list_carousel_item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Routing order: Videos with content type video goes through the video
						// quality check. Live Tv with youtube_video, or any YouTube generic type,
						// opens the YouTube player. Live Tv with streaming_video goes through the
						// live TV quality check. Other combinations do nothing.
						if ("Videos".equalsIgnoreCase(myContentsList.get(position).getGenericType()) 
								&& myContentsList.get(position).getContentType().equalsIgnoreCase("video")){
							checkQualitySelectionThenVideoPlay(position);
						} else if ("Live Tv".equalsIgnoreCase(myContentsList.get(position).getGenericType()) 
								&& myContentsList.get(position).getContentType().equalsIgnoreCase("youtube_video") 
								|| "YouTube".equalsIgnoreCase(myContentsList.get(position).getGenericType())) {
							try {
								Intent intent = new Intent(mContext, YouTube_Custom_Player.class);
								 intent.putExtra("streaming_url", myContentsList.get(position).getStreamingUrl());
								 intent.putExtra("youtubeContentType", "youtube_video");
								 intent.putExtra("classId", myContentsList.get(position).getClassId());
								 intent.putExtra("userName", myContentsList.get(position).getUserName());
								 mContext.startActivity(intent);
							} catch (Exception e) {
								
							}			
						} else if ("Live Tv".equalsIgnoreCase(myContentsList.get(position).getGenericType()) 
								&& myContentsList.get(position).getContentType().equalsIgnoreCase("streaming_video")){
							checkQualitySelectionThenLiveTVPlay(position);
							
						}
					}
				});
				
				// Uses the same type routing as above but launches the players directly. An empty
				// stored quality is set to auto first, each branch advances the interstitial
				// counter, and the video and live TV branches pass the resulting flag.
				mVHolder.gallery_list_carousel_item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("Videos".equalsIgnoreCase(myContentsList.get(position).getGenericType()) 
								&& myContentsList.get(position).getContentType().equalsIgnoreCase("video")){
							
							try {
								// Default the streaming quality to auto when nothing is selected yet
								String strStreamingQualityStatus = mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow", "");
								if (strStreamingQualityStatus != null && strStreamingQualityStatus.equalsIgnoreCase("")) {
									editor.putString("key_streaming_selected_position_video_movie_tvshow", "auto");
									editor.commit();
								}
								
								// Called once per tap, so the counter moves by exactly one. With
								// interstitialAdsCount 3, the third eligible tap carries true.
								boolean isFbInterstitialNeedToShow = isFbInterstitialNeedToShowYoutube();
								// Code to start the new activity
								Intent intent2 = new Intent(mContext, Videos_Content_Display_Free.class);
								Bundle mBundle = new Bundle();
								mBundle.putBoolean("is_fb_interstitial_on", isFbInterstitialNeedToShow);
								mBundle.putSerializable("myContentsList", myContentsList.get(position));
								intent2.putExtras(mBundle);
								mContext.startActivity(intent2);

							} catch (Exception e) {
								
							}
							
						} else if ("Live Tv".equalsIgnoreCase(myContentsList.get(position).getGenericType()) 
								&& myContentsList.get(position).getContentType().equalsIgnoreCase("youtube_video") 
								|| "YouTube".equalsIgnoreCase(myContentsList.get(position).getGenericType())) {
							
							try {
								// The result is ignored, but the call still advances the shared
								// counter, which shifts when the next video or live TV launch
								// carries the flag.
								isFbInterstitialNeedToShowYoutube();
								Intent intent = new Intent(mContext, YouTube_Custom_Player.class);
								 intent.putExtra("streaming_url", myContentsList.get(position).getStreamingUrl());
								 intent.putExtra("youtubeContentType", "youtube_video");
								 intent.putExtra("classId", myContentsList.get(position).getClassId());
								 intent.putExtra("userName", myContentsList.get(position).getUserName());
								 mContext.startActivity(intent);

							} catch (Exception e) {
								
							}			
						} else if ("Live Tv".equalsIgnoreCase(myContentsList.get(position).getGenericType()) 
								&& myContentsList.get(position).getContentType().equalsIgnoreCase("streaming_video")){
							// Default the streaming quality to auto when nothing is selected yet
							try {
								String strStreamingQualityStatus = mySharedPre.getString("key_streaming_selected_position_livetv", "");
								if (strStreamingQualityStatus != null && strStreamingQualityStatus.equalsIgnoreCase("")) {
									editor.putString("key_streaming_selected_position_livetv", "auto");
									editor.commit();
								}
								
								boolean isFbInterstitialNeedToShow = isFbInterstitialNeedToShowYoutube();
								// Code to start the new activity
								Intent intent2 = new Intent(mContext, LiveTv_Content_Display_Free.class);
								Bundle mBundle = new Bundle();
								mBundle.putBoolean("is_fb_interstitial_on", isFbInterstitialNeedToShow);
								mBundle.putSerializable("myContentsList", myContentsList.get(position));
								// Live TV launches pass the class id as a separate string extra
								// alongside the serialized bean.
								mBundle.putString("class_id", myContentsList.get(position).getClassId());
								intent2.putExtras(mBundle);
								mContext.startActivity(intent2);

							} catch (Exception e) {
								
							}
							
						}
					}
				});
			}
		} else if(holder instanceof  FacebookAdsHolder) {
			if(myContentsList.get(position).isFacebookNativeAd()) {
				FacebookAdsHolder mFacebookAdsHolder = (FacebookAdsHolder) holder;
				// Detaches this ad from whatever views it was last registered with, since the same
				// ad may have been bound to another recycled holder.
				myContentsList.get(position).getNativeAd().unregisterView();
				// Add the Ad view into the ad container.
				AdChoicesView adChoicesView = new AdChoicesView(mContext, myContentsList.get(position).getNativeAd(), true);
				// The container is emptied first so a recycled holder doesn't collect one
				// AdChoicesView per bind.
				if(mFacebookAdsHolder.adChoicesContainer.getChildCount() > 0) {
					mFacebookAdsHolder.adChoicesContainer.removeAllViews();
				}
				mFacebookAdsHolder.adChoicesContainer.addView(adChoicesView, 0);

				// Set the Text.
				mFacebookAdsHolder.nativeAdTitle.setText(myContentsList.get(position).getNativeAd().getAdvertiserName());
				mFacebookAdsHolder.nativeAdBody.setText(myContentsList.get(position).getNativeAd().getAdBodyText());
				mFacebookAdsHolder.nativeAdSocialContext.setText(myContentsList.get(position).getNativeAd().getAdSocialContext());
				// INVISIBLE rather than GONE keeps the button's space in the layout when the ad
				// has no call to action.
				mFacebookAdsHolder.nativeAdCallToAction.setVisibility(myContentsList.get(position).getNativeAd().hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
				mFacebookAdsHolder.nativeAdCallToAction.setText(myContentsList.get(position).getNativeAd().getAdCallToAction());
				mFacebookAdsHolder.sponsoredLabel.setText(myContentsList.get(position).getNativeAd().getSponsoredTranslation());

				// Create a list of clickable views
				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(mFacebookAdsHolder.nativeAdTitle);
				clickableViews.add(mFacebookAdsHolder.nativeAdCallToAction);

				// Only the title and call-to-action are registered as clickable, alongside the
				// media and icon views passed to the SDK.
				myContentsList.get(position).getNativeAd().registerViewForInteraction(mFacebookAdsHolder.adView, mFacebookAdsHolder.nativeAdMedia, mFacebookAdsHolder.nativeAdIcon, clickableViews);
			}
		}
	}
	
	@Override
	public int getItemCount() {
		// Null loading markers and ad entries each count as a row.
		return myContentsList.size();
	}

	/**
	 * Holds the card's views, looked up once per inflated row from searched_video_adapter_item.
	 */
	public class ItemViewHolder extends  RecyclerView.ViewHolder {
		private final View mView;
		LinearLayout native_ads_container_layout;
		LinearLayout firstSpaceLayout;
		ImageView coverImage;
		ImageView rewarded_giff;
		CircleImageView handlerProfileImage;
		ImageView threeDots;
		CustomizedTextView mTextView;
		CustomizedTextView mHashTags;
		CustomizedTextView mTextViewDuration;
		CustomizedTextView txt_creatorName;
		CustomizedTextView txt_rolledCount;
		CustomizedTextView txt_view;
		CustomizedTextView txt_contentCreatedTime;
		CardView gallery_list_carousel_item;
		ImageView backgroundCoverIv;
		
		
		public ItemViewHolder(View mView) {
			super(mView);
			this.mView = mView;
			native_ads_container_layout = (LinearLayout) this.mView.findViewById(R.id.fb_native_ads_container);
			firstSpaceLayout = (LinearLayout) this.mView.findViewById(R.id.first_space);
			coverImage = (ImageView) this.mView.findViewById(R.id.coverImage);
			rewarded_giff = (ImageView) this.mView.findViewById(R.id.rewarded_giff);
			handlerProfileImage = (CircleImageView) this.mView.findViewById(R.id.profile_img);
			threeDots = (ImageView) this.mView.findViewById(R.id.threeDots);
			mTextView = (CustomizedTextView) this.mView.findViewById(R.id.text_description);
			mHashTags = (CustomizedTextView) this.mView.findViewById(R.id.text_hashtags);
			mTextViewDuration = (CustomizedTextView) this.mView.findViewById(R.id.text_duration);
			txt_creatorName = (CustomizedTextView) this.mView.findViewById(R.id.txt_creatorName);
			txt_rolledCount = (CustomizedTextView) this.mView.findViewById(R.id.txt_rolledCount);
			txt_view = (CustomizedTextView) this.mView.findViewById(R.id.txt_view);
			txt_contentCreatedTime = (CustomizedTextView) this.mView.findViewById(R.id.txt_contentCreatedTime);
			gallery_list_carousel_item = (CardView) this.mView.findViewById(R.id.gallery_list_carousel_item);
			backgroundCoverIv = (ImageView) this.mView.findViewById(R.id.backgroundCoverIv);
			// Margins are applied once when the holder is created, not on each bind, since they
			// don't depend on the entry.
			setPaddingAndMargin(gallery_list_carousel_item);
		}
	}
	
	/**
	 * Converts dp to px with +0.5 rounding: at density 2.0 the margins are 6 px with a 4 px
	 * bottom, and at 1.5 they are 5 px and 3 px. The card's layout params are replaced only below
	 * Lollipop, so newer versions keep the XML values. The params type assumes the card sits in a
	 * LinearLayout.
	 */
	private void setPaddingAndMargin(CardView card) {
		// Set the padding and margins
		float density = mContext.getResources().getDisplayMetrics().density;
		int defaultMargin = (int) (3 * density + 0.5f);
		int bt = (int) (2 * density + 0.5f);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			if (card != null) {
				params.setMargins(defaultMargin, defaultMargin, defaultMargin, bt);
				card.setLayoutParams(params);
			}
		}
	}
	
	private void animateDiagonalPan(View v) {
		// The animator set is inflated fresh on every bind and started on the badge view.
		AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.in_animation);
		set.setTarget(v);
		set.start();
	}
	
	/**
	 * Splits the tags on runs of whitespace and wraps each one in a marker, then splits on the
	 * markers to build one ClickableSpan per tag that opens the hashtag search. For "#a #b" the
	 * marked text is "<a href='#'>#a  </a><a href='#'>#b  </a>". Splitting on the opening marker
	 * gives an empty first piece plus one piece per tag, which is why the loop starts at 1 and the
	 * span array is one shorter.
	 */
	private void textAreaInit(ItemViewHolder mVHolder, String hashTag) 
	{
		// Wrap every whitespace-separated tag in a link marker
		String[] inputText1 = hashTag.split("\\s+");
		String outputText = "";
		for(int i=0; i<inputText1.length; i++){
			// The two spaces inside each marker become the visible gap between tags.
			outputText +="<a href='#'>"+ inputText1[i] +"  </a>";
		}

		// Turn every marked tag into a clickable span
		String[] mSegmentStrings = outputText.split("<a href='#'>");
		final SpannableString[] mSegmentSpannableStrings = new SpannableString[mSegmentStrings.length - 1];

		// Clearing first ensures that only spans from this bind remain on a recycled view.
		mVHolder.mHashTags.setText("");
		mVHolder.mHashTags.append("");
		for(int i = 1; i < mSegmentStrings.length; i++) {
			// The text after </a> is normally empty, and split drops trailing empty strings, so
			// index 1 is usually absent; the catch below then skips that append.
			String[] mSegmentStringsColorSeparate = mSegmentStrings[i].split("</a>");
			mSegmentSpannableStrings[i-1] = new SpannableString(mSegmentStringsColorSeparate[0]);
			final String tag = mSegmentStringsColorSeparate[0];
			mSegmentSpannableStrings[i-1].setSpan(new ClickableString(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent;
					intent = new Intent(mContext, CategoryWiseContentActivity.class);
					// The captured tag keeps its two trailing spaces when it is sent as tag_name.
					intent.putExtra("tag_name", tag);
					intent.putExtra("Api_Type", "searchwithhashtag_api");
					intent.putExtra("screen_name", "#Tag Screen");
					mContext.startActivity(intent);
				}
			}), 0, tag.length()-2,
					android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mVHolder.mHashTags.append(mSegmentSpannableStrings[i-1]);
			try 
			{
				mVHolder.mHashTags.append(Html.fromHtml(" \t "+mSegmentStringsColorSeparate[1]));
			} catch (Exception e) 
			{

			}
		}
		makeLinksFocusable(mVHolder);
	}


	/**
	 * ClickableSpans react to taps only when the TextView uses LinkMovementMethod. It is installed
	 * once per view, and only when links are clickable, and the view's focusability is then turned
	 * off.
	 */
	private void makeLinksFocusable(ItemViewHolder mVHolder) 
	{
		MovementMethod m = mVHolder.mHashTags.getMovementMethod();
		if ((m == null) || !(m instanceof LinkMovementMethod)) 
		{
			if (mVHolder.mHashTags.getLinksClickable()) 
			{
				mVHolder.mHashTags.setMovementMethod(LinkMovementMethod.getInstance());
				mVHolder.mHashTags.setFocusable(false);
			}
		}
	}

	
	/**
	 * A span that forwards link taps to a View.OnClickListener and draws the link in a fixed
	 * colour with no underline.
	 */
	private class ClickableString extends ClickableSpan 
	{
		private View.OnClickListener mListener;
		public ClickableString(View.OnClickListener l) 
		{
			mListener = l;
		}
		@Override
		public void onClick(View v) 
		{
			mListener.onClick(v);
		}
		@Override
		public void updateDrawState(TextPaint ds) 
		{// override updateDrawState
			ds.linkColor = 0xffeeeeee;
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);// set to false to remove underline
		}

	}
	/**
	 * With no stored video quality and no adaptive URL, a "|" in the delivery URL means several
	 * qualities: "low|high" opens the chooser, while a single URL plays directly with the fallback
	 * flag set. On that path streamingUrl must be non-null. When an adaptive URL exists, auto is
	 * stored; when a choice is already stored, playback starts without asking.
	 */
	private void checkQualitySelectionThenVideoPlay(int position) {
		String strStreamingQualityStatus = mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow", "");
		String adaptiveStreamingUrl = myContentsList.get(position).getAdaptiveUrl();
		String streamingUrl = myContentsList.get(position).getStreamingUrl();
		if (strStreamingQualityStatus != null && strStreamingQualityStatus.equalsIgnoreCase("")) {
			if (adaptiveStreamingUrl == null || adaptiveStreamingUrl.equalsIgnoreCase("")) {
				if (streamingUrl.contains("|")) {
					// Several qualities available: show quality selection dialog
					StreamingQualityDialogCustomized.isFallBackVideoMovieTvshow = false;
					Intent intent  = new Intent(mContext, StreamingQualityDialogCustomized.class);
					intent.putExtra("delivery_url", streamingUrl);
					intent.putExtra("adaptive_url", adaptiveStreamingUrl);
					intent.putExtra("screen_name", "video_movie_tvshow");
					intent.putExtra("direct_play_page", "Videos");
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("myContentsList", myContentsList.get(position));
					intent.putExtras(mBundle);
					if (SplashActivity.isNotificationEnable) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					mContext.startActivity(intent);

					// This static value, like the isFallBack flags, lives on the dialog class and
					// is shared by every screen that opens it. Here it is set after the start
					// call.
					StreamingQualityDialogCustomized.onNegativeClickListener = StreamingQualityDialogCustomized.CLOSE_WITHOUT_SELECTION;
				} else {
					StreamingQualityDialogCustomized.isFallBackVideoMovieTvshow = true;
					gotoVideoPlayPage(position);
				}
			} else {
				// Storing auto means later taps find a non-empty value and go straight to
				// playback.
				editor.putString("key_streaming_selected_position_video_movie_tvshow", "auto");
				editor.commit();
				gotoVideoPlayPage(position);
			}
		} else {
			gotoVideoPlayPage(position);
		}	
	}

	/**
	 * Launches the video player with the serialized bean only; no interstitial flag is passed on
	 * this path.
	 */
	private void gotoVideoPlayPage(int position) {
		try {
			// Code to start the new activity
			Intent intent2 = new Intent(mContext, Videos_Content_Display_Free.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("myContentsList", myContentsList.get(position));
			intent2.putExtras(mBundle);
			mContext.startActivity(intent2);
		}catch (Exception e) {
			
		}
	}

	/**
	 * Follows the same decision steps as the video check but uses the live TV preference key,
	 * fallback flag and screen name, so the two quality choices are stored separately.
	 */
	private void checkQualitySelectionThenLiveTVPlay(int position) {
		String strStreamingQualityStatus = mySharedPre.getString("key_streaming_selected_position_livetv", "");
		String adaptiveStreamingUrl = myContentsList.get(position).getAdaptiveUrl();
		String streamingUrl = myContentsList.get(position).getStreamingUrl();
		if (strStreamingQualityStatus != null && strStreamingQualityStatus.equalsIgnoreCase("")) {
			if (adaptiveStreamingUrl == null || adaptiveStreamingUrl.equalsIgnoreCase("")) {
				if (streamingUrl.contains("|")) {
					// Several qualities available: show quality selection dialog
					StreamingQualityDialogCustomized.isFallBackLivetv = false;

					Intent intent  = new Intent(mContext, StreamingQualityDialogCustomized.class);
					intent.putExtra("delivery_url", streamingUrl);
					intent.putExtra("adaptive_url", adaptiveStreamingUrl);
					intent.putExtra("screen_name", "livetv");
					intent.putExtra("direct_play_page", "Live TV");
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("myContentsList", myContentsList.get(position));
					intent.putExtras(mBundle);
					if (SplashActivity.isNotificationEnable) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					mContext.startActivity(intent);

					StreamingQualityDialogCustomized.onNegativeClickListener = StreamingQualityDialogCustomized.CLOSE_WITHOUT_SELECTION;
				} else {
					StreamingQualityDialogCustomized.isFallBackLivetv = true;
					gotoLiveTVPlayPage(position);
				}
			} else {
				editor.putString("key_streaming_selected_position_livetv", "auto");
				editor.commit();
				gotoLiveTVPlayPage(position);
			}
		} else {
			gotoLiveTVPlayPage(position);
		}		
	}
	
	/**
	 * Launches the live TV player with the serialized bean only, without the class id or
	 * interstitial extras the direct launch adds.
	 */
	private void gotoLiveTVPlayPage(int position) {
		try {
			// Code to start the new activity
			Intent intent2 = new Intent(mContext, LiveTv_Content_Display_Free.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("myContentsList", myContentsList.get(position));
			intent2.putExtras(mBundle);
			mContext.startActivity(intent2);
		}catch (Exception e) {

		}
	}
	
	/**
	 * Increments first, then compares. With interstitialAdsCount 3, successive calls return false,
	 * false, true, and the counter resets to 0. Because the test is equality, a count of 0 or
	 * below never yields true.
	 */
	private boolean isFbInterstitialNeedToShowYoutube() {
		clickCountForInterstitial += 1;
		if(Global_Constants.interstitialAdsCount == clickCountForInterstitial) {
			clickCountForInterstitial = 0;
			return true;
		}
		return false;
	}
	
	public static class ProgressViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;
		public ProgressViewHolder(View v) {
			super(v);
			progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
		}
	}
	
	/**
	 * Holds the native ad layout views; adView is the root passed to registerViewForInteraction.
	 */
	public class FacebookAdsHolder extends RecyclerView.ViewHolder {
		private final View adView;
		LinearLayout adChoicesContainer;
		AdIconView nativeAdIcon;
		TextView nativeAdTitle;
		MediaView nativeAdMedia;
		TextView nativeAdSocialContext;
		TextView nativeAdBody;
		Button nativeAdCallToAction;
		TextView sponsoredLabel;
		
		
		public FacebookAdsHolder(View mView) {
			super(mView);
			this.adView = mView;
			adChoicesContainer = (LinearLayout) this.adView.findViewById(R.id.ad_choices_container);
			nativeAdIcon = (AdIconView) this.adView.findViewById(R.id.native_ad_icon);
			nativeAdTitle = (TextView) this.adView.findViewById(R.id.native_ad_title);
			nativeAdMedia = (MediaView) this.adView.findViewById(R.id.native_ad_media);
			nativeAdSocialContext = (TextView) this.adView.findViewById(R.id.native_ad_social_context);
			nativeAdBody = (TextView) this.adView.findViewById(R.id.native_ad_body);
			sponsoredLabel = (TextView) this.adView.findViewById(R.id.native_ad_sponsored_label);
			nativeAdCallToAction = (Button) this.adView.findViewById(R.id.native_ad_call_to_action);
		}
	}
	
	/**
	 * Euclid's algorithm by recursion: (1920, 1080) → (1080, 840) → (840, 240) → (240, 120) →
	 * (120, 0), which returns 120.
	 */
	private int greatestCommonFactor(int width, int height) {
	    return (height == 0) ? width : greatestCommonFactor(height, width % height);
	}
	
	/**
	 * Reduces the size to its smallest whole ratio and stores it on the bean, where the Glide
	 * listener reads it right after. For example, 1920x1080 divided by 120 gives 16:9. The divisor
	 * is zero if both dimensions are zero, so at least one must be nonzero.
	 */
	private void CalculateResolution(int width, int height, int position) {
		int myGCD = greatestCommonFactor(width, height);
	    int myWidth = width / myGCD;
	    int myHeight = height / myGCD;
	    
	    myContentsList.get(position).setWidthRatio(myWidth);
  	  	myContentsList.get(position).setHeightRatio(myHeight);
	}
	
}
