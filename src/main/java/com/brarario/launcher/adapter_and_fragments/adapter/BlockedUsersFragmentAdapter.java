/*
 * Binds each entry of BlockedUserFragment's static user list to a reusable row with name, follower
 * count, avatar and a block/unblock toggle. getView and the click handlers read that list by
 * position, so the entry at a row's index must still exist when it is tapped. A toggle tap sends
 * unregistered users to login. For registered users it blocks at once through
 * BlockedUserFragment.hitForUserBlock, or shows a confirm dialog before calling hitForUserUnBlock.
 * Avatar and name taps open CategoryWiseContentActivity on that user's profile.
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
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.adapter_and_fragments.fragments.BlockedUserFragment;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

/**
 * Owns no data: count and contents come from BlockedUserFragment.mBlockedUserUserList each time
 * they are needed.
 */
public class BlockedUsersFragmentAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Reassigned on every getView call, so it refers only to the row currently being bound.
     */
    private ViewHolder mVHolder;
    private AQuery aq;

    /**
     * The context serves resources, preferences, starting activities and the confirm dialog, which
     * needs an activity context to show.
     */
    public BlockedUsersFragmentAdapter(Context c) {
        mLayoutInflater = LayoutInflater.from(c);
        this.mContext = c;
        aq = new AQuery(mContext);
    }

    @Override
    public int getCount() {
        return BlockedUserFragment.mBlockedUserUserList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the user entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when entries move.
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {


        // Recycled rows reuse the ViewHolder stored in their tag on first inflation, avoiding
        // repeated view lookups.
        if (convertView != null) {
            mVHolder = (ViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false because the ListView attaches the row itself; parent is passed
            // so layout params resolve against it.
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

        mVHolder.txtUserName.setText(BlockedUserFragment.mBlockedUserUserList.get(index).getUser());
        // Example: a follower value of 5 shows as "5 " followed by the followers string.
        mVHolder.txtFollowersCount.setText(BlockedUserFragment.mBlockedUserUserList.get(index).getFollower() + " " + mContext.getResources().getString(R.string.followers));


        // Memory and file caching on, target width 0, header_gradient shown if the avatar fails to
        // load.
        aq.id(mVHolder.profileImage).image(BlockedUserFragment.mBlockedUserUserList.get(index).getWapIconUrl(), true, true, 0, R.drawable.header_gradient);


        // Case-insensitive string check: "true" in any case shows the unblock label and selected
        // icon, anything else the block label and grey icon. Both branches set every field, so
        // recycled rows show no stale state.
        if (BlockedUserFragment.mBlockedUserUserList.get(index).getIsBlocked().equalsIgnoreCase("true")) {
            mVHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.text_unblock));
            mVHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            mVHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_selected_24dp);
        } else {
            mVHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.text_block));
            mVHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.cardview_dark_background));
            mVHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_grey600_24dp);
        }

        // will hide the block/unblock btn if u found your name in list...
        if (BlockedUserFragment.mBlockedUserUserList.get(index).getUser() != null && BlockedUserFragment.mBlockedUserUserList.get(index).getUser().equalsIgnoreCase(Preferences.getUserName(mContext)))
        {
            // The null check before the comparison keeps the toggle visible for an entry with no
            // user name; INVISIBLE keeps the toggle's space in the row.
            mVHolder.followUnFollowLay.setVisibility(View.INVISIBLE);
        } else {
            mVHolder.followUnFollowLay.setVisibility(View.VISIBLE);
        }

        // Set on every bind, replacing the previous listener; the final index ties each click to
        // this row's current position, and the blocked state is re-read at click time.
        mVHolder.followUnFollowLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BlockedUserFragment.mBlockedUserUserList.get(index).getIsBlocked().equalsIgnoreCase("true")) {
                    if (Preferences.isUserRegistered(mContext)) {
                        showConfirmDialogForUnBlock(index);
                    } else {
                        // Login is opened through the fragment's static activity reference, not
                        // mContext.
                        Utils.goToLoginScreen(BlockedUserFragment.activity);
                    }
                } else {
                    if (Preferences.isUserRegistered(mContext)) {
                        // Blocking runs with no confirmation; only unblocking asks first.
                        BlockedUserFragment.hitForUserBlock(index);
                    } else {
                        Utils.goToLoginScreen(BlockedUserFragment.activity);
                    }
                }
            }
        });

        mVHolder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The user's own entry opens the own-profile screen; any other user's entry also
                // carries isFollwed from getIsFollowing.
                if (BlockedUserFragment.mBlockedUserUserList.get(index).getUser().equalsIgnoreCase(Preferences.getUserName(mContext))) {
                    Intent profileIntent = new Intent(mContext, CategoryWiseContentActivity.class);
                    profileIntent.putExtra("user_name", BlockedUserFragment.mBlockedUserUserList.get(index).getUser());
                    profileIntent.putExtra("Api_Type", "my_profile_api");
                    profileIntent.putExtra("screen_name", "Own Profile Screen");
                    mContext.startActivity(profileIntent);
                } else {
                    Intent profileIntent = new Intent(mContext, CategoryWiseContentActivity.class);
                    profileIntent.putExtra("isFollwed", BlockedUserFragment.mBlockedUserUserList.get(index).getIsFollowing());
                    profileIntent.putExtra("user_name", BlockedUserFragment.mBlockedUserUserList.get(index).getUser());
                    profileIntent.putExtra("Api_Type", "my_profile_api");
                    profileIntent.putExtra("screen_name", "User Profile Screen");
                    mContext.startActivity(profileIntent);
                }
            }
        });

        // Same routing as the avatar tap.
        mVHolder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BlockedUserFragment.mBlockedUserUserList.get(index).getUser().equalsIgnoreCase(Preferences.getUserName(mContext))) {
                    Intent profileIntent = new Intent(mContext, CategoryWiseContentActivity.class);
                    profileIntent.putExtra("user_name", BlockedUserFragment.mBlockedUserUserList.get(index).getUser());
                    profileIntent.putExtra("Api_Type", "my_profile_api");
                    profileIntent.putExtra("screen_name", "Own Profile Screen");
                    mContext.startActivity(profileIntent);
                } else {
                    Intent profileIntent = new Intent(mContext, CategoryWiseContentActivity.class);
                    profileIntent.putExtra("isFollwed", BlockedUserFragment.mBlockedUserUserList.get(index).getIsFollowing());
                    profileIntent.putExtra("user_name", BlockedUserFragment.mBlockedUserUserList.get(index).getUser());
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
                BlockedUserFragment.hitForUserUnBlock(index);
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
     * Child views cached once per inflated row for reuse when the row is recycled.
     */
    static class ViewHolder {

        ImageView profileImage, followButton;
        TextView txtUserName, txtFollowersCount, txt_following_follow;
        LinearLayout followUnFollowLay;
    }
}
