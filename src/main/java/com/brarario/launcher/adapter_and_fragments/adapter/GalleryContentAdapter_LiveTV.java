/*
 * Feeds a RecyclerView of Live TV items from a list the caller supplies and keeps a reference to.
 * Each entry picks one of three rows: a null entry gives a progress spinner, an entry whose
 * generic type is "Load More" gives a tile that opens a category page, and any other entry gives a
 * card with a cover image, title and menu. Tapping a card chooses a player from the entry's
 * generic and content types. Streaming video first goes through a stored quality choice held in
 * static SharedPreferences, and YouTube items go to YouTube_Custom_Player.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.SplashActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.ui.CustomizedTextView;
import com.brarario.launcher.ui.StreamingQualityDialogCustomized;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.youtube_player.YouTube_Custom_Player;

import java.util.ArrayList;

public class GalleryContentAdapter_LiveTV extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private ArrayList<CategoryWiseContentListItemBean> mHomeCategoryContentList;
    private Activity mContext;
    /**
     * Static, so all instances share one preferences handle and editor, and each new adapter
     * replaces them; checkQualitySelectionThenPlay reads and writes the stored quality through
     * these.
     */
    public static SharedPreferences mySharedPre;
    public static SharedPreferences.Editor editor;
	private final int VIEW_TYPE2 = 0;
	private final int TYPE_PROG_VIEW = 1;
	private final int FACEBOOK_AD_VIEW = 2;
	private final int LOAD_MORE_VIEW = 4;
	private final int TABOOLA_AD_VIEW = 3;

	public GalleryContentAdapter_LiveTV(Activity context, ArrayList<CategoryWiseContentListItemBean> myHomeCategoryContentList) {
		mHomeCategoryContentList = myHomeCategoryContentList;
		this.mContext = context;
		mySharedPre = mContext.getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
	}

	// Sets card margins manually on pre-Lollipop devices
	private void setPaddingAndMargin(CardView cardView) {
		// Turns dp into pixels, rounding by adding 0.5 before the cast. At density 2.0, padding is
		// 3*2+0.5=6.5, giving 6, and margin is 2*2+0.5=4.5, giving 4. At density 1.5 they are 4
		// and 3.
		final float scale = mContext.getResources().getDisplayMetrics().density;
		int cvPaddingPx = (int) (3 * scale + 0.5f);
		int cvMarginPx = (int) (2 * scale + 0.5f);

		LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only pre-Lollipop cards get new layout params: 3dp on the left, top and right and 2dp at
		// the bottom. On newer versions, or with a null card, the params built above go unused.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && cardView != null) {
			mParam.setMargins(cvPaddingPx, cvPaddingPx, cvPaddingPx, cvMarginPx);
			cardView.setLayoutParams(mParam);

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		// Any view type other than progress or load-more, including VIEW_TYPE2, inflates the
		// content card.
		if (viewType == TYPE_PROG_VIEW) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
			viewHolder = new ProgressViewHolder(itemView);
		} else if (viewType == LOAD_MORE_VIEW) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_content_adapter_load_more, parent, false);
			viewHolder = new LoadMoreHolder(itemView);
		} else {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_content_adapter_live_tv, parent, false);
			viewHolder = new ItemViewHolder(itemView);
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Binding branches on the holder's class rather than the view type, so any holder other
		// than an item or load-more holder is treated as a progress row.
		if (holder instanceof ItemViewHolder) {
			ItemViewHolder itemHolder = (ItemViewHolder) holder;
			itemHolder.text_description.setText(mHomeCategoryContentList.get(position).getTitle());

			String largeIconUrl = mHomeCategoryContentList.get(position).getLargeIconUrl();
			// The same drawable serves as placeholder and error image, so a missing or failing URL
			// still shows a tile, which fades in on load.
			Glide.with(VURollApplication.getInstance()).load(largeIconUrl)
					.transition(GenericTransitionOptions.with(android.R.anim.fade_in))
					.apply(new RequestOptions().placeholder(R.drawable.images_136_136).error(R.drawable.images_136_136)).into(itemHolder.coverImage);

			itemHolder.threeDots.setOnClickListener(new View.OnClickListener() {
				@Override

				public void onClick(View view) {
					Utils.showDetailsForPopupMenu(view, mHomeCategoryContentList.get(position).getUserName(), mHomeCategoryContentList.get(position).getClassId());
				}

			});

			itemHolder.gallery_list_carousel_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Java's && binds tighter than ||, so the second branch matches "Live Tv" with
					// "youtube_video", or any item whose generic type is "YouTube" whatever its
					// content type. Items matching neither branch do nothing on tap.
					if ("Live Tv".equalsIgnoreCase(mHomeCategoryContentList.get(position).getGenericType()) && (mHomeCategoryContentList.get(position).getContentType())
							.equalsIgnoreCase("streaming_video")) {
						checkQualitySelectionThenPlay(position);
					} else if ("Live Tv".equalsIgnoreCase(mHomeCategoryContentList.get(position).getGenericType()) && (mHomeCategoryContentList.get(position).getContentType())
							.equalsIgnoreCase("youtube_video") || "YouTube".equalsIgnoreCase(mHomeCategoryContentList.get(position).getGenericType())) {
						try {
							Intent intent = new Intent(mContext, YouTube_Custom_Player.class);
							intent.putExtra("streaming_url", mHomeCategoryContentList.get(position).getStreamingUrl());
							intent.putExtra("youtubeContentType", "youtube_video");
							intent.putExtra("classId", mHomeCategoryContentList.get(position).getClassId());
							intent.putExtra("userName", mHomeCategoryContentList.get(position).getUserName());
							mContext.startActivity(intent);
						} catch (Exception exception) {

						}
					}
				}

			});
		} else if(holder instanceof LoadMoreHolder){
			((LoadMoreHolder)holder).mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the category page from this entry's category fields; appending ""
					// turns the category id into the string extra the page receives.
					Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
					intent.putExtra("isFollwed", mHomeCategoryContentList.get(position).getAlreadyFollowed());
					intent.putExtra("Category_Name", mHomeCategoryContentList.get(position).getCategoryName());
					intent.putExtra("Api_Type", "category_api");
					intent.putExtra("Category_ID", mHomeCategoryContentList.get(position).getCategoryId() + "");
					intent.putExtra("screen_name", "Category Screen");
					mContext.startActivity(intent);
				}
			});
		} else {
			((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
		}
	}

	@Override
	public int getItemCount() {
		return mHomeCategoryContentList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry becomes the progress row. The generic type is null-checked before
		// comparing, so an entry without one becomes a normal card.
		if (mHomeCategoryContentList.get(position) == null) {
			return TYPE_PROG_VIEW;
		}else if(mHomeCategoryContentList.get(position).getGenericType()!=null && mHomeCategoryContentList.get(position).getGenericType().equalsIgnoreCase("Load More")) {
			return LOAD_MORE_VIEW;
		}
		return VIEW_TYPE2;
	}

	/**
	 * An empty stored choice means the user has not picked a quality yet. With a non-empty
	 * adaptive URL, "auto" is saved and playback starts. Otherwise a delivery URL containing "|"
	 * opens the quality dialog, and one without it plays directly with the fallback flag set. Any
	 * non-empty stored choice skips all of this and plays.
	 */
	private void checkQualitySelectionThenPlay(int position) {
		String selectedQuality = mySharedPre.getString("key_streaming_selected_position_livetv", "");
		String adaptive_url = mHomeCategoryContentList.get(position).getAdaptiveUrl();
		String delivery_url = mHomeCategoryContentList.get(position).getStreamingUrl();

		if (selectedQuality != null && selectedQuality.equalsIgnoreCase("")) {
			if (adaptive_url != null && !adaptive_url.equalsIgnoreCase("")) {

				editor.putString("key_streaming_selected_position_livetv", "auto");
				// commit() writes synchronously, so the "auto" choice is stored before the player
				// starts.
				editor.commit();

				gotoVideoPlayPage(position);
			} else {
				if (delivery_url != null && delivery_url.contains("|")) {
					// Sets the dialog's static flags before launching it, since the dialog
					// activity reads them from the class rather than from the intent.
					StreamingQualityDialogCustomized.isFallBackLivetv = false;
					Intent intent = new Intent(mContext, StreamingQualityDialogCustomized.class);
					intent.putExtra("delivery_url", delivery_url);
					intent.putExtra("adaptive_url", adaptive_url);
					intent.putExtra("screen_name", "livetv");
					intent.putExtra("direct_play_page", "Live TV");

					Bundle mBundle = new Bundle();
					mBundle.putSerializable("myContentsList", mHomeCategoryContentList.get(position));
					intent.putExtras(mBundle);

					// When the notification flag is set, the dialog is launched as a new task that
					// clears any activities above an existing instance.
					if (SplashActivity.isNotificationEnable) {

						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}

					mContext.startActivity(intent);
					// This static field is assigned right after startActivity, before the dialog
					// activity runs.
					StreamingQualityDialogCustomized.onNegativeClickListener = StreamingQualityDialogCustomized.CLOSE_WITHOUT_SELECTION;
				} else {
					StreamingQualityDialogCustomized.isFallBackLivetv = true;
					gotoVideoPlayPage(position);
				}
			}
		} else {
			gotoVideoPlayPage(position);
		}
	}

	/**
	 * Hands the whole bean to the player by serializing it under "myContentsList", so the bean
	 * type must be Serializable.
	 */
	private void gotoVideoPlayPage(int position) {
		try {
			Intent intent = new Intent(mContext, LiveTv_Content_Display_Free.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("myContentsList", mHomeCategoryContentList.get(position));
			intent.putExtras(mBundle);
			mContext.startActivity(intent);
		} catch (Exception e) {

		}
	}

	/**
	 * A non-static inner class so its constructor can call the adapter's setPaddingAndMargin.
	 */
	private class ItemViewHolder extends RecyclerView.ViewHolder {

		public final View itemView;
		public final ImageView threeDots, coverImage;
		public CustomizedTextView text_description;
		public final CardView gallery_list_carousel_item;

		public ItemViewHolder(View convertView) {
			super(convertView);
			itemView = convertView;
			threeDots = (ImageView) itemView.findViewById(R.id.threeDots);
			coverImage = (ImageView) itemView.findViewById(R.id.coverImage);
			text_description = (CustomizedTextView) itemView.findViewById(R.id.text_description);
			gallery_list_carousel_item = (CardView) itemView.findViewById(R.id.gallery_list_carousel_item);
			setPaddingAndMargin(gallery_list_carousel_item);
		}
	}

	class LoadMoreHolder extends RecyclerView.ViewHolder {

		public final View mView;

		public LoadMoreHolder(View convertView) {
			super(convertView);
			mView = convertView;
			// If the load-more layout has no CardView with this id, findViewById returns null and
			// setPaddingAndMargin skips it through its null check.
			setPaddingAndMargin((CardView) mView.findViewById(R.id.gallery_list_carousel_item));
		}
	}

	/**
	 * Static because it needs nothing from the adapter; it only exposes the spinner that
	 * onBindViewHolder sets to indeterminate.
	 */
	public static class ProgressViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;

		public ProgressViewHolder(View v) {
			super(v);
			progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);

		}
	}

}
