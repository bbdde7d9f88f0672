/*
 * Binds each entry of BlockedUserActivity's static user list to a reusable row showing name,
 * follower count, avatar and a block toggle. getView and every click handler read that list by
 * position, so the entry at a row's index must still exist when the row is tapped. A toggle tap
 * sends unregistered users to the login screen. For registered users it either blocks at once
 * through BlockedUserActivity.hitForUserBlock or asks for confirmation before calling
 * hitForUserUnBlock. Avatar and name taps open CategoryWiseContentActivity on that user's profile.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.brarario.launcher.activity.BlockedUserActivity;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

/**
 * Keeps no copy of the data: count and contents come from BlockedUserActivity.mBlockedUserUserList
 * each time they are asked for.
 */
public class BlockedUsersAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Holder of the row bound most recently; getView reassigns it on every call, so it only means
     * something inside one getView call.
     */
    private ViewHolder mVHolder;
    /**
     * AQuery instance tied to the context, used to load avatar URLs into row image views.
     */
    private AQuery aq;

    /**
     * The context serves resources, preferences, starting activities and building the confirm
     * dialog; AlertDialog.Builder needs an activity context to show.
     */
    public BlockedUsersAdapter(Context c) {
        mLayoutInflater = LayoutInflater.from(c);
        this.mContext = c;
        aq = new AQuery(mContext);
    }

    @Override
    public int getCount() {
        return BlockedUserActivity.mBlockedUserUserList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {


        // A recycled row already carries its ViewHolder as its tag, set when it was first
        // inflated, so the view lookups below are skipped for it.
        if (convertView != null) {
            mVHolder = (ViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false because the ListView adds the row itself; passing parent still
            // lets the row's layout params be resolved against it.
            convertView = mLayoutInflater.inflate(R.layout.content_revued_user_item, parent, false);
            mVHolder = new ViewHolder();
            mVHolder.txtUserName = (TextView) convertView.findViewById(R.id.username);
            mVHolder.txtFollowersCount = (TextView) convertView.findViewById(R.id.followersCount);
            mVHolder.txt_following_follow = (TextView) convertView.findViewById(R.id.txt_following_follow);
            mVHolder.followButton = (ImageView) convertView.findViewById(R.id.optionBtn);
            mVHolder.profileImage = (ImageView) convertView.findViewById(R.id.profileImage);
            mVHolder.followUnFollowLay = (LinearLayout) convertView.findViewById(R.id.follow_unfollow_lay);
            convertView.setTag(mVHolder);
        }

        mVHolder.txtUserName.setText(BlockedUserActivity.mBlockedUserUserList.get(index).getUser());
        // Example: a follower value of 12 shows as "12 " followed by the followers string
        // resource.
        mVHolder.txtFollowersCount.setText(BlockedUserActivity.mBlockedUserUserList.get(index).getFollower() + " " + mContext.getResources().getString(R.string.followers));


        // Loads the avatar with memory and file caching, target width 0, and header_gradient as
        // the fallback image.
        aq.id(mVHolder.profileImage).image(BlockedUserActivity.mBlockedUserUserList.get(index).getWapIconUrl(), true, true, 0, R.drawable.header_gradient);


        // isBlocked is a string compared case-insensitively, so "true" or "TRUE" counts as blocked
        // and any other text shows the unblocked state. Both branches set label, colour and icon,
        // so a recycled row never keeps the previous row's state.
        if (BlockedUserActivity.mBlockedUserUserList.get(index).getIsBlocked().equalsIgnoreCase("true")) {
            mVHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.text_blocked));
            mVHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            mVHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_selected_24dp);
        } else {
            mVHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.text_block));
            mVHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.cardview_dark_background));
            mVHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_grey600_24dp);
        }

        // will hide the block/unblock btn if u found your name in list...
        if (BlockedUserActivity.mBlockedUserUserList.get(index).getUser().equalsIgnoreCase(Preferences.getUserName(mContext)))
        {
            // INVISIBLE keeps the toggle's space in the row, so the user's own row lines up with
            // the others.
            mVHolder.followUnFollowLay.setVisibility(View.INVISIBLE);
        } else {
            mVHolder.followUnFollowLay.setVisibility(View.VISIBLE);
        }

        // Listeners are set on every bind, replacing those from the row's earlier use; the
        // captured final index ties each click to the position this row shows now. The blocked
        // state is read again at click time, not taken from bind time.
        mVHolder.followUnFollowLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BlockedUserActivity.mBlockedUserUserList.get(index).getIsBlocked().equalsIgnoreCase("true")) {
                    if (Preferences.isUserRegistered(mContext)) {
                        showConfirmDialogForUnBlock(index);
                    } else {
                        // The login screen is opened through the activity's static reference
                        // rather than mContext.
                        Utils.goToLoginScreen(BlockedUserActivity.activity);
                    }
                } else {
                    if (Preferences.isUserRegistered(mContext)) {
                        // Blocking happens without confirmation; only unblocking goes through the
                        // dialog.
                        BlockedUserActivity.hitForUserBlock(index);
                    } else {
                        Utils.goToLoginScreen(BlockedUserActivity.activity);
                    }
                }
            }
        });

        // The user's own entry opens the own-profile screen; any other user's entry also passes
        // the isFollwed flag taken from getIsFollowing.
        mVHolder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (BlockedUserActivity.mBlockedUserUserList.get(index).getUser().equalsIgnoreCase(Preferences.getUserName(mContext))) {
                    Intent profileIntent = new Intent(mContext, CategoryWiseContentActivity.class);
                    profileIntent.putExtra("user_name", BlockedUserActivity.mBlockedUserUserList.get(index).getUser());
                    profileIntent.putExtra("Api_Type", "my_profile_api");
                    profileIntent.putExtra("screen_name", "Own Profile Screen");
                    mContext.startActivity(profileIntent);
                } else {
                    Intent profileIntent = new Intent(mContext, CategoryWiseContentActivity.class);
                    profileIntent.putExtra("isFollwed", BlockedUserActivity.mBlockedUserUserList.get(index).getIsFollowing());
                    profileIntent.putExtra("user_name", BlockedUserActivity.mBlockedUserUserList.get(index).getUser());
                    profileIntent.putExtra("Api_Type", "my_profile_api");
                    profileIntent.putExtra("screen_name", "User Profile Screen");
                    mContext.startActivity(profileIntent);
                }
            }
        });

        // Same routing as the avatar tap, so tapping the name behaves identically.
        mVHolder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BlockedUserActivity.mBlockedUserUserList.get(index).getUser().equalsIgnoreCase(Preferences.getUserName(mContext))) {
                    Intent profileIntent = new Intent(mContext, CategoryWiseContentActivity.class);
                    profileIntent.putExtra("user_name", BlockedUserActivity.mBlockedUserUserList.get(index).getUser());
                    profileIntent.putExtra("Api_Type", "my_profile_api");
                    profileIntent.putExtra("screen_name", "Own Profile Screen");
                    mContext.startActivity(profileIntent);
                } else {
                    Intent profileIntent = new Intent(mContext, CategoryWiseContentActivity.class);
                    profileIntent.putExtra("isFollwed", BlockedUserActivity.mBlockedUserUserList.get(index).getIsFollowing());
                    profileIntent.putExtra("user_name", BlockedUserActivity.mBlockedUserUserList.get(index).getUser());
                    profileIntent.putExtra("Api_Type", "my_profile_api");
                    profileIntent.putExtra("screen_name", "User Profile Screen");
                    mContext.startActivity(profileIntent);
                }
            }
        });

        return convertView;
    }

    /**
     * Only the positive button calls hitForUserUnBlock with the captured index; the negative
     * button just dismisses.
     */
    private void showConfirmDialogForUnBlock(final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.block_confirm_msg);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BlockedUserActivity.hitForUserUnBlock(index);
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

    /**
     * Holds a row's child views, looked up once per inflated row, so rebinding a recycled row
     * skips findViewById.
     */
    static class ViewHolder {

        ImageView profileImage, followButton;
        TextView txtUserName, txtFollowersCount,txt_following_follow;
        LinearLayout followUnFollowLay;
    }
}
