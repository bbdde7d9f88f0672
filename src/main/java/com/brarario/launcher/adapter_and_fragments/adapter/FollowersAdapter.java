/*
 * Fills a ListView of users from the static FollowersActivity.mFollowingList, showing each user's
 * name, follower count, avatar and follow state. Row views are reused through a tagged ViewHolder,
 * and click listeners are set again on every getView call. Tapping the follow area sends
 * unregistered users to login. Otherwise it calls FollowersActivity.hitForFollowUser directly, or
 * asks for confirmation before FollowersActivity.hitForUnFollowUser. Tapping the avatar or the
 * name opens CategoryWiseContentActivity with profile extras, which differ for the signed-in
 * user's own row.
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
import com.brarario.launcher.activity.FollowersActivity;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

public class FollowersAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private ViewHolder mVHolder;
    private Context mContext;
    AQuery aq;
    Bitmap placeholder;

    /**
     * AQuery is created once per adapter and reused for every row's avatar load.
     */
    public FollowersAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        aq = new AQuery(mContext);
        placeholder = aq.getCachedImage(R.drawable.header_gradient);
    }

    /**
     * The count comes straight from the static list in FollowersActivity, so that list must be
     * filled before the adapter is attached.
     */
    @Override
    public int getCount() {
        return FollowersActivity.mFollowingList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the position itself, not the bean, so callers must read
     * FollowersActivity.mFollowingList to get the user.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag; views are looked up only when a
        // new row is inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.followings_item, parent, false);
            holder = new ViewHolder();
            holder.txtUserName = (TextView) convertView.findViewById(R.id.username);
            holder.txtFollowersCount = (TextView) convertView.findViewById(R.id.followersCount);

            holder.txt_following_follow = (TextView) convertView.findViewById(R.id.txt_following_follow);
            holder.followButton = (ImageView) convertView.findViewById(R.id.optionBtn);
            holder.profileImage = (ImageView) convertView.findViewById(R.id.profileImage);
            holder.followUnFollowLay = (LinearLayout) convertView.findViewById(R.id.follow_unfollow_lay);

            convertView.setTag(holder);
        }


        holder.txtUserName.setText(FollowersActivity.mFollowingList.get(index).getUser());

        holder.txtFollowersCount.setText(FollowersActivity.mFollowingList.get(index).getFollower() + " " + mContext.getResources().getString(R.string.followers));

        AQuery gridAquery = aq.id(holder.profileImage);
        // Loads the avatar with memory and file caching and no target width, and shows
        // header_gradient if the load fails.
        gridAquery.image(FollowersActivity.mFollowingList.get(index).getWapIconUrl(), true, true, 0, R.drawable.header_gradient);

        // Following is stored as a string, and only a case-insensitive "true" counts; null or any
        // other value shows the "follow" state.
        if (FollowersActivity.mFollowingList.get(index).getIsFollowing() != null && FollowersActivity.mFollowingList.get(index).getIsFollowing().equalsIgnoreCase("true")) {
            holder.txt_following_follow.setText(mContext.getResources().getString(R.string.following));
            holder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            holder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_selected_24dp);

        } else {
            holder.txt_following_follow.setText(mContext.getResources().getString(R.string.follow));
            holder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.cardview_dark_background));
            holder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_grey600_24dp);
        }


        // On the signed-in user's own row the follow control is made INVISIBLE, which keeps its
        // space in the layout. getUser() must not be null here, since its result is compared
        // directly.
        if ((FollowersActivity.mFollowingList.get(index).getUser()).equalsIgnoreCase(Preferences.getUserName(mContext))) {
            holder.followUnFollowLay.setVisibility(View.INVISIBLE);
        } else {
            holder.followUnFollowLay.setVisibility(View.VISIBLE);
        }

        // The listener captures the current index, so it is replaced on every bind to keep a
        // recycled row from acting on its previous position.
        holder.followUnFollowLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FollowersActivity.mFollowingList.get(index).getIsFollowing() != null && FollowersActivity.mFollowingList.get(index).getIsFollowing().equalsIgnoreCase("true")) {
                    //Already following so we have to hit for unfollow...

                    if (Preferences.isUserRegistered(mContext)) {

                        showConfirmDialogForUnFollow(index);
                    } else {
                        Utils.goToLoginScreen(FollowersActivity.activity);
                    }

                } else {

                    if (Preferences.isUserRegistered(mContext)) {
                        FollowersActivity.hitForFollowUser(index);
                    } else {
                        Utils.goToLoginScreen(FollowersActivity.activity);
                    }
                }
            }
        });

        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both the avatar and the name open the same profile screen with "my_profile_api";
                // the own-profile case omits the isFollwed extra.
                if ((FollowersActivity.mFollowingList.get(index).getUser()).equalsIgnoreCase(Preferences.getUserName(mContext))) {

                    Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
                    intent.putExtra("user_name", FollowersActivity.mFollowingList.get(index).getUser());
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "Own Profile Screen");
                    mContext.startActivity(intent);


                } else {

                    // For other users the current follow string is passed as "isFollwed", so the
                    // profile screen can start in the matching state.
                    Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
                    intent.putExtra("isFollwed", FollowersActivity.mFollowingList.get(index).getIsFollowing());
                    intent.putExtra("user_name", FollowersActivity.mFollowingList.get(index).getUser());
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "User Profile Screen");
                    mContext.startActivity(intent);

                }
            }
        });

        holder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((FollowersActivity.mFollowingList.get(index).getUser()).equalsIgnoreCase(Preferences.getUserName(mContext))) {

                    Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
                    intent.putExtra("user_name", FollowersActivity.mFollowingList.get(index).getUser());
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "Own Profile Screen");
                    mContext.startActivity(intent);


                } else {

                    Intent intent = new Intent(mContext, CategoryWiseContentActivity.class);
                    intent.putExtra("isFollwed", FollowersActivity.mFollowingList.get(index).getIsFollowing());
                    intent.putExtra("user_name", FollowersActivity.mFollowingList.get(index).getUser());
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "User Profile Screen");
                    mContext.startActivity(intent);

                }
            }
        });

        return convertView;
    }

    static class ViewHolder {

        TextView txtUserName;
        TextView txtFollowersCount;
        TextView txt_following_follow;
        ImageView profileImage;
        ImageView followButton;
        LinearLayout followUnFollowLay;

    }


    /**
     * Asks before unfollowing. "Yes" calls FollowersActivity.hitForUnFollowUser with the row index
     * and closes the dialog, while "No" only closes it.
     */
    public void showConfirmDialogForUnFollow(final int index) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.unfollow_confirm_msg);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                FollowersActivity.hitForUnFollowUser(index);
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.show();

    }

}
