/*
 * Shows the top users list by reading the static list TopUsersActivity.mUsersList on each call.
 * Each row shows name, follower count, an avatar loaded with AQuery, and a follow or following
 * state. Tapping the follow area starts a follow, or asks to confirm an unfollow, through static
 * methods on TopUsersActivity. A user who is not registered is sent to the login screen instead.
 * Tapping the avatar or the name opens CategoryWiseContentActivity on either that user's profile
 * or the viewer's own.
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
import com.brarario.launcher.activity.TopUsersActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

/**
 * The Class TopUsersAdapter is used as a custom adapter for the list
 * view displaying the list of top users.
 */
public class TopUsersAdapter extends BaseAdapter {
    /**
     * The Inflater.
     */
    private final LayoutInflater mLayoutInflater;  
    /**
     * Bound to the adapter's context and used in getView to load profile images into row views.
     */
    AQuery aq;
    /**
     * Cached bitmap of the header gradient drawable, fetched once in the constructor.
     */
    Bitmap placeholder;
    /**
     * The m v holder.
     */
    private ViewHolder mVHolder;
    /**
     * Used for string and color lookups, stored preferences, starting activities and building the
     * unfollow dialog.
     */
    private Context mContext;

    /**
     * Instantiates a new top users adapter.
     *
     * @param activityContext the activity context
     */
    public TopUsersAdapter(Context activityContext) {
        this.mLayoutInflater = LayoutInflater.from(activityContext);
        this.mContext = activityContext;
        aq = new AQuery(mContext);
        placeholder = aq.getCachedImage(R.drawable.header_gradient);
    }

