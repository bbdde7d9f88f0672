/*
 * Binds user search results into RecyclerView rows, reading every row from the static
 * SearchActivity.searchUserList rather than from data passed in, so that list's size and order
 * drive both getItemCount and onBindViewHolder. Each row shows the user's name, follower count,
 * avatar and a follow control whose label and icon come from the blocked and following flags. Taps
 * on the follow control send unregistered users to login. Otherwise they call SearchActivity's
 * static follow, unfollow or unblock methods by row position, and unfollow goes through a Yes/No
 * dialog first. Taps on the avatar or name open CategoryWiseContentActivity for that user's
 * profile.
 */
package com.brarario.launcher.adapter_and_fragments.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.SearchActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.SearchUserBean;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.util.List;

public class SearchedUsersAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private SearchedUsersAdapter.ViewHolder mVHolder;
    /**
     * AQuery bound to the adapter's context; it loads avatar images with memory and file caching.
     */
    AQuery aq;
    Bitmap placeholder;

    List<SearchUserBean> searchUserList;

    /**
     * The context must be able to host an AlertDialog, because showConfirmDialogForUnFollow builds
     * its dialog from mContext.
     */
    public SearchedUsersAdapterNew(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;

        aq = new AQuery(mContext);
        placeholder = aq.getCachedImage(R.drawable.header_gradient);

    }


    private void setPaddingAndMargin(CardView v) {
        // Calculate margin in pixels
        final float scale = mContext.getResources().getDisplayMetrics().density;
        int three_dp_in_pixels = (int) (3 * scale + 0.5f);
        int two_dp_in_pixels = (int) (2 * scale + 0.5f);

        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (v != null) {
                llParam.setMargins(three_dp_in_pixels, three_dp_in_pixels, three_dp_in_pixels, two_dp_in_pixels);
                v.setLayoutParams(llParam);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; there is
        // a single row layout, so viewType is not consulted.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.searched_vuroller_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder only ever creates ItemViewHolder, so every bound holder takes this
        // branch.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.txtUserName.setText(SearchActivity.searchUserList.get(position).getName());
            // The raw follower value is followed by a space and the localized "followers" word, so
            // a value of 12 shows as "12 followers" in English.
            itemViewHolder.txtFollowersCount.setText(SearchActivity.searchUserList.get(position).getFollowers() + " " + mContext.getResources().getString(R.string.followers));
            // The avatar is cached in memory and on file, and the header_gradient resource is the
            // fallback image.
            aq.id(itemViewHolder.profileImage).image(SearchActivity.searchUserList.get(position).getWapUrl(), true, true,
                    0, R.drawable.header_gradient);

            // Blocked takes precedence over following, so a user flagged both ways shows the
            // unblock label. Flags are strings compared to "true" ignoring case, so "TRUE" counts
            // but "1" does not.
            if (SearchActivity.searchUserList.get(position).getIsBlocked().equalsIgnoreCase("true")) {
                itemViewHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.text_unblock));
                itemViewHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                itemViewHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_selected_24dp);
            } else if (SearchActivity.searchUserList.get(position).getIsFollwing().equalsIgnoreCase("true")) {
                itemViewHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.following));
                itemViewHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                itemViewHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_selected_24dp);
            } else {
                itemViewHolder.txt_following_follow.setText(mContext.getResources().getString(R.string.follow));
                // The not-followed state uses the dark card colour and the grey icon, setting it
                // apart from the primary-coloured blocked and following states.
                itemViewHolder.txt_following_follow.setTextColor(ContextCompat.getColor(mContext, R.color.cardview_dark_background));
                itemViewHolder.followButton.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_grey600_24dp);
            }

            // The signed-in user's own row hides the follow control, matched by name ignoring
            // case. INVISIBLE keeps its space so the row lines up with others, and the else branch
            // restores it on a holder recycled from the own-user row.
            if (SearchActivity.searchUserList.get(position).getName().equalsIgnoreCase(Preferences.getUserName(mContext))) {
                itemViewHolder.follow_unfollow_lay.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.follow_unfollow_lay.setVisibility(View.VISIBLE);
            }

            // The listener keeps the bound position and re-reads the flags from the static list at
            // tap time, checking them in the same order as the label: blocked, then following,
            // then follow. Unregistered users go to the login screen whatever the row's state.
            itemViewHolder.follow_unfollow_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Preferences.isUserRegistered(mContext)) {
                        if (SearchActivity.searchUserList.get(position).getIsBlocked().equalsIgnoreCase("true")) {
                            SearchActivity.hitForUserUnBlock(position);
                        } else if (SearchActivity.searchUserList.get(position).getIsFollwing().equalsIgnoreCase("true")) {
                            if (Preferences.isUserRegistered(mContext)) {
                                // Only unfollowing asks for confirmation; follow and unblock
                                // requests are sent at once.
                                showConfirmDialogForUnFollow(position);
                            } else {
                                Utils.goToLoginScreen(SearchActivity.activity);
                            }
                        } else {
                            if (Preferences.isUserRegistered(mContext)) {
                                SearchActivity.hitForFollowUser(position);
                            } else {
                                Utils.goToLoginScreen(SearchActivity.activity);
                            }
                        }
                    } else {
                        Utils.goToLoginScreen(SearchActivity.activity);
                    }
                }
            });

            // Both branches open CategoryWiseContentActivity with Api_Type my_profile_api. Only
            // other users' profiles get the isFollwed flag and the "User Profile Screen" name, and
            // the activity is started from the search activity stored in VURollApplication rather
            // than from mContext.
            itemViewHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (SearchActivity.searchUserList.get(position).getName().equalsIgnoreCase(Preferences.getUserName(VURollApplication.getSearchActivity()))) {
                        Intent intent = new Intent(VURollApplication.getSearchActivity(), CategoryWiseContentActivity.class);
                        intent.putExtra("user_name", SearchActivity.searchUserList.get(position).getName());
                        intent.putExtra("Api_Type", "my_profile_api");
                        intent.putExtra("screen_name", "Own Profile Screen");
                        VURollApplication.getSearchActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(VURollApplication.getSearchActivity(), CategoryWiseContentActivity.class);
                        intent.putExtra("isFollwed", SearchActivity.searchUserList.get(position).getIsFollwing());
                        intent.putExtra("user_name", SearchActivity.searchUserList.get(position).getName());
                        intent.putExtra("Api_Type", "my_profile_api");
                        intent.putExtra("screen_name", "User Profile Screen");
                        VURollApplication.getSearchActivity().startActivity(intent);
                    }
                }
            });

            // Repeats the avatar tap logic, so tapping the name opens the same profile.
            itemViewHolder.txtUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (SearchActivity.searchUserList.get(position).getName().equalsIgnoreCase(Preferences.getUserName(VURollApplication.getSearchActivity()))) {
                        Intent intent = new Intent(VURollApplication.getSearchActivity(), CategoryWiseContentActivity.class);
                        intent.putExtra("user_name", SearchActivity.searchUserList.get(position).getName());
                        intent.putExtra("Api_Type", "my_profile_api");
                        intent.putExtra("screen_name", "Own Profile Screen");
                        VURollApplication.getSearchActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(VURollApplication.getSearchActivity(), CategoryWiseContentActivity.class);
                        intent.putExtra("isFollwed", SearchActivity.searchUserList.get(position).getIsFollwing());
                        intent.putExtra("user_name", SearchActivity.searchUserList.get(position).getName());
                        intent.putExtra("Api_Type", "my_profile_api");
                        intent.putExtra("screen_name", "User Profile Screen");
                        VURollApplication.getSearchActivity().startActivity(intent);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The count comes from the same static list the rows read, so positions bound here refer
        // to that list's current order.
        return SearchActivity.searchUserList.size();
    }


    /**
     * Looks up the row's views once when the holder is created, so binding never repeats
     * findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtUserName, txtFollowersCount, txt_following_follow;
        ImageView profileImage, followButton;
        LinearLayout follow_unfollow_lay;
        private final View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            txtUserName = (TextView) itemView.findViewById(R.id.username);
            txtFollowersCount = (TextView) itemView.findViewById(R.id.followersCount);
            txt_following_follow = (TextView) itemView.findViewById(R.id.txt_following_follow);
            followButton = (ImageView) itemView.findViewById(R.id.optionBtn);
            profileImage = (ImageView) itemView.findViewById(R.id.profileImage);
            follow_unfollow_lay = (LinearLayout) itemView.findViewById(R.id.follow_unfollow_lay);
        }
    }


    /**
     * Only the Yes button calls SearchActivity.hitForUnFollowUser for the position. Both buttons
     * dismiss the dialog, so No leaves the follow state unchanged.
     */
    public void showConfirmDialogForUnFollow(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.unfollow_confirm_msg);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                SearchActivity.hitForUnFollowUser(position);
                dialog.dismiss();
            }
        })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
}
