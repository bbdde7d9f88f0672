/*
 * Lists the users held in RollersActivity.mContentRevuedUserList, each row showing name, follower
 * count, avatar and a follow toggle. The adapter keeps no list of its own: getCount and every bind
 * read that static list by position, so the list must be updated before the adapter is notified.
 * Tapping the toggle follows the user at once through RollersActivity.hitForFollowUser, or asks
 * for confirmation before calling hitForUnFollowUser when already following; unregistered users
 * are sent to the login screen instead. Tapping the avatar or the name opens
 * CategoryWiseContentActivity on that user's profile.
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
import com.brarario.launcher.activity.RollersActivity;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

/**
 * Adapter class to show content revued users.
 *
 */

public class ContentRevuedUsersAdapter extends BaseAdapter {

    private Context mContext;
    private AQuery aq;
    private Bitmap placeholder;
    private ViewHolder mVHolder;
    private LayoutInflater mLayoutInflater;


    /**
     * One AQuery is bound to the given context and reused for every avatar load. The same context
     * supplies strings, colours, the confirmation dialog and startActivity, so it needs to be able
     * to host an AlertDialog, which means an activity context.
     */
    public ContentRevuedUsersAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        aq = new AQuery(mContext);
        placeholder = aq.getCachedImage(R.drawable.header_gradient);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        // The size is read from the static list on every call, so a change in its length must be
        // followed by notifyDataSetChanged before the list redraws.
        return RollersActivity.mContentRevuedUserList.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(int position) {
        // Returns the position itself, not the user object; callers that need the user read the
        // static list at that index.
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(final int index, View convertView, ViewGroup arg2) {
        final ViewHolder holder;

        // A recycled row carries its ViewHolder as its tag, so the findViewById lookups below run
        // only once per inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with attachToRoot false lets the list add the row itself while the
            // parent's layout params still apply.
            convertView = mLayoutInflater.inflate(R.layout.content_revued_user_item, arg2, false);

            holder = new ViewHolder();
            holder.txtUserName = (TextView) convertView.findViewById(R.id.username);
            holder.txtFollowersCount = (TextView) convertView.findViewById(R.id.followersCount);
            holder.txt_following_follow = (TextView) convertView.findViewById(R.id.txt_following_follow);
            holder.followButton = (ImageView) convertView.findViewById(R.id.optionBtn);
            holder.profileImage = (ImageView) convertView.findViewById(R.id.profileImage);
            holder.followUnFollowLay = (LinearLayout) convertView.findViewById(R.id.follow_unfollow_lay);
            convertView.setTag(holder);
        }

        holder.txtUserName.setText(RollersActivity.mContentRevuedUserList.get(index).getUser());
        // The follower count is joined to the localized "followers" label with a single space.
        holder.txtFollowersCount.setText(RollersActivity.mContentRevuedUserList.get(index).getFollower() + " " + mContext.getResources().getString(R.string.followers));
        // AQuery caches the avatar in memory and on file and keeps its full size (target width 0).
        // It shows header_gradient if the load fails.
        aq.id(holder.profileImage).image(RollersActivity.mContentRevuedUserList.get(index).getWapIconUrl(), true, true, 0, R.drawable.header_gradient);

        // Follow state is a string compared case-insensitively to "true". Any other value, such as
        // "false" or "1", gives the grey Follow label and icon.
        if (RollersActivity.mContentRevuedUserList.get(index).getIsFollowing().equalsIgnoreCase("true")) {
            holder.txt_following_follow.setText(mContext.getResources().getString(R.string.following));
            holder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            holder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_selected_24dp);
        } else {
            holder.txt_following_follow.setText(mContext.getResources().getString(R.string.follow));
            holder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.cardview_dark_background));
            holder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_grey600_24dp);
        }

        // The signed-in user's own row hides the toggle with INVISIBLE, which keeps its space so
        // the rows stay aligned. Every other row must set VISIBLE again, because its view may be
        // recycled from the own-user row.
        if (RollersActivity.mContentRevuedUserList.get(index).getUser().equalsIgnoreCase(Preferences.getUserName(mContext))) {
            holder.followUnFollowLay.setVisibility(View.INVISIBLE);
        } else {
            holder.followUnFollowLay.setVisibility(View.VISIBLE);
        }

        // Listeners are set on every bind, replacing those of a recycled row, so each one captures
        // the current index. The entry is looked up again at click time, so the follow state read
        // then reflects any change made to the list since binding.
        holder.followUnFollowLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When already following, the user must confirm before the unfollow request is
                // sent; otherwise the follow request is sent at once. In both branches an
                // unregistered user goes to the login screen through RollersActivity.activity.
                if (RollersActivity.mContentRevuedUserList.get(index).getIsFollowing().equalsIgnoreCase("true")) {
                    if (Preferences.isUserRegistered(mContext)) {
                        showConfirmDialogForUnFollow(index);
                    } else {
                        Utils.goToLoginScreen(RollersActivity.activity);
                    }
                } else {
                    if (Preferences.isUserRegistered(mContext)) {
                        RollersActivity.hitForFollowUser(index);
                    } else {
                        Utils.goToLoginScreen(RollersActivity.activity);
                    }
                }
            }
        });

        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RollersActivity.mContentRevuedUserList.get(index).getUser().equalsIgnoreCase(Preferences.getUserName(mContext))) {
                    // The user's own row opens the own-profile screen without the follow extra.
                    Intent ownPage = new Intent(mContext, CategoryWiseContentActivity.class);
                    ownPage.putExtra("user_name", RollersActivity.mContentRevuedUserList.get(index).getUser());
                    ownPage.putExtra("Api_Type", "my_profile_api");
                    ownPage.putExtra("screen_name", "Own Profile Screen");
                    mContext.startActivity(ownPage);
                } else {
                    // Any other user's row passes "isFollwed" with the raw follow string so the
                    // profile screen can show that state. Both branches use Api_Type
                    // my_profile_api.
                    Intent mUserPage = new Intent(mContext, CategoryWiseContentActivity.class);
                    mUserPage.putExtra("isFollwed", RollersActivity.mContentRevuedUserList.get(index).getIsFollowing());
                    mUserPage.putExtra("user_name", RollersActivity.mContentRevuedUserList.get(index).getUser());
                    mUserPage.putExtra("Api_Type", "my_profile_api");
                    mUserPage.putExtra("screen_name", "User Profile Screen");
                    mContext.startActivity(mUserPage);
                }
            }
        });

        // Same navigation as tapping the avatar, so the name and the picture lead to the same
        // profile.
        holder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RollersActivity.mContentRevuedUserList.get(index).getUser().equalsIgnoreCase(Preferences.getUserName(mContext))) {
                    Intent ownPage = new Intent(mContext, CategoryWiseContentActivity.class);
                    ownPage.putExtra("user_name", RollersActivity.mContentRevuedUserList.get(index).getUser());
                    ownPage.putExtra("Api_Type", "my_profile_api");
                    ownPage.putExtra("screen_name", "Own Profile Screen");
                    mContext.startActivity(ownPage);
                } else {
                    Intent mUserPage = new Intent(mContext, CategoryWiseContentActivity.class);
                    mUserPage.putExtra("isFollwed", RollersActivity.mContentRevuedUserList.get(index).getIsFollowing());
                    mUserPage.putExtra("user_name", RollersActivity.mContentRevuedUserList.get(index).getUser());
                    mUserPage.putExtra("Api_Type", "my_profile_api");
                    mUserPage.putExtra("screen_name", "User Profile Screen");
                    mContext.startActivity(mUserPage);
                }
            }
        });

        return convertView;
    }

    /**
     * Dialog to ask user to confirm for unfollow
     *
     * @param index
     */
    private void showConfirmDialogForUnFollow(final int index) {
        // The unfollow request is sent only on Yes. No just closes the dialog and leaves the list
        // unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.unfollow_confirm_msg);
        // Add the buttons
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                RollersActivity.hitForUnFollowUser(index);
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Static class to hold the view objects.
     *
     */
    static class ViewHolder {
        /**
         * Row views are found once when the row is inflated and reused on every bind.
         */
        TextView txtUserName;
        TextView txt_following_follow;
        ImageView profileImage;
        TextView txtFollowersCount;
        LinearLayout followUnFollowLay;
        ImageView followButton;
    }
}