    /**
     * (non-Javadoc).
     *
     * @return the count
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // The count is read live from the static list, so rows follow whatever TopUsersActivity
        // holds when the list asks.
        return TopUsersActivity.mUsersList.size();
    }

    /**
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {

        return position;
    }

    /**
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        // Recycled rows carry their holder as a tag, set when the row was first inflated, so view
        // lookups happen only once per row view.
        if (convertView != null) {

            // mVHolder is a single shared field pointing at the holder of the row being bound; the
            // click listeners below capture index and mContext, not mVHolder, so later binds do
            // not redirect them.
            mVHolder = (ViewHolder) convertView.getTag();

        } else {

            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the row to it.
            convertView = mLayoutInflater.inflate(R.layout.top_users_item, parent, false);
            mVHolder = new ViewHolder();
            // getting user name
            mVHolder.txtUserName = (TextView) convertView
                    .findViewById(R.id.username);
            mVHolder.txtFollowersCount = (TextView) convertView
                    .findViewById(R.id.followersCount);

            mVHolder.txt_following_follow = (TextView) convertView
                    .findViewById(R.id.txt_following_follow);
            mVHolder.followButton = (ImageView) convertView.findViewById(R.id.optionBtn);

            mVHolder.profileImage = (ImageView) convertView
                    .findViewById(R.id.profileImage);

            mVHolder.follow_unfollow_lay = (LinearLayout) convertView
                    .findViewById(R.id.follow_unfollow_lay);
            convertView.setTag(mVHolder);
        }

        mVHolder.txtUserName.setText(TopUsersActivity.mUsersList.get(index).getName());
        // The count and the followers string are joined with a space, for example 12 followed by
        // the localized word.
        mVHolder.txtFollowersCount.setText(TopUsersActivity.mUsersList.get(index).getFollowers() + " " +mContext.getResources().getString(R.string.followers));
        // AQuery loads the URL with memory and file caching on, target width 0, and the header
        // gradient drawable as fallback.
        aq.id(mVHolder.profileImage).image(TopUsersActivity.mUsersList.get(index).getWapUrl(), true, true, 0, R.drawable.header_gradient);
        // Only the string "true", in any case, shows the following state; any other value shows
        // follow.
        if(TopUsersActivity.mUsersList.get(index).getIsFollwing().equalsIgnoreCase("true")){
            mVHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.following));
            mVHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            mVHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_selected_24dp);

        }else{
            mVHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.follow));
            mVHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.cardview_dark_background));
            mVHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_grey600_24dp);
        }

        // The stored user name is compared ignoring case; the viewer's own row hides the follow
        // control, and INVISIBLE keeps its space.
        if(TopUsersActivity.mUsersList.get(index).getName().equalsIgnoreCase(Preferences.getUserName(mContext))){
            mVHolder.follow_unfollow_lay.setVisibility(View.INVISIBLE);
        }else {
            mVHolder.follow_unfollow_lay.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind so a recycled row acts on its new index; the
        // follow state is read when the click happens, not when the row was bound.
        mVHolder.follow_unfollow_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TopUsersActivity.mUsersList.get(index).getIsFollwing().equalsIgnoreCase("true")) {
                    // Following and unfollowing both require a registered user; otherwise the
                    // login screen opens from TopUsersActivity's activity.
                    if (Preferences.isUserRegistered(mContext)) {
                        showConfirmDialogForUnFollow(index);
                    } else {
                        Utils.goToLoginScreen(TopUsersActivity.activity);
                    }
                }else {
                    if (Preferences.isUserRegistered(mContext)) {
                        TopUsersActivity.hitForFollowUser(index);
                    } else {
                        Utils.goToLoginScreen(TopUsersActivity.activity);
                    }
                }
            }
        });

        // Both branches open the same profile screen; another user's profile also gets the follow
        // state extra, while the own profile is keyed by the stored user name.
        mVHolder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!TopUsersActivity.mUsersList.get(index).getName().equalsIgnoreCase(Preferences.getUserName(mContext))){
                    Intent intent = new Intent(VURollApplication.getMainActivity(), CategoryWiseContentActivity.class);
                    intent.putExtra("isFollwed", TopUsersActivity.mUsersList.get(index).getIsFollwing());
                    intent.putExtra("user_name", TopUsersActivity.mUsersList.get(index).getName());
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "User Profile Screen");
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(VURollApplication.getMainActivity(), CategoryWiseContentActivity.class);
                    intent.putExtra("user_name", Preferences.getUserName(mContext));
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "Own Profile Screen");
                    mContext.startActivity(intent);
                }
            }
        });
        // Tapping the name opens the same screen as tapping the avatar, with the same extras.
        mVHolder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!TopUsersActivity.mUsersList.get(index).getName().equalsIgnoreCase(Preferences.getUserName(mContext))){
                    Intent intent = new Intent(VURollApplication.getMainActivity(), CategoryWiseContentActivity.class);
                    intent.putExtra("isFollwed", TopUsersActivity.mUsersList.get(index).getIsFollwing());
                    intent.putExtra("user_name", TopUsersActivity.mUsersList.get(index).getName());
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "User Profile Screen");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(VURollApplication.getMainActivity(), CategoryWiseContentActivity.class);
                    intent.putExtra("user_name", Preferences.getUserName(mContext));
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "Own Profile Screen");
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * The Class ViewHolder used to hold the view item for this custom adapter.
     */
    static class ViewHolder {

        /**
         * The txt user name.
         */
        TextView txtUserName;


        /**
         * The img row profile.
         */
        ImageView profileImage;


        /**
         * The followers count.
         */
        TextView txtFollowersCount;

        TextView txt_following_follow;
        ImageView followButton;

        LinearLayout follow_unfollow_lay;


    }

    /**
     * Asks for confirmation before unfollowing: "yes" calls TopUsersActivity.hitForUnFollowUser
     * with the row index and then closes the dialog, while "no" only closes it.
     */
    public void showConfirmDialogForUnFollow(final int index) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setMessage(R.string.unfollow_confirm_msg);
        alertDialog
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        TopUsersActivity.hitForUnFollowUser(index);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }


}
