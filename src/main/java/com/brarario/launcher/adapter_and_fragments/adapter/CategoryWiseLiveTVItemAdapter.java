/*
 * Binds a list of category content beans to rows of a list view built from the
 * category_wise_livetv_item_old layout. Each row is either an ad container or a content card with
 * title, language and thumbnail. Rows are recycled through a ViewHolder stored as the row's tag. A
 * tap on a card opens the streaming player with the whole bean, or the YouTube player with its
 * URL, class id and user name. A click counter in each adapter instance, advanced by both
 * branches, sets an interstitial flag for the streaming player every Nth tap.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.youtube_player.YouTube_Custom_Player;

import java.util.List;

public class CategoryWiseLiveTVItemAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private ViewHolder mVHolder;
	private AQuery aq;
	/**
	 * Preset image fetched once and shared by all thumbnails while they load.
	 */
	private Bitmap placeholder;
	private List<CategoryWiseContentListItemBean> myContentsList;
	/**
	 * Taps since the last interstitial turn; returns to 0 at
	 * Global_Constants.interstitialAdsCount.
	 */
	private int clickCountForInterstitial = 0;

	public CategoryWiseLiveTVItemAdapter(Context mContext,
			List<CategoryWiseContentListItemBean> myContentsList) {

		mLayoutInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		aq = new AQuery(this.mContext);
		this.myContentsList = myContentsList;
		placeholder = aq.getCachedImage(R.drawable.brarario_320x180);
	}

	@Override
	public int getCount() {
		// Reads the list passed in on each call, so edits to that list need notifyDataSetChanged
		// before the view sees them.
		return myContentsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {

		// Only rows with no view to recycle are inflated; a recycled view brings its holder in its
		// tag.
		if (convertView != null) {
			mVHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mLayoutInflater.inflate(
					R.layout.category_wise_livetv_item_old, viewGroup, false);
			mVHolder = new ViewHolder();

			mVHolder.content_item_layout = (LinearLayout) convertView
					.findViewById(R.id.content_item_layout);

			mVHolder.firstSpaceLayout = (LinearLayout) convertView
					.findViewById(R.id.first_space);

			mVHolder.txtTitle = (TextView) convertView.findViewById(R.id.title);

			mVHolder.txtContentLanguage = (TextView) convertView.findViewById(R.id.txtContentLanguage);

			mVHolder.imgContentImage = (ImageView) convertView
					.findViewById(R.id.contentCover);

			mVHolder.dasWallet_layout = (LinearLayout) convertView
					.findViewById(R.id.wallet_layout);
			mVHolder.dasEdit_Profile_lay = (LinearLayout) convertView
					.findViewById(R.id.edit_profile_lay);

			mVHolder.ad_item_layout = (LinearLayout) convertView
					.findViewById(R.id.ad_item_layout);

			mVHolder.adCover = (ImageView) convertView
					.findViewById(R.id.adCover);

			mVHolder.adTitle = (TextView) convertView.findViewById(R.id.adTitle);

			mVHolder.adCreatorName = (TextView) convertView
					.findViewById(R.id.adCreatorName);


			convertView.setTag(mVHolder);
		}

		// A null content type would throw here. Ad rows only swap visibility; their views are left
		// as the layout defines them.
		if(myContentsList.get(position).getContentType().equalsIgnoreCase("nativeAds")) {
			mVHolder.ad_item_layout.setVisibility(View.VISIBLE);
			mVHolder.content_item_layout.setVisibility(View.GONE);

		}else {
			mVHolder.ad_item_layout.setVisibility(View.GONE);
			mVHolder.content_item_layout.setVisibility(View.VISIBLE);

			// Spacer only above the first row, and reset to GONE on others so a recycled first row
			// does not carry it down the list.
			if (position == 0) {
				mVHolder.firstSpaceLayout.setVisibility(View.VISIBLE);
			} else {
				mVHolder.firstSpaceLayout.setVisibility(View.GONE);
			}

			mVHolder.txtTitle.setText(myContentsList.get(position).getTitle());

			mVHolder.txtContentLanguage.setText(myContentsList.get(position).getLanguage());

			// Memory and file caching on, width 0 and fallback 0, the shared placeholder as
			// preset, no animation.
			aq.id(mVHolder.imgContentImage).image(myContentsList.get(position).getSmallIconUrl(), true, true, 0, 0, placeholder, 0);

		}

		// Set on every bind so the listener uses this call's final position.
		mVHolder.content_item_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Operator precedence groups this as Videos OR (Live Tv AND streaming_video), so a
				// Videos bean opens this player whatever its content type.
				if("Videos".equalsIgnoreCase(myContentsList.get(position).getGenericType())||
						("Live Tv".equalsIgnoreCase(myContentsList.get(position).getGenericType()))&&
								myContentsList.get(position).getContentType().equalsIgnoreCase("streaming_video")) {

					try {

						// For example, with interstitialAdsCount 2 the flag is true on every
						// second tap counted by either branch.
						boolean isInterstialShow = isFbInterstitialNeedToShowYoutube();

						Intent intent = new Intent(VURollApplication.getMainActivity(), LiveTv_Content_Display_Free.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("is_fb_interstitial_on", isInterstialShow);


						// Any exception here ends in the toast instead of opening the player.
						bundle.putSerializable("myContentsList", myContentsList.get(position) );
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(VURollApplication.getMainActivity(),"Null pointer",Toast.LENGTH_LONG).show();
					}
                }else if(("Live Tv".equalsIgnoreCase(myContentsList.get(position).getGenericType())&&
						myContentsList.get(position).getContentType().equalsIgnoreCase("youtube_video")) ||
                        "YouTube".equalsIgnoreCase(myContentsList.get(position).getGenericType()) ) {

                    // Runs for Live Tv with youtube_video, or YouTube with any content type; the
                    // player receives fields instead of the bean.
                    try {
						// The result is discarded, but the tap still counts toward the next
						// streaming player's flag.
						isFbInterstitialNeedToShowYoutube();
                        Intent intent = new Intent(VURollApplication.getMainActivity(), YouTube_Custom_Player.class);
                        intent.putExtra("streaming_url", myContentsList.get(position).getStreamingUrl());
                        intent.putExtra("youtubeContentType","youtube_video");
                        intent.putExtra("classId", myContentsList.get(position).getClassId());
                        intent.putExtra("userName", myContentsList.get(position).getUserName());
                        mContext.startActivity(intent);
                    }catch(Exception e){

                    }
                }
			}
		});

		return convertView;
	}

	/**
	 * Per-row cache of child views, kept in the row's tag.
	 */
	static class ViewHolder {
		TextView txtTitle;
		ImageView imgContentImage;
		LinearLayout content_item_layout, firstSpaceLayout, dasWallet_layout, dasEdit_Profile_lay;
		LinearLayout ad_item_layout;
		ImageView adCover;
		TextView adTitle, adCreatorName;
		TextView txtContentLanguage;
	}


	// Counts a click and returns true once every interstitialAdsCount clicks.
	private boolean isFbInterstitialNeedToShowYoutube() {
		boolean interstitialON = false;
		clickCountForInterstitial++;
		if (Global_Constants.interstitialAdsCount == clickCountForInterstitial) {
			clickCountForInterstitial = 0;
			interstitialON=true;
		}

		return interstitialON;
	}

	/**
	 * Shares the counter with the method above; at the threshold it shows the loaded
	 * application-wide interstitial, swallowing errors, then zeroes the count.
	 */
	private void updateClickCountForDisplayInterstitial() {
		clickCountForInterstitial++;
		if (Global_Constants.interstitialAdsCount == clickCountForInterstitial) {

			try {
				if (VURollApplication.facebookInterstitialAd != null && VURollApplication.facebookInterstitialAd.isAdLoaded()) {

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
}
