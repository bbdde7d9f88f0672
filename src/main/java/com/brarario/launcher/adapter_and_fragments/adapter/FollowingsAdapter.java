/*
 * Binds each entry of the static FollowingActivity.mFollowingList into a row showing the user
 * name, follower count, profile image and a follow/unfollow toggle. The adapter keeps no data of
 * its own: the count and every bind read the activity's shared list by position, so changes to
 * that list show up after the next bind. Tapping the toggle either sends an unregistered user to
 * login, asks to confirm an unfollow, or calls FollowingActivity.hitForFollowUser. Tapping the
 * image or the name opens CategoryWiseContentActivity for that row's user.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.FollowingActivity;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

public class FollowingsAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Context mContext;
	AQuery aq;
	Bitmap placeholder;
	/**
	 * A single field reused by every getView call, so it only ever holds the holder of the row
	 * bound last.
	 */
	private ViewHolder mVHolder;

	public FollowingsAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		aq = new AQuery(mContext);
		placeholder = aq.getCachedImage(R.drawable.header_gradient);

	}

	@Override
	public int getCount() {
		return FollowingActivity.mFollowingList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the list entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int index, View view, ViewGroup parent) {

		// A recycled row already carries its holder in its tag, set below when it was first
		// inflated, so the child views are looked up only once per inflated row.
		if (view != null) {
			mVHolder = (ViewHolder) view.getTag();

		} else {
			view = mLayoutInflater.inflate(R.layout.followings_item, parent, false);
			mVHolder = new ViewHolder();
			mVHolder.txtUserName = (TextView) view.findViewById(R.id.username);
			mVHolder.txtFollowersCount = (TextView) view.findViewById(R.id.followersCount);
			mVHolder.txt_following_follow = (TextView) view.findViewById(R.id.txt_following_follow);
			mVHolder.followButton = (ImageView) view.findViewById(R.id.optionBtn);
			mVHolder.profileImage = (ImageView) view.findViewById(R.id.profileImage);
			mVHolder.follow_unfollow_lay = (LinearLayout) view.findViewById(R.id.follow_unfollow_lay);
			view.setTag(mVHolder);
		}

		mVHolder.txtUserName.setText(FollowingActivity.mFollowingList.get(index).getUser());

		mVHolder.txtFollowersCount
				.setText(FollowingActivity.mFollowingList.get(index).getFollower() + " " + mContext.getResources().getString(R.string.followers));

		// AQuery loads the icon with memory and file caching on, no target width (0), and
		// header_gradient as the fallback image.
		aq.id(mVHolder.profileImage).image(FollowingActivity.mFollowingList.get(index).getWapIconUrl(), true, true, 0, R.drawable.header_gradient);

		// The follow state is a string: only a case-insensitive "true" counts as following, while
		// null or any other value shows the "follow" look.
		if (FollowingActivity.mFollowingList.get(index).getIsFollowing() != null && FollowingActivity.mFollowingList.get(index).getIsFollowing().equalsIgnoreCase("true")) {
			mVHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.following));
			mVHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
			mVHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_selected_24dp);
		} else {
			mVHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.follow));
			mVHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.cardview_dark_background));
			mVHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_grey600_24dp);
		}

		// The toggle is hidden on the signed-in user's own row, so nobody can follow themselves;
		// INVISIBLE rather than GONE keeps the row layout the same width.
		if (FollowingActivity.mFollowingList.get(index).getUser().equalsIgnoreCase(Preferences.getUserName(mContext))) {
			mVHolder.follow_unfollow_lay.setVisibility(View.INVISIBLE);
		} else {
			mVHolder.follow_unfollow_lay.setVisibility(View.VISIBLE);
		}

		// Listeners are set again on every bind and capture this bind's index, so a recycled view
		// acts on the row it now shows.
		mVHolder.follow_unfollow_lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The follow state is read again at click time, so a change made after binding is
				// still honoured.
				if (FollowingActivity.mFollowingList.get(index).getIsFollowing() != null
						&& FollowingActivity.mFollowingList.get(index).getIsFollowing().equalsIgnoreCase("true")) {
					if (Preferences.isUserRegistered(mContext)) {
						showConfirmDialogForUnFollow(index);
					} else {
						Utils.goToLoginScreen(FollowingActivity.activity);
					}
				} else {
					if (Preferences.isUserRegistered(mContext)) {
						FollowingActivity.hitForFollowUser(index);
					} else {
						Utils.goToLoginScreen(FollowingActivity.activity);
					}
				}

			}
		});

		/** Go To Category Wise Content Page On Click Of Each Following Profile Image **/
		mVHolder.profileImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The user's own row opens the profile without the follow flag and as "Own Profile
				// Screen"; other users pass their follow state as "isFollwed".
				if (FollowingActivity.mFollowingList.get(index).getUser().equalsIgnoreCase(Preferences.getUserName(mContext))) {
					Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
					intent.putExtra("user_name", FollowingActivity.mFollowingList.get(index).getUser());
					intent.putExtra("Api_Type", "my_profile_api");
					intent.putExtra("screen_name", "Own Profile Screen");
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
					intent.putExtra("isFollwed", FollowingActivity.mFollowingList.get(index).getIsFollowing());
					intent.putExtra("user_name", FollowingActivity.mFollowingList.get(index).getUser());
					intent.putExtra("Api_Type", "my_profile_api");
					intent.putExtra("screen_name", "User Profile Screen");
					mContext.startActivity(intent);
				}

			}

		});

		// Unlike the image tap, the name tap always opens "User Profile Screen", even on the
		// user's own row.
		mVHolder.txtUserName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
				intent.putExtra("isFollwed", FollowingActivity.mFollowingList.get(index).getIsFollowing());
				intent.putExtra("user_name", FollowingActivity.mFollowingList.get(index).getUser());
				intent.putExtra("Api_Type", "my_profile_api");
				intent.putExtra("screen_name", "User Profile Screen");
				mContext.startActivity(intent);

			}

		});

		return view;
	}

	/**
	 * Holds the row's child views so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		TextView txtUserName;
		TextView txtFollowersCount;
		TextView txt_following_follow;
		ImageView profileImage, followButton;
		LinearLayout follow_unfollow_lay;

	}

	/**
	 * Only the Yes button calls hitForUnFollowUser, with the index captured when the dialog was
	 * built; both buttons dismiss the dialog.
	 */
	public void showConfirmDialogForUnFollow(final int index) {

		// Alert Dialog
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
		dialogBuilder.setMessage(R.string.unfollow_confirm_msg);
		dialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				FollowingActivity.hitForUnFollowUser(index);
				dialog.dismiss();
			}
		}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});

		dialogBuilder.show();

	}
}
