/*
 * Backs a list view of the signed-in user's own dashboard, reading its row count and all row data
 * from static collections on MyVuDashboardFragmentNew (myContentsList and myDashBoardBean), so
 * these must be filled before the list asks for views. Row 0 also shows a profile header with
 * name, counts, wallet total and picture, and every row shows one content item's title, age,
 * rolls, likes and cover. Taps open a player, a content screen, the wallet, the profile, the
 * following or followers list, or a how-to-earn dialog. The delete button asks for confirmation
 * and then hands the row position to the fragment instance given to the constructor.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.EditProfileActivity;
import com.brarario.launcher.activity.FollowersActivity;
import com.brarario.launcher.activity.FollowingActivity;
import com.brarario.launcher.activity.MyWalletActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.adapter_and_fragments.fragments.MyVuDashboardFragmentNew;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyDashBoardContentsAdapterNew extends BaseAdapter{
	//data members
	private Context mContext;
	/**
	 * Used only by the delete confirmation, which calls hitForDeleteContentApi on this instance.
	 */
	MyVuDashboardFragmentNew myVuDashboardFragmentNew;
	private LayoutInflater mLayoutInflater;

	/**
	 * Reassigned on every getView call, so it only describes the row being bound by the current
	 * call; the click listeners use the captured position rather than this field.
	 */
	private ViewHolder mVHolder;
	public SharedPreferences mySharedPre;
	public SharedPreferences.Editor editor;

	public MyDashBoardContentsAdapterNew(Context mContext, MyVuDashboardFragmentNew myVuDashboardFragmentNew){
		mLayoutInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.myVuDashboardFragmentNew = myVuDashboardFragmentNew;
		// The editor created on the next line is kept and reused by the click handlers that
		// default the stream resolution keys in this preference file.
		mySharedPre = this.mContext.getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
	}

	@Override
	public int getCount() {
		// The list view sizes itself from the fragment's static list, so that list must be
		// non-null whenever the adapter is attached or notified.
		return MyVuDashboardFragmentNew.myContentsList.size();

	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the content bean; callers that need the
		// data index myContentsList themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The tag is set only in the inflate branch below, so a recycled view always carries a
		// ViewHolder built here.
		if(convertView != null){
			mVHolder = (ViewHolder)convertView.getTag();
		}else{
			convertView = mLayoutInflater.inflate(R.layout.my_dashboard_item_2, parent, false);
			mVHolder = new ViewHolder();
			mVHolder.headerLayout = (FrameLayout) convertView.findViewById(R.id.headerlayout);
			mVHolder.content_item_layout = (LinearLayout) convertView.findViewById(R.id.content_item_layout);
			mVHolder.firstSpaceLayout = (LinearLayout) convertView.findViewById(R.id.first_space);
			mVHolder.txtTitle = (TextView) convertView.findViewById(R.id.title);
			mVHolder.txtContentCreatedTime = (TextView) convertView.findViewById(R.id.contentCreatedTime);
			mVHolder.txtRolls = (TextView) convertView.findViewById(R.id.rollsCount);
			mVHolder.txt_like_count = (TextView) convertView.findViewById(R.id.likeCountText);
			mVHolder.imgContentImage = (ImageView) convertView.findViewById(R.id.contentCover);
			mVHolder.deleteContentLay = (LinearLayout) convertView.findViewById(R.id.deleteContentLay);

			mVHolder.dasWallet_layout = (LinearLayout) convertView.findViewById(R.id.wallet_layout);
			mVHolder.dasEdit_Profile_lay = (LinearLayout) convertView.findViewById(R.id.edit_profile_lay);
			mVHolder.dasUserName = (TextView) convertView.findViewById(R.id.username);		
			mVHolder.dasTotal_vus = (TextView) convertView.findViewById(R.id.total_vus);	
			mVHolder.dasTotalRolls = (TextView) convertView.findViewById(R.id.total_rolls);
			mVHolder.dasTotalEarning = (TextView) convertView.findViewById(R.id.total_earning);
			mVHolder.dasFollowing = (TextView) convertView.findViewById(R.id.txtFollowing);						
			mVHolder.dasFollowers =  (TextView) convertView.findViewById(R.id.txtFollowers);
			mVHolder.dasFollowingLay = (LinearLayout) convertView.findViewById(R.id.following_layout);
			mVHolder.dasHow_to_earn_lay =  (LinearLayout) convertView.findViewById(R.id.how_to_earn_lay);

			mVHolder.dasFollowersLay = (LinearLayout) convertView.findViewById(R.id.followers_layout);
			mVHolder.dasUserProfilePic = (CircleImageView) convertView.findViewById(R.id.my_dash_profile_image);

			convertView.setTag(mVHolder);
		}

		// Position 0 doubles as the header row. Visibility is set in both branches because views
		// are recycled, and a view first used for row 0 would otherwise keep showing the header at
		// later positions.
		if(position==0){
			//to be visible
			mVHolder.headerLayout.setVisibility(View.VISIBLE);
			mVHolder.firstSpaceLayout.setVisibility(View.VISIBLE);

			mVHolder.dasUserName.setText(MyVuDashboardFragmentNew.myDashBoardBean.getUserName());
			mVHolder.dasFollowing.setText(MyVuDashboardFragmentNew.myDashBoardBean.getFollowing());
			mVHolder.dasFollowers.setText(MyVuDashboardFragmentNew.myDashBoardBean.getFollowers());
			mVHolder.dasTotalRolls.setText(MyVuDashboardFragmentNew.myDashBoardBean.getRolls());
			mVHolder.dasTotal_vus.setText(MyVuDashboardFragmentNew.myDashBoardBean.getVu());
			// The earnings line is the currency string, a space, then the raw wallet value from
			// the bean; a wallet value of 120 shows as that string followed by " 120".
			mVHolder.dasTotalEarning.setText(VURollApplication.getMainActivity().getResources().getString(R.string.txt_rs) + " "+ MyVuDashboardFragmentNew.myDashBoardBean.getWallet());
			// The profile picture skips both the disk and memory caches, so each bind fetches it
			// again and a newly changed picture appears; on a failed load ugc_handler is shown
			// instead.
			Glide.with(VURollApplication.getInstance())
					.load(MyVuDashboardFragmentNew.myDashBoardBean.getWapIconUrl())
					.apply(new RequestOptions()
							.error(R.drawable.ugc_handler)
							.dontAnimate()
							.diskCacheStrategy(DiskCacheStrategy.NONE)
							.skipMemoryCache(true))
					.into(mVHolder.dasUserProfilePic);
			// Apart from the header, row 0 binds its content item exactly as the else branch does
			// for every other row.
			mVHolder.txtTitle.setText(MyVuDashboardFragmentNew.myContentsList.get(position).getTitle());

			String timeAgo = Utils.getDateDifference(MyVuDashboardFragmentNew.myContentsList.get(position).getCreate_date());
			mVHolder.txtContentCreatedTime.setText(timeAgo);
			mVHolder.txtRolls.setText(MyVuDashboardFragmentNew.myContentsList.get(position).getRolls() +" " + mContext.getResources().getString(R.string.rolls));
			String liked_count = MyVuDashboardFragmentNew.myContentsList.get(position).getLikeCount();
			// A null or empty like count is shown as "0" followed by the likes label, so the row
			// never shows a bare label.
			if (liked_count!=null && !liked_count.equalsIgnoreCase("")){
				mVHolder.txt_like_count.setText(liked_count+" " +mContext.getResources().getString(R.string.likes));
			}else {
				mVHolder.txt_like_count.setText("0 " +mContext.getResources().getString(R.string.likes));
			}

			// The same drawable serves as both placeholder and error image, so a row being
			// recycled shows it while the new cover loads and keeps it if the load fails.
			Glide.with(VURollApplication.getInstance())
					.load(MyVuDashboardFragmentNew.myContentsList.get(position).getLargeIconUrl())
					.apply(new RequestOptions()
							.placeholder(R.drawable.images_120_68)
							.error(R.drawable.images_120_68))
					.transition(GenericTransitionOptions.with(android.R.anim.fade_in))
					.into(mVHolder.imgContentImage);
		}else{
			//to be gone
			mVHolder.headerLayout.setVisibility(View.GONE);
			mVHolder.firstSpaceLayout.setVisibility(View.GONE);

			mVHolder.txtTitle.setText(MyVuDashboardFragmentNew.myContentsList.get(position).getTitle());

			String timeAgo = Utils.getDateDifference(MyVuDashboardFragmentNew.myContentsList.get(position).getCreate_date());
			mVHolder.txtContentCreatedTime.setText(timeAgo);
			mVHolder.txtRolls.setText(MyVuDashboardFragmentNew.myContentsList.get(position).getRolls() +" " + mContext.getResources().getString(R.string.rolls));
			String liked_count = MyVuDashboardFragmentNew.myContentsList.get(position).getLikeCount();
			if (liked_count!=null && !liked_count.equalsIgnoreCase("")){
				mVHolder.txt_like_count.setText(liked_count+" " +mContext.getResources().getString(R.string.likes));
			}else {
				mVHolder.txt_like_count.setText("0 " +mContext.getResources().getString(R.string.likes));
			}

			Glide.with(VURollApplication.getInstance())
					.load(MyVuDashboardFragmentNew.myContentsList.get(position).getLargeIconUrl())
					.transition(GenericTransitionOptions.with(android.R.anim.fade_in))
					.apply(new RequestOptions()
							.placeholder(R.drawable.images_120_68)
							.error(R.drawable.images_120_68))
					.into(mVHolder.imgContentImage);

		}

		// Listeners are attached again on every bind, replacing those left from the row the
		// recycled view showed before, and each one captures the final position of this bind.
		mVHolder.content_item_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The literal-first comparison lets a null generic type fall through to the next
				// test. The player opens only when the generic type is "Videos" and the content
				// type is "video", compared ignoring case.
				if("Videos".equalsIgnoreCase(MyVuDashboardFragmentNew.myContentsList.get(position).getGenericType())
						&& MyVuDashboardFragmentNew.myContentsList.get(position).getContentType().equalsIgnoreCase("video")){
					try{
						// If the video resolution preference was never stored, the empty default
						// is replaced by "auto" before the player starts. commit writes
						// synchronously, so the value is saved before the activity can read it.
						String streamResSpinnerPosition = mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow", "");
						if(streamResSpinnerPosition != null && streamResSpinnerPosition.equalsIgnoreCase("")){
							editor.putString("key_streaming_selected_position_video_movie_tvshow","auto");
							editor.commit();
						}

						Intent intent = new Intent(VURollApplication.getMainActivity(), Videos_Content_Display_Free.class);
						Bundle bundle = new Bundle();

						bundle.putString("class_id", MyVuDashboardFragmentNew.myContentsList.get(position).getClassId());
						intent.putExtras(bundle);
						// Any exception while building or starting the player intent is caught, so
						// the tap then has no visible effect.
						mContext.startActivity(intent);
					}catch(Exception e){
					}

				}else if("Live Tv".equalsIgnoreCase(MyVuDashboardFragmentNew.myContentsList.get(position).getGenericType())
						&& MyVuDashboardFragmentNew.myContentsList.get(position).getContentType().equalsIgnoreCase("streaming_video")){
					// Mirrors the video branch for live TV: it uses its own resolution key,
					// defaults it to "auto" the same way, and passes the class id to the live
					// player.
					try{
						
						String selectedPosition = mySharedPre.getString("key_streaming_selected_position_livetv", "");
						if(selectedPosition != null && selectedPosition.equalsIgnoreCase("")){
							editor.putString("key_streaming_selected_position_livetv","auto");
							editor.commit();
						}
						
						Intent intent = new Intent(VURollApplication.getMainActivity(), LiveTv_Content_Display_Free.class);
						Bundle bundle = new Bundle();

						bundle.putString("class_id", MyVuDashboardFragmentNew.myContentsList.get(position).getClassId());
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}catch(Exception e){
					}

				}else{
					// Any other type and content combination opens the generic content screen
					// using the content_api mode and the item's class id.
					Intent contentIntent = new Intent(VURollApplication.getMainActivity(),CategoryWiseContentActivity.class);
					contentIntent.putExtra("Api_Type", "content_api");
					contentIntent.putExtra("screen_name", "Content Screen");
					contentIntent.putExtra("class_id", MyVuDashboardFragmentNew.myContentsList.get(position).getClassId());
					mContext.startActivity(contentIntent);
				}


			}
		});

		mVHolder.dasWallet_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The wallet opens only for a verified mobile number; otherwise the application
				// runs its verification check instead of opening anything.
				if (Preferences.isMobileVerified(VURollApplication.getMainActivity())) {
					mContext.startActivity(new Intent(VURollApplication.getMainActivity(),MyWalletActivity.class));
				}else{
					VURollApplication.hitForCheckMobileNumberVerified(VURollApplication.getMainActivity());
				}
			}
		});

		mVHolder.dasEdit_Profile_lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent editProfileIntent2 = new Intent(mContext, EditProfileActivity.class);
				editProfileIntent2.putExtra("tab_pos", 0);
				mContext.startActivity(editProfileIntent2);
			}
		});

		mVHolder.dasUserName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The user name and the profile picture below open the same own-profile screen,
				// using the stored user name rather than the name shown in the bean.
				Intent contentIntent = new Intent(mContext,CategoryWiseContentActivity.class);
				contentIntent.putExtra("user_name", Preferences.getUserName(mContext));
				contentIntent.putExtra("Api_Type", "my_profile_api");
				contentIntent.putExtra("screen_name", "Own Profile Screen");
				mContext.startActivity(contentIntent);
			}
		});

		mVHolder.dasUserProfilePic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent contentIntent = new Intent(mContext,CategoryWiseContentActivity.class);
				contentIntent.putExtra("user_name", Preferences.getUserName(mContext));
				contentIntent.putExtra("Api_Type", "my_profile_api");
				contentIntent.putExtra("screen_name", "Own Profile Screen");
				mContext.startActivity(contentIntent);
			}
		});

		mVHolder.dasFollowingLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The following list opens unless the count string equals "0"; any other value,
				// including an empty string, still opens it.
				if(!MyVuDashboardFragmentNew.myDashBoardBean.getFollowing().equalsIgnoreCase("0")){
					Intent followingIntent = new Intent(mContext, FollowingActivity.class);
					followingIntent.putExtra("profileUserName", MyVuDashboardFragmentNew.myDashBoardBean.getUserName());
					mContext.startActivity(followingIntent);
				}				
			}
		});

		mVHolder.dasHow_to_earn_lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
					// The dialog cannot be cancelled, so only the OK button closes it; any
					// exception while building or showing it is ignored.
					builder.setCancelable(false);
					builder.setMessage(Preferences.getRulesToEarnMessage(VURollApplication.getMainActivity()));
					builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.show();
				}catch(Exception e){

				}
			}
		});
		mVHolder.dasFollowersLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same rule as the following count: the followers list opens unless the count is
				// exactly "0".
				if(!MyVuDashboardFragmentNew.myDashBoardBean.getFollowers().equalsIgnoreCase("0")){
					Intent followersIntent = new Intent(mContext, FollowersActivity.class);
					followersIntent.putExtra("profileUserName", MyVuDashboardFragmentNew.myDashBoardBean.getUserName());
					mContext.startActivity(followersIntent);
				}
			}
		});

		mVHolder.deleteContentLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The row position is what the fragment receives as the id of the content to
				// delete.
				showConfirmDialogForDelete(position);
			}
		});


		return convertView;
	}

	/**
	 * Despite its name, id is the list position. Yes passes it to the fragment's delete call,
	 * ignoring any exception, and both buttons dismiss the dialog.
	 */
	public void showConfirmDialogForDelete(final int id) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.delete_confirm_msg);
		builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				try{
					myVuDashboardFragmentNew.hitForDeleteContentApi(id);
				}catch(Exception e){

				}
				dialog.dismiss();
			}
		}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}


	//View Holder Class
	static class ViewHolder{
		FrameLayout headerLayout;
		LinearLayout content_item_layout,deleteContentLay;
		LinearLayout firstSpaceLayout;
		TextView txtTitle;
		TextView txtContentCreatedTime;
		TextView txtRolls;
		TextView txt_like_count;
		ImageView imgContentImage;


		/**
		 * The header views below are filled with data only when position is 0; on every other row
		 * their container is gone.
		 */
		TextView dasUserName,dasTotal_vus,dasTotalRolls,dasTotalEarning,dasFollowing,dasFollowers;
		LinearLayout dasWallet_layout,dasEdit_Profile_lay,dasFollowingLay,dasFollowersLay, dasHow_to_earn_lay;
		CircleImageView dasUserProfilePic;
	}

}
