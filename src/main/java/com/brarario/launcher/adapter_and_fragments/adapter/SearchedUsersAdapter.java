/*
 * Adapter for user search results, reading from the static SearchActivity.searchUserList rather
 * than holding data of its own. Each row shows a name, follower count, avatar and a follow control
 * whose label shows whether the user is blocked, followed or neither. For a registered user,
 * tapping the control unblocks, asks to confirm an unfollow, or follows, through static
 * SearchActivity methods keyed by row index. Anyone else is sent to the login screen. Tapping the
 * avatar or the name opens CategoryWiseContentActivity as either the own-profile or another user's
 * profile screen.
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
import com.brarario.launcher.activity.SearchActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

public class SearchedUsersAdapter extends BaseAdapter {

    AQuery aq;
    Bitmap placeholder;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private ViewHolder mVHolder;

    public SearchedUsersAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        aq = new AQuery(mContext);
        placeholder = aq.getCachedImage(R.drawable.header_gradient);
    }

    @Override
    public int getCount() {
        // The count comes from the static list at the moment the ListView asks. Changes to that
        // list need notifyDataSetChanged on this adapter.
        return SearchActivity.searchUserList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position; the user object has to be read from
        // SearchActivity.searchUserList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {


        // Recycled rows carry their ViewHolder as a tag. All fields below are rebound on every
        // call so no value from an earlier row remains.
        if (convertView != null) {
            mVHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.searched_vuroller_item, parent,
                    false);
            mVHolder = new ViewHolder();
            mVHolder.txtUserName = (TextView) convertView.findViewById(R.id.username);
            mVHolder.txtFollowersCount = (TextView) convertView.findViewById(R.id.followersCount);
            mVHolder.txt_following_follow = (TextView) convertView.findViewById(R.id.txt_following_follow);
            mVHolder.followButton = (ImageView) convertView.findViewById(R.id.optionBtn);
            mVHolder.profileImage = (ImageView) convertView.findViewById(R.id.profileImage);
            mVHolder.follow_unfollow_lay = (LinearLayout) convertView.findViewById(R.id.follow_unfollow_lay);
            convertView.setTag(mVHolder);
        }

        mVHolder.txtUserName.setText(SearchActivity.searchUserList.get(index).getName());

        // The follower value is joined with a space and the localized "followers" string.
        mVHolder.txtFollowersCount.setText(SearchActivity.searchUserList.get(index).getFollowers() + " " + mContext.getResources().getString(R.string.followers));

        // AQuery arguments: memory and file caching on, target width 0 (no downsampling), and
        // header_gradient as the fallback image when loading fails.
        aq.id(mVHolder.profileImage).
                image(SearchActivity.searchUserList.get(index).getWapUrl(), true, true, 0,
                        R.drawable.header_gradient);

        /** Follow and UnFollow initialization */
        if (SearchActivity.searchUserList.get(index).getIsBlocked().equalsIgnoreCase(String.valueOf(true))) {
            mVHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.text_unblock));
            mVHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            mVHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_selected_24dp);
        } else if (SearchActivity.searchUserList.get(index).getIsFollwing().equalsIgnoreCase(String.valueOf(true))) {
            mVHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.following));
            mVHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            mVHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_selected_24dp);
        } else {
            mVHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.follow));
            mVHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.cardview_dark_background));
            mVHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_grey600_24dp);
        }

        // Hides the follow control on the signed-in user's own row, compared case-insensitively by
        // name. INVISIBLE keeps the row layout unchanged.
        if (SearchActivity.searchUserList.get(index).getName().equalsIgnoreCase(Preferences.getUserName(mContext))) {
            mVHolder.follow_unfollow_lay.setVisibility(View.INVISIBLE);
        } else {
            mVHolder.follow_unfollow_lay.setVisibility(View.VISIBLE);
        }
        /* follow_unfollow_lay
        ClickListener : Follow/UnFollow Signup validation */
        mVHolder.follow_unfollow_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Preferences.isUserRegistered(mContext) == true) {

                    // Unblocking is sent at once without confirmation. Unfollowing goes through a
                    // yes/no dialog. Following is sent at once.
                    if (SearchActivity.searchUserList.get(index).getIsBlocked()
                            .equalsIgnoreCase(String.valueOf(true))) {
                        SearchActivity.hitForUserUnBlock(index);
                    } else {
                        if (SearchActivity.searchUserList.get(index).getIsFollwing()
                                .equalsIgnoreCase(String.valueOf(true))) {
                            if (Preferences.isUserRegistered(mContext) == true) {
                                showConfirmDialogForUnFollow(index);
                            } else {
                                Utils.goToLoginScreen(SearchActivity.activity);
                            }
                        } else {
                            if (Preferences.isUserRegistered(mContext) == true) {
                                // hit the API for follow user
                                SearchActivity.hitForFollowUser(index);
                            } else {
                                Utils.goToLoginScreen(SearchActivity.activity);
                            }
                        }
                    }
                } else {
                    Utils.goToLoginScreen(SearchActivity.activity);
                }
            }
        });

        /** ClickListener : Image */
        mVHolder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SearchActivity.searchUserList.get(index).getName()
                        .equalsIgnoreCase(Preferences.getUserName(VURollApplication.getSearchActivity()))) {
                    Intent intent = new Intent(VURollApplication.getSearchActivity(), CategoryWiseContentActivity.class);
                    intent.putExtra("user_name", SearchActivity.searchUserList.get(index).getName());
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "Own Profile Screen");
                    VURollApplication.getSearchActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(VURollApplication.getSearchActivity(), CategoryWiseContentActivity.class);
                    intent.putExtra("isFollwed", SearchActivity.searchUserList.get(index).getIsFollwing());
                    intent.putExtra("user_name", SearchActivity.searchUserList.get(index).getName());
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "User Profile Screen");
                    VURollApplication.getSearchActivity().startActivity(intent);
                }
            }
        });

        /** ClickListener : User Name */
        mVHolder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SearchActivity.searchUserList.get(index).getName()
                        .equalsIgnoreCase(Preferences.getUserName(VURollApplication.getSearchActivity()))) {
                    Intent intent = new Intent(VURollApplication.getSearchActivity(), CategoryWiseContentActivity.class);
                    intent.putExtra("user_name", SearchActivity.searchUserList.get(index).getName());
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "Own Profile Screen");
                    VURollApplication.getSearchActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(VURollApplication.getSearchActivity(), CategoryWiseContentActivity.class);
                    intent.putExtra("isFollwed", SearchActivity.searchUserList.get(index).getIsFollwing());
                    intent.putExtra("user_name", SearchActivity.searchUserList.get(index).getName());
                    intent.putExtra("Api_Type", "my_profile_api");
                    intent.putExtra("screen_name", "User Profile Screen");
                    VURollApplication.getSearchActivity().startActivity(intent);
                }
            }
        });

        return convertView;


    }

    /*
     onClick Unfollow
    **/
    public void showConfirmDialogForUnFollow(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.unfollow_confirm_msg);
        builder.setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        SearchActivity.hitForUnFollowUser(position);
                        dialog.dismiss();
                    }

                }).setNegativeButton(R.string.no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Child views found once per inflated row and stored as the row's tag.
     */
    static class ViewHolder {
        TextView txtUserName, txtFollowersCount;
        TextView txt_following_follow;
        ImageView followButton;
        ImageView profileImage;
        LinearLayout follow_unfollow_lay;
    }
}
