/*
 * Loads a paged list of users for one class id from the server into a list view and lets the user
 * follow or unfollow any of them. onCreate checks the network, shows a full-screen progress layout
 * and asks RollersNetworkCallHandler for the first page. onSuccessRevuedUser appends each page to
 * the shared static list, moves startIndex on and builds or refreshes the adapter. The scroll
 * listener asks for the next page once the last row is in view. Follow and unfollow go through
 * static methods, which work on the static activity, dialog and handler fields that onCreate and
 * onResume point at the screen in front; their results come back with the row position so that row
 * can be updated.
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

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.ContentRevuedUsersAdapter;
import com.brarario.launcher.beans.ContentRevuedUsersBean;
import com.brarario.launcher.beans.ContentRevuedUsersItemBean;
import com.brarario.launcher.beans.FollowUserBean;
import com.brarario.launcher.network.networkcallhandler.FollowUnFollowUserNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.RollersNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.FollowUnFollowUserNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.RollersNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RollersActivity extends AppCompatActivity implements RollersNetworkCallbackHandler, FollowUnFollowUserNetworkCallbackHandler {

    /**
     * Screen currently in front. onCreate and onResume set it, and onDestroy clears it only while
     * it still points at the instance being destroyed, so closing an older screen leaves the newer
     * one's reference in place.
     */
    public static Activity activity;
    Context context;

    private static Toolbar toolbar;
    private ListView listView;

    private ContentRevuedUsersAdapter contnetRevuedUsersAdapter;
    private LinearLayout no_record_Layout;
    /**
     * One dialog shared by follow and unfollow calls. It is reset to null whenever the screen in
     * front changes, so the next call builds a dialog on the current activity.
     */
    private static ProgressDialog progressDialog;

    LinearLayout mNoInternetView;
    TextView mTryAgainBtn;
    RelativeLayout mContentLayout;

    private RelativeLayout rl_more_results;
    private RollersNetworkCallHandler rollersNetworkCallHandler;
    /**
     * Handler for follow and unfollow requests, created with the screen in front as its callback
     * so results reach that screen's rows.
     */
    private static FollowUnFollowUserNetworkCallHandler followUnFollowNetworkCallHandler;
    private Intent intent;
    /**
     * Sent as "cId". It stays empty only if there is no intent; a missing "classId" extra turns it
     * into null.
     */
    private String classId = "";
    /**
     * Static list that the rows and the static follow methods read. It points at the usersList of
     * the screen in front: onCreate and onResume point it at their own, so a second screen opened
     * on top of this one leaves this one's rows alone.
     */
    public static List<ContentRevuedUsersItemBean> mContentRevuedUserList = new ArrayList<>();
    private List<ContentRevuedUsersItemBean> usersList = new ArrayList<>();
    private static ContentRevuedUsersBean contentRevuedUsersBean;
    private static FollowUserBean followUserBean;
    /**
     * startIndex is the offset of the next page and maxResults is the page size. totalResults
     * holds the size of the last page received, not a grand total: after a first page of 10 rows
     * it is 10 and startIndex is 10.
     */
    private int startIndex = 0, maxResults = 10, totalResults = 0;
    /**
     * True from the moment a page request is sent until its callback runs. onScroll fires
     * repeatedly while the bottom is visible, and this flag keeps it from sending duplicate
     * requests.
     */
    public static boolean isAlreadyHit = false;
    /**
     * Stays true until the adapter is first set on a non-empty list. While true, loading and
     * errors use the full-screen layouts; after that, they only touch the rl_more_results footer.
     */
    private Boolean firstTime = true;
    RelativeLayout mProgressBar_Lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rollers);
        activity = RollersActivity.this;
        // Drops a dialog that may still be bound to an earlier screen, so hitForFollowUser builds
        // a new one on this activity.
        progressDialog = null;
        context = activity;
        rollersNetworkCallHandler = new RollersNetworkCallHandler(this);
        followUnFollowNetworkCallHandler = new FollowUnFollowUserNetworkCallHandler(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mContentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        mNoInternetView = (LinearLayout) findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) findViewById(R.id.rl_more_results);
        mProgressBar_Lay = (RelativeLayout) findViewById(R.id.progressBar_Lay);
        no_record_Layout = (LinearLayout) findViewById(R.id.no_commentsLay);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null. Any exception here is ignored so the screen still
        // opens, just without the up button.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
        setTitle(activity.getResources().getString(R.string.vu_rollers));
        listView = (ListView) findViewById(R.id.comments_listView);
        intent = getIntent();
        if (intent != null) {
            classId = intent.getStringExtra("classId");
        }
        // Starts on this screen's own empty list, so rows of an earlier screen are neither shown
        // nor cleared.
        mContentRevuedUserList = usersList;
        // When offline no request is sent and the no-internet view is shown; the try-again button
        // below repeats the check.
        if (!Utils.isNetworkConnected(activity)) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
        } else {
            mNoInternetView.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
            getContentRevuedUser();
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
                    // getContentRevuedUser shows the progress layout itself while firstTime is
                    // true, so it is not set here.
                    getContentRevuedUser();
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is on screen. With an empty list this gives 0 + 0 == 0,
                // but totalResults is then 0, so no request is sent.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (!isAlreadyHit) {
                        // A full page suggests more rows may follow. With maxResults 10, a last
                        // page of 10 rows triggers a request at startIndex 10; a page of 7 rows
                        // hides the footer and paging stops.
                        if (maxResults == totalResults) {
                            rl_more_results.setVisibility(View.VISIBLE);
                            getContentRevuedUser();
                        } else {
                            rl_more_results.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen after another instance took over the static fields: they are
        // pointed back at this screen so follow calls and results use its rows and its dialog.
        if (activity != this) {
            activity = this;
            progressDialog = null;
            followUnFollowNetworkCallHandler = new FollowUnFollowUserNetworkCallHandler(this);
            mContentRevuedUserList = usersList;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toolbar = null;
        if (activity == this) {
            activity = null;
            progressDialog = null;
            followUnFollowNetworkCallHandler = null;
        }
        try {
            // Empties this screen's rows. The static list is this same object whenever this screen
            // was the last one in front.
            usersList.clear();
        } catch (Exception e) {

        }
    }

    /**
     * Builds the adapter only once, on the first non-empty data, and after that only notifies it.
     * The adapter is given just the context. With no rows, the no-record layout replaces the list.
     */
    private void setAdapter() {
        if (mContentRevuedUserList != null && mContentRevuedUserList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            no_record_Layout.setVisibility(View.GONE);
            if (firstTime == true) {
                contnetRevuedUsersAdapter = new ContentRevuedUsersAdapter(context);
                listView.setAdapter(contnetRevuedUsersAdapter);
                firstTime = false;
            } else {
                contnetRevuedUsersAdapter.notifyDataSetChanged();
            }
        } else {
            listView.setVisibility(View.GONE);
            no_record_Layout.setVisibility(View.VISIBLE);
        }
    }


    private void getContentRevuedUser() {
        // Set before the request goes out, so scroll events during the call are ignored until a
        // callback clears the flag.
        isAlreadyHit = true;
        if (firstTime == true) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
        }
        // The handler was built with this activity, so the reply arrives in onSuccessRevuedUser or
        // onFailureRevuedUser.
        rollersNetworkCallHandler.getContentRevuedUser(getRequestParamsForRevuedUser());
    }

    private HashMap<String, String> getRequestParamsForRevuedUser() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("action", "contentrevueduser");
        requestParams.put("userName", Preferences.getUserName(context));
        requestParams.put("cId", classId);
        // Paging values are sent as decimal strings; the second page sends startIndex "10" and
        // maxResults "10".
        requestParams.put("startIndex", startIndex + "");
        requestParams.put("maxResults", maxResults + "");
        requestParams.put("secure", "true");
        return requestParams;
    }

    /**
     * Static, so it can be called without an instance. Errors while creating or showing the dialog
     * are ignored and the request is still sent. The position travels with the request so
     * onSuccessFollowUser can update that same row.
     */
    public static void hitForFollowUser(int position) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {

        }
        followUnFollowNetworkCallHandler.getForFollowUser(getRequestParamsForFollowUser(position), position);
    }

    private static HashMap<String, String> getRequestParamsForFollowUser(int position) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("action", "followuser");
        requestParams.put("userName", Preferences.getUserName(activity));
        // position indexes the static list, so it must be a valid row of the screen in front when
        // the call is made.
        requestParams.put("followUser", mContentRevuedUserList.get(position).getUser());
        requestParams.put("secure", "true");
        return requestParams;
    }

    /**
     * Same as hitForFollowUser, but the reply arrives in onSuccessUnFollowUser.
     */
    public static void hitForUnFollowUser(int position) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {

        }
        followUnFollowNetworkCallHandler.getForUnFollowUser(getRequestParamsForUnFollowUser(position), position);
    }

    private static HashMap<String, String> getRequestParamsForUnFollowUser(int position) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("action", "unfollowuser");
        requestParams.put("userName", Preferences.getUserName(activity));
        requestParams.put("unFollowUser", mContentRevuedUserList.get(position).getUser());
        requestParams.put("secure", "true");
        return requestParams;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccessRevuedUser(ContentRevuedUsersBean contentRevuedUsersBean) {
        try {
            this.contentRevuedUsersBean = contentRevuedUsersBean;
        } catch (Exception e) {

        }
        if (this.contentRevuedUsersBean.getErrorCode() != null) {
            if (firstTime == true) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                mProgressBar_Lay.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
        } else {
            if (firstTime == true) {
                mProgressBar_Lay.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            if (this.contentRevuedUsersBean.getDeveloper() != null) {
                mContentRevuedUserList.addAll(this.contentRevuedUsersBean.getDeveloper());
                // Runs after addAll, so a new adapter or the refresh already sees the new rows.
                setAdapter();
                totalResults = this.contentRevuedUsersBean.getDeveloper().size();
                startIndex += maxResults;
            } else {
                // A reply with no user list counts as an empty page, and this stops paging.
                totalResults = 0;
                startIndex += maxResults;
            }
        }
        // Cleared on every path, so later scrolls can request again.
        isAlreadyHit = false;
    }

    @Override
    public void onFailureRevuedUser(String errorMessage, Boolean isError) {
        if (firstTime == true) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.GONE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }
        isAlreadyHit = false;
    }

    @Override
    public void onSuccessFollowUser(FollowUserBean followUserBean, int position) {
        try {
            this.followUserBean = followUserBean;
        } catch (Exception e) {

        }
        if (this.followUserBean.getErrorCode() != null) {
            Toast.makeText(context, this.followUserBean.getErrorMessage(), Toast.LENGTH_LONG).show();
        } else if (this.followUserBean.getResult().equalsIgnoreCase("Success")) {
            mContentRevuedUserList.get(position).setIsFollowing("true");
            contnetRevuedUsersAdapter.notifyDataSetChanged();
        } else {
            mContentRevuedUserList.get(position).setIsFollowing("false");
            Toast.makeText(context, "follow user failed", Toast.LENGTH_LONG).show();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFailureFollowUser(String errorMessage, Boolean isError) {
        try {
            // Wrapped in try because progressDialog can be null after the screen in front changes.
            progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccessUnFollowUser(FollowUserBean followUserBean, int position) {
        try {
            this.followUserBean = followUserBean;
        } catch (Exception e) {

        }
        if (this.followUserBean.getErrorCode() != null) {
            Toast.makeText(context, "unFollowed user failed", Toast.LENGTH_LONG).show();
        } else if (this.followUserBean.getResult().equalsIgnoreCase("Success")) {
            mContentRevuedUserList.get(position).setIsFollowing("false");
            contnetRevuedUsersAdapter.notifyDataSetChanged();
        } else {
            mContentRevuedUserList.get(position).setIsFollowing("true");
            Toast.makeText(context, "unFollowed user failed", Toast.LENGTH_LONG).show();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFailureUnFollowUser(String errorMessage, Boolean isError) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {

        }
    }
}
