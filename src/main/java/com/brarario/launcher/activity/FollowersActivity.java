/*
 * Shows a paged list of the users who follow the profile named in the launching intent, with a
 * follow or unfollow toggle on each row. onCreate points the shared static list at this screen's
 * list and asks FollowersNetworkCallHandler for the first page; onSuccessFollowerData appends each
 * page and builds or refreshes FollowersAdapter, and the scroll listener asks for the next page.
 * Row taps go through the static hitForFollowUser and hitForUnFollowUser, which use the static
 * activity, dialog, handler and list, so onResume re-points them at whichever instance is in
 * front. The follow and unfollow callbacks then update the row's following flag by position.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.FollowersAdapter;
import com.brarario.launcher.beans.FollowUserBean;
import com.brarario.launcher.beans.FollowingBean;
import com.brarario.launcher.beans.FollowingItemBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.network.networkcallhandler.FollowUnFollowUserNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.FollowersNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.FollowUnFollowUserNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.FollowersNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowersActivity extends AppCompatActivity implements
        FollowUnFollowUserNetworkCallbackHandler, FollowersNetworkCallbackHandler {
    /**
     * Front instance, used by the static follow and unfollow methods for the dialog and the stored
     * user name; onDestroy clears it only if it still points at this screen.
     */
    public static Activity activity;
    private static Toolbar toolbar;
    /**
     * One shared dialog for follow and unfollow requests: created on first use, reused afterwards,
     * and set to null when another instance takes over in onResume.
     */
    private static ProgressDialog progressDialog;
    /**
     * Define Network Call Handler Object
     **/
    private static FollowUnFollowUserNetworkCallHandler followUnFollowNetworkCallHandler;
    /**
     * Created on the first non-empty page and only refreshed after that, so the list keeps its
     * scroll position while pages are appended.
     */
    private FollowersAdapter followersAdapter;
    private FollowersNetworkCallHandler followersNetworkCallHandler;

    /**
     * Define Response Bean Object
     **/
    private static FollowingBean followingBean;
    /**
     * Holds the latest follow or unfollow response; the callbacks write it through this, but it is
     * shared by every instance.
     */
    private static FollowUserBean followUserBean;
    /**
     * Static list that every loaded page is appended to, and that the rows and the positions in
     * the follow and unfollow calls index into. It points at the followersList of the screen in
     * front: onCreate and onResume point it at their own, so another followers screen opened on
     * top of this one leaves this one's rows alone.
     */
    public static List<FollowingItemBean> mFollowingList = new ArrayList<>();
    private List<FollowingItemBean> followersList = new ArrayList<>();
    //Layouts...
    RelativeLayout mContentLayout;
    LinearLayout mNoInternetView;
    RelativeLayout mProgressBar_Lay;
    private ListView listView;
    Context context;
    TextView mTryAgainBtn;
    private AdView mAdView;
    private RelativeLayout rl_more_results;
    private LinearLayout no_record_Layout;
    private String profileUserName = "";
    /**
     * True while a followers page request is in flight, so the scroll listener does not send a
     * second request for the same page; both data callbacks reset it.
     */
    public static boolean isAlreadyHit = false;
    private Intent intent;
    /**
     * Paging state: startIndex is the offset of the next page, and totalResults is the size of the
     * last page received. With maxResults 10, a first page of 10 gives startIndex 10 and allows
     * another load; a next page of 4 gives 4, which is not equal to 10, so loading stops.
     */
    private int startIndex = 0;
    private int maxResults = 10;
    private int totalResults = 0;
    /**
     * Stays true until setAdapter builds the adapter. While true, loads use the full-screen
     * progress and error views; after that they use the footer in rl_more_results.
     */
    private Boolean firstTime = true;
    private LinearLayout bottom_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers);
        activity = FollowersActivity.this;
        context = FollowersActivity.this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mContentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        mNoInternetView = (LinearLayout) findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) findViewById(R.id.rl_more_results);
        mProgressBar_Lay = (RelativeLayout) findViewById(R.id.progressBar_Lay);
        no_record_Layout = (LinearLayout) findViewById(R.id.no_commentsLay);
        followUnFollowNetworkCallHandler = new FollowUnFollowUserNetworkCallHandler(FollowersActivity.this);
        followersNetworkCallHandler = new FollowersNetworkCallHandler(FollowersActivity.this);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, and any failure here is ignored so the screen still
        // opens without an Up button.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {

        }
        setTitle(activity.getResources().getString(R.string.followers));

        listView = (ListView) findViewById(R.id.comments_listView);
        intent = getIntent();
        if (intent != null) {
            profileUserName = intent
                    .getStringExtra("profileUserName");
        }
        // Done before any request so the first page's addAll lands in this screen's own list.
        mFollowingList = followersList;

        // With no connection, nothing is requested and only the no-internet view with its
        // try-again button is shown.
        if (!Utils.isNetworkConnected(activity)) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
        } else {
            mNoInternetView.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
            getFollowersData();

        }

        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isNetworkConnected(activity)) {

                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                    mProgressBar_Lay.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    getFollowersData();

                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page when the end of the list is reached and the last page was full
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // isAlreadyHit stops the repeated onScroll calls at the bottom from queuing
                    // duplicate requests. A page is only requested when the last one was full,
                    // which is also why nothing is requested before the first page arrives, when
                    // totalResults is 0.
                    if (!isAlreadyHit) {
                        if (maxResults == totalResults) {
                            rl_more_results.setVisibility(View.VISIBLE);
                            getFollowersData();
                        } else {
                            rl_more_results.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        mAdView = (AdView) findViewById(R.id.admob);
        bottom_banner = (LinearLayout) findViewById(R.id.bottom_banner);
        // The banner is requested only when both the stored preference and the screen's global
        // switch allow it.
        if (Preferences.isSmallBannerAdShow(context) && Global_Constants.SCREEN_FOLLOWERS) {
            showGoogleAdsBanner();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when a different followers screen was in front. It takes back the shared statics:
        // the old dialog belonged to the other window, and the follow handler is rebuilt so its
        // callbacks reach this instance.
        if (activity != this) {
            activity = this;
            progressDialog = null;
            followUnFollowNetworkCallHandler = new FollowUnFollowUserNetworkCallHandler(this);
            mFollowingList = followersList;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Empties this screen's list, which the shared list may still point at, before the
            // activity goes away.
            followersList.clear();

        } catch (Exception e) {
        }
        toolbar = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Clears the static reference only if no newer instance has replaced it in onResume.
        if (activity == this) {
            activity = null;
        }

    }

    private void setAdapter() {
        // Reads the shared list, which points at followersList while this screen is in front. An
        // empty list shows the no-record layout instead of the list.
        if (mFollowingList != null && mFollowingList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            no_record_Layout.setVisibility(View.GONE);
            // The adapter is built with only a context, so it presumably reads the static list
            // itself, and later pages only need a refresh.
            if (firstTime) {
                followersAdapter = new FollowersAdapter(context);
                listView.setAdapter(followersAdapter);
                firstTime = false;
            } else {
                followersAdapter.notifyDataSetChanged();
            }
        } else {
            listView.setVisibility(View.GONE);
            no_record_Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Get Followers Data
     **/

    private void getFollowersData() {
        // Set before the request and cleared in both onSuccessFollowerData and
        // onFailureFollowerData.
        isAlreadyHit = true;
        // Only the first load hides the content for the full-screen spinner; later loads keep the
        // list visible and show the footer set by the scroll listener.
        if (firstTime) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
        }
        followersNetworkCallHandler.getFollowerInfo(getRequestParamsForFollowerData());
    }

    /**
     * Define the Request Params for Get followers Data
     **/
    private HashMap<String, String> getRequestParamsForFollowerData() {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action",
                "userfollowers");
        map.put("userName",
                Preferences.getUserName(context));
        map.put("profileUserName", profileUserName);
        // The numbers are sent as strings, for example startIndex "20" and maxResults "10" for the
        // third page.
        map.put("startIndex", "" + startIndex);
        map.put("maxResults", "" + maxResults);

        map.put("secure", "true");
        return map;
    }

    /**
     * Follow Users
     **/

    public static void hitForFollowUser(int position) {
        try {
            // The dialog is created against the static activity, and any failure while showing it
            // is ignored so the request is still sent.
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog
                        .createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception ex) {
        }
        // The position is passed along so onSuccessFollowUser can update the same row of
        // mFollowingList.
        followUnFollowNetworkCallHandler.getForFollowUser(
                getRequestParamsForFollowUser(position), position);
    }

    /**
     * Define the Request Params for follow Users
     **/
    private static HashMap<String, String> getRequestParamsForFollowUser(
            int position) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "followuser");
        map.put("userName",
                Preferences.getUserName(activity));
        // The position must be a valid index into mFollowingList, the list the rows are drawn
        // from.
        map.put("followUser",
                mFollowingList.get(position).getUser());
        map.put("secure", "true");
        return map;
    }

    /**
     * UnFollow Users
     **/

    public static void hitForUnFollowUser(int position) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog
                        .createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception ex) {
        }
        // Same flow as follow, but onSuccessUnFollowUser handles the result.
        followUnFollowNetworkCallHandler.getForUnFollowUser(
                getRequestParamsForUnFollowUser(position), position);
    }

    /**
     * Define the Request Params for UnFollow Users
     **/
    private static HashMap<String, String> getRequestParamsForUnFollowUser(
            int position) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "unfollowuser");
        map.put("userName",
                Preferences.getUserName(activity));
        // The unfollow request uses the key "unFollowUser", not the "followUser" key of the follow
        // request.
        map.put("unFollowUser",
                mFollowingList.get(position).getUser());
        map.put("secure", "true");

        return map;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Show Google Ads Banner
     **/

    private void showGoogleAdsBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The listener is set after loadAd. The banner container is shown only once an ad has
        // loaded and is hidden again if loading fails.
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bottom_banner.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                bottom_banner.setVisibility(View.GONE);
                mAdView.setVisibility(View.GONE);

            }
        });

    }

    @Override
    public void onSuccessFollowUser(FollowUserBean followUserBean, int adapterPosition) {
        try {
            this.followUserBean = followUserBean;
        } catch (Exception ex) {

        }
        // A non-null error code takes priority and shows the server's message. Otherwise a result
        // of "Success", compared ignoring case, marks the row as followed.
        if (this.followUserBean.getErrorCode() != null) {
            Toast.makeText(activity, this.followUserBean.getErrorMessage(),
                    Toast.LENGTH_LONG).show();
        } else if (this.followUserBean.getResult().equalsIgnoreCase("Success")) {
            // isFollowing is kept as the string "true" or "false" rather than a boolean.
            mFollowingList.get(adapterPosition).setIsFollowing("true");
            followersAdapter.notifyDataSetChanged();

            try {
                VURollApplication.getInstance().trackEvent(
                        "User Follow",
                        "Follow",
                        mFollowingList.get(adapterPosition).getUser());
            } catch (Exception e) {

            }
        } else {
            // On any other result the row is set back to not following.
            mFollowingList.get(adapterPosition).setIsFollowing("false");
            Toast.makeText(activity, "follow user failed",
                    Toast.LENGTH_LONG).show();
        }
        // The dismiss is wrapped because the shared dialog may be null, for example after onResume
        // has reset it.
        try {
            progressDialog.dismiss();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onFailureFollowUser(String errorMessage, Boolean isError) {
        try {
            progressDialog.dismiss();

        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccessUnFollowUser(FollowUserBean followUserBean, int adapterPosition) {
        try {
            this.followUserBean = followUserBean;
        } catch (Exception ex) {

        }
        // Unlike the follow path, an error code here shows a fixed message instead of the
        // server's.
        if (this.followUserBean.getErrorCode() != null) {
            Toast.makeText(activity, "unFollowed user failed",
                    Toast.LENGTH_LONG).show();
        } else if (this.followUserBean.getResult().equalsIgnoreCase("Success")) {
            // On success the row switches to not following; on any other result it is set back to
            // following.
            mFollowingList.get(adapterPosition).setIsFollowing("false");
            followersAdapter.notifyDataSetChanged();

            try {
                VURollApplication.getInstance().trackEvent(
                        "User unFollow",
                        "unFollow",
                        mFollowingList.get(adapterPosition).getUser());
            } catch (Exception e) {

            }
        } else {
            mFollowingList.get(adapterPosition).setIsFollowing("true");
            Toast.makeText(activity, "unFollowed user failed",
                    Toast.LENGTH_LONG).show();
        }
        // This dismiss is not wrapped in a try block, so it relies on the shared dialog still
        // being set.
        progressDialog.dismiss();
    }

    @Override
    public void onFailureUnFollowUser(String errorMessage, Boolean isError) {
        try {
            progressDialog.dismiss();

        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccessFollowerData(FollowingBean followingBean) {
        try {
            this.followingBean = followingBean;
        } catch (Exception ex) {
        }
        // A response with an error code is treated like a failed request. It leaves startIndex
        // unchanged, so with a full last page the next scroll to the bottom asks for the same page
        // again.
        if (this.followingBean.getErrorCode() != null) {
            // On the first load, the no-internet view with its try-again button replaces the
            // spinner; on later loads only the footer is hidden.
            if (firstTime) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                mProgressBar_Lay.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
        } else {
            if (firstTime) {
                mProgressBar_Lay.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            // The page is appended to the shared list, and setAdapter then builds or refreshes the
            // adapter.
            if (this.followingBean.getDeveloper() != null) {
                mFollowingList.addAll(this.followingBean.getDeveloper());
                setAdapter();
                // The page size decides whether the scroll listener will ask for more: only a full
                // page of maxResults does.
                totalResults = this.followingBean.getDeveloper().size();
                startIndex = startIndex + maxResults;
            } else {
                // A page with no rows sets totalResults to 0, which ends paging, though startIndex
                // still advances.
                totalResults = 0;
                startIndex = startIndex + maxResults;
            }
        }
        // Cleared on both paths so the scroll listener can request again.
        isAlreadyHit = false;
    }

    @Override
    public void onFailureFollowerData(String errorMessage, Boolean isError) {
        // A network failure uses the same view changes as an error-code response and also leaves
        // startIndex where it was.
        if (firstTime) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.GONE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }
        isAlreadyHit = false;
    }
}
