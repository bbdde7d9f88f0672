/*
 * Shows the users that a given profile follows, fetched page by page through a network handler,
 * and lets each row follow or unfollow a user. onCreate binds the views, reads profileUserName
 * from the intent and starts the first request; the scroll listener asks for further pages, and
 * onSuccessFollowerData appends each page to mFollowingList and refreshes the list through
 * setAdapter. Follow and unfollow run through static methods that use the static activity, dialog
 * and handler fields, so onCreate or onResume must have pointed those fields at the current
 * instance first. The isAlreadyHit flag stops page requests from overlapping, and firstTime
 * chooses between full-screen loading and error views and the small "more results" footer.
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
import com.brarario.launcher.adapter_and_fragments.adapter.FollowingsAdapter;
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

public class FollowingActivity extends AppCompatActivity implements FollowUnFollowUserNetworkCallbackHandler, FollowersNetworkCallbackHandler {

    /**
     * Static so the static follow and unfollow helpers can read preferences and build dialogs;
     * onResume points it back at whichever instance is in front.
     */
    public static Activity activity;
    private static FollowingBean followingBean;
    private static FollowUserBean followUserBean;
    /**
     * Static so the static request builders can look rows up by position; each instance makes it
     * refer to its own followingList.
     */
    public static List<FollowingItemBean> mFollowingList = new ArrayList<>();
    private List<FollowingItemBean> followingList = new ArrayList<>();
    private FollowingsAdapter followingsAdapter;
    private ListView listView;
    private String profileUserName = "";
    private Intent intent;
    Context context;
    private static ProgressDialog progressDialog;
    LinearLayout no_internet_view;
    TextView try_again_btn;
    RelativeLayout contentLayout;
    RelativeLayout progressBar_Lay;
    private static FollowUnFollowUserNetworkCallHandler followUnFollowNetworkCallHandler;
    /**
     * Set true when a page request starts and false in both page callbacks; while true, the scroll
     * listener requests nothing.
     */
    public static boolean isAlreadyHit = false;

    private FollowersNetworkCallHandler followersNetworkCallHandler;
    /**
     * startIndex moves forward by maxResults after each page that has a list, and totalResults
     * holds the size of the last page only, not a grand total. It starts at 0, so scrolling before
     * the first reply loads nothing.
     */
    private int startIndex = 0, maxResults = 10, totalResults = 0;
    private LinearLayout no_record_Layout;

    /**
     * Stays true until setAdapter first builds the adapter, so if the first page comes back empty
     * the full-screen views are still used on later requests.
     */
    private Boolean firstTime = true;
    private RelativeLayout rl_more_results;
    private AdView mAdView;
    private LinearLayout bottom_banner;
    private static Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_following);

        activity = this;
        context = this;
        // The dialog is static and may belong to an earlier instance, so it is dropped here and
        // the hit methods build a new one for this activity.
        progressDialog = null;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        no_internet_view = (LinearLayout) findViewById(R.id.no_internet_view);
        try_again_btn = (TextView) findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) findViewById(R.id.rl_more_results);

        // Replaced here so follow and unfollow results reach this instance's callbacks.
        followUnFollowNetworkCallHandler = new FollowUnFollowUserNetworkCallHandler(this);
        followersNetworkCallHandler = new FollowersNetworkCallHandler(this);

        progressBar_Lay = (RelativeLayout) findViewById(R.id.progressBar_Lay);
        no_record_Layout = (LinearLayout) findViewById(R.id.no_commentsLay);

        setSupportActionBar(toolbar);
        // Any exception from the action bar calls is ignored, so setup carries on to the title and
        // list.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
        setTitle(activity.getResources().getString(R.string.following));

        listView = (ListView) findViewById(R.id.comments_listView);

        intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which replaces the empty
            // default and is later sent as the request value.
            profileUserName = intent.getStringExtra("profileUserName");
        }

        // The list is static and outlives an instance. It points at this screen's own empty list,
        // so a newly opened screen neither shows nor clears the entries of an earlier one; onResume
        // points it back.
        mFollowingList = followingList;

        if (!Utils.isNetworkConnected(activity)) {
            no_internet_view.setVisibility(View.VISIBLE);
            progressBar_Lay.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        } else {
            no_internet_view.setVisibility(View.GONE);
            progressBar_Lay.setVisibility(View.VISIBLE);
            getFollowingData();
        }

        // The retry button checks connectivity again and only then starts a request.
        try_again_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isNetworkConnected(activity)) {
                    no_internet_view.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    progressBar_Lay.setVisibility(View.GONE);
                } else {
                    no_internet_view.setVisibility(View.GONE);
                    getFollowingData();
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Load the next page when the end of the list is reached and the last page was full
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && !isAlreadyHit) {
                    // If a full page came back (for example 10 of maxResults 10), another page is
                    // loaded; if 7 came back, the list is treated as complete and the footer is
                    // hidden.
                    if (maxResults == totalResults) {
                        rl_more_results.setVisibility(View.VISIBLE);
                        getFollowingData();
                    } else {
                        rl_more_results.setVisibility(View.GONE);
                    }
                }
            }
        });

// ----------- Code for ads -----------//

        mAdView = (AdView) findViewById(R.id.admob);
        bottom_banner = (LinearLayout) findViewById(R.id.bottom_banner);

        // The banner is requested only when both the saved preference and the screen constant
        // allow it.
        if (Preferences.isSmallBannerAdShow(context)) {
            if (Global_Constants.SCREEN_FOLLOWING) {
                showGoogleAdsBanner();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when another instance has taken over the statics are they pointed back here, so a
        // plain resume keeps the current dialog and handler.
        if (activity != this) {
            activity = this;
            progressDialog = null;
            followUnFollowNetworkCallHandler = new FollowUnFollowUserNetworkCallHandler(this);
            mFollowingList = followingList;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears this screen's list so its entries do not stay in memory after the screen closes.
        try {
            followingList.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the adapter once, giving it only the context, and on later pages just tells it the
     * data changed; an empty list shows the no-records layout instead.
     */
    private void setAdapter() {
        if (mFollowingList != null && mFollowingList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            no_record_Layout.setVisibility(View.GONE);
            if (firstTime) {
                followingsAdapter = new FollowingsAdapter(context);
                listView.setAdapter(followingsAdapter);
                firstTime = false;
            } else {
                followingsAdapter.notifyDataSetChanged();
            }
        } else {
            listView.setVisibility(View.GONE);
            no_record_Layout.setVisibility(View.VISIBLE);
        }
    }

    private void getFollowingData() {
        // Connectivity is checked again, because this is also called from the retry button and the
        // scroll listener.
        if (Utils.isNetworkConnected(activity)) {
            isAlreadyHit = true;
            if (firstTime) {
                no_internet_view.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                progressBar_Lay.setVisibility(View.VISIBLE);
            }
            // The parameters are built at call time, so each request carries the startIndex
            // reached so far.
            followersNetworkCallHandler.getFollowerInfo(getRequestParamsForFollowerData());
        } else {
            no_internet_view.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            progressBar_Lay.setVisibility(View.GONE);
        }
    }

    private HashMap<String, String> getRequestParamsForFollowerData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "userfollowing");
        map.put("userName", Preferences.getUserName(context));
        map.put("profileUserName", profileUserName);
        // Paging values go as strings; the third page, for example, sends startIndex "20" with
        // maxResults "10".
        map.put("startIndex", "" + startIndex);
        map.put("maxResults", "" + maxResults);
        map.put("secure", "true");
        return map;
    }

    //--------------- following User ---------------//

    public static void hitForFollowUser(int pos) {
        try {
            // Errors while creating or showing the dialog are ignored, so the request below is
            // still sent.
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else
                progressDialog.show();
        } catch (Exception e) {
        }
        followUnFollowNetworkCallHandler.getForFollowUser(getRequestParamsForFollowUser(pos), pos);
    }

    private static HashMap<String, String> getRequestParamsForFollowUser(int pos) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "followuser");
        map.put("userName", Preferences.getUserName(activity));
        // pos must be a valid index into mFollowingList, or get throws before any request is sent.
        map.put("followUser", mFollowingList.get(pos).getUser());
        map.put("secure", "true");
        return map;
    }

    //--------------- unfollowing User ---------------//

    public static void hitForUnFollowUser(int pos) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else
                progressDialog.show();
        } catch (Exception e) {
        }
        // Same flow as following: show the shared dialog, then send the request with the row
        // position for the callback.
        followUnFollowNetworkCallHandler.getForUnFollowUser(getRequestParamsForUnFollowUser(pos), pos);
    }

    private static HashMap<String, String> getRequestParamsForUnFollowUser(int pos) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "unfollowuser");
        map.put("userName", Preferences.getUserName(activity));
        // The unfollow request names the target user under its own key, unFollowUser.
        map.put("unFollowUser", mFollowingList.get(pos).getUser());
        map.put("secure", "true");
        return map;
    }

//--------------- FollowUnFollowUserNetworkCallbackHandler: follow ---------------//

    @Override
    public void onSuccessFollowUser(FollowUserBean data, int pos) {
        try {
            followUserBean = data;
        } catch (Exception e) {
        }
        if (followUserBean.getErrorCode() != null) {
            Toast.makeText(activity, followUserBean.getErrorMessage(), Toast.LENGTH_LONG).show();
        } else {
            if (followUserBean.getResult().equalsIgnoreCase("Success")) {
                mFollowingList.get(pos).setIsFollowing("true");
                followingsAdapter.notifyDataSetChanged();
                try {
                    VURollApplication.getInstance().trackEvent("User Follow", "Follow", mFollowingList.get(pos).getUser());
                } catch (Exception e) {
                }
            } else {
                mFollowingList.get(pos).setIsFollowing("false");
                Toast.makeText(activity, "follow user failed", Toast.LENGTH_LONG).show();
            }
        }
        // The dialog is dismissed after every branch, so it never stays up once a reply arrives.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onFailureFollowUser(String errorMessage, Boolean flag) {
        if (progressDialog != null) progressDialog.dismiss();
    }

//--------------- FollowUnFollowUserNetworkCallbackHandler: unfollow ---------------//

    @Override
    public void onSuccessUnFollowUser(FollowUserBean data, int pos) {
        try {
            followUserBean = data;
        } catch (Exception e) {
        }
        if (followUserBean.getErrorCode() != null) {
            Toast.makeText(activity, "unFollowed user failed", Toast.LENGTH_LONG).show();
        } else {
            if (followUserBean.getResult().equalsIgnoreCase("Success")) {
                mFollowingList.get(pos).setIsFollowing("false");
                followingsAdapter.notifyDataSetChanged();
                try {
                    // The tracking call is wrapped so a failure there cannot stop the dialog from
                    // being dismissed below.
                    VURollApplication.getInstance().trackEvent("User unFollow", "unFollow", mFollowingList.get(pos).getUser());
                } catch (Exception e) {
                }
            } else {
                mFollowingList.get(pos).setIsFollowing("true");
                Toast.makeText(activity, "unFollowed user failed", Toast.LENGTH_LONG).show();
            }
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onFailureUnFollowUser(String errorMessage, Boolean flag) {
        if (progressDialog != null) progressDialog.dismiss();
    }

//--------------- FollowersNetworkCallbackHandler ---------------//

    @Override
    public void onSuccessFollowerData(FollowingBean data) {
        try {
            followingBean = data;
        } catch (Exception e) {
        }
        if (followingBean.getErrorCode() != null) {
            if (firstTime) {
                no_internet_view.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                progressBar_Lay.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
        } else {
            if (firstTime) {
                progressBar_Lay.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            if (followingBean.getDeveloper() != null) {
                // Rows are appended, not replaced, so the list grows page by page into the shared
                // list that the row helpers index.
                mFollowingList.addAll(followingBean.getDeveloper());
                // A page with no developer list leaves totalResults and startIndex unchanged, so
                // the next scroll will not ask for more.
                totalResults = followingBean.getDeveloper().size();
                startIndex = startIndex + maxResults;
            }
            setAdapter();
        }
        // Cleared on every path through this callback so that the next scroll to the end can
        // request again.
        isAlreadyHit = false;
    }

    @Override
    public void onFailureFollowerData(String errorMessage, Boolean flag) {
        // A failed first load shows the full-screen error view with its retry button; a failed
        // later page only hides the footer.
        if (firstTime) {
            no_internet_view.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            progressBar_Lay.setVisibility(View.GONE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }
        isAlreadyHit = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's up arrow closes this screen instead of going to a parent activity.
            case android.R.id.home: {
                finish();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //--------------- Code for ads ---------------//

    private void showGoogleAdsBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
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
}
