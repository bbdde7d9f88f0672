/*
 * Shows a paged list of users from the popular-user request and lets each row follow or unfollow
 * that user. onCreate checks the network and starts the first fetch. Each successful page is
 * appended to the static mUsersList; the adapter is created once and refreshed after that, and the
 * scroll listener asks for the next page when the last row shows and the last page was full. The
 * follow and unfollow entry points are static, so rows can call them without a reference to the
 * screen, and they rely on the static activity, handlers and dialog that onCreate sets. Their
 * callbacks get the row position back and update that row's following flag.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.TopUsersAdapter;
import com.brarario.launcher.beans.FollowUserBean;
import com.brarario.launcher.beans.TopUsersBean;
import com.brarario.launcher.beans.TopUsersItemsBean;
import com.brarario.launcher.network.networkcallhandler.FollowUnFollowUserNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.PopularUsersNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.FollowUnFollowUserNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.PopularUsersNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopUsersActivity extends AppCompatActivity implements PopularUsersNetworkCallbackHandler, FollowUnFollowUserNetworkCallbackHandler {

    /**
     * Set in onCreate. The static follow and unfollow methods use it as the context for the
     * dialog, preferences and toasts, so they only work after a screen has been created.
     */
    public static Activity activity;
    private static Toolbar toolbar;
    /**
     * Each page is appended here. The list is static, so the list rows reach it; each new screen
     * starts it empty.
     */
    public static List<TopUsersItemsBean> mUsersList = new ArrayList<>();
    private static PopularUsersNetworkCallHandler popularUsersNetworkCallHandler;
    private static FollowUnFollowUserNetworkCallHandler followUnFollowNetworkCallHandler;
    private static TopUsersBean topUsersBean;
    private static FollowUserBean followUserBean;
    /**
     * Created by the first follow or unfollow and reused after that. onCreate resets it to null so
     * a new screen builds its own dialog instead of showing one tied to an earlier screen.
     */
    private static ProgressDialog progressDialog;
    /**
     * Built once by setAdapter when the first non-empty page arrives. The follow and unfollow
     * callbacks call notifyDataSetChanged on it.
     */
    private static TopUsersAdapter topUsersAdapter;
    RelativeLayout mContentLayout, mProgressBar_Lay;
    LinearLayout mNoInternetView;
    TextView mTryAgainBtn;
    Context context;
    private String profileUserName = "";
    private Intent intent;
    /**
     * Paging state: startIndex is the offset sent with the next request and grows by maxResults
     * after each successful page; totalResults holds the size of the last page received, not a
     * grand total. With pages of 10, 10 and 4, startIndex goes 0, 10, 20, 30 and totalResults ends
     * at 4, which stops further fetches.
     */
    private int startIndex = 0, maxResults = 10, totalResults = 0;
    private ListView listView;
    /**
     * firstTime stays true until the adapter is created and chooses the full-screen progress and
     * error views over the footer. isAlreadyHit is true while a list request is in flight.
     */
    private Boolean firstTime = true, isAlreadyHit = false;
    private RelativeLayout rl_more_results;
    private LinearLayout no_record_Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_users);
        activity = this;
        context = this;
        progressDialog = null;
        // Cleared before the first fetch so the first page lands at index 0, matching startIndex 0
        // and the positions that rows pass back.
        mUsersList.clear();
        toolbar = findViewById(R.id.toolbar);
        mContentLayout = findViewById(R.id.contentLayout);
        mNoInternetView = findViewById(R.id.no_internet_view);
        mTryAgainBtn = findViewById(R.id.try_again_btn);
        rl_more_results = findViewById(R.id.rl_more_results);
        mProgressBar_Lay = findViewById(R.id.progressBar_Lay);
        no_record_Layout = findViewById(R.id.no_commentsLay);

        // Both handlers take this screen as their callback target, so results come back to the
        // onSuccess and onFailure methods below.
        popularUsersNetworkCallHandler = new PopularUsersNetworkCallHandler(this);
        followUnFollowNetworkCallHandler = new FollowUnFollowUserNetworkCallHandler(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar can return null; the catch leaves the screen without an up button
        // instead of failing.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException ignored) {
        }
        setTitle(activity.getResources().getString(R.string.top_vurollers));

        listView = (ListView) findViewById(R.id.comments_listView);
        intent = getIntent();
        if (intent != null) {
            profileUserName = intent.getStringExtra("profileUserName");
        }
        // When offline only the no-internet view shows, and no request is made until Try again
        // passes the same check.
        if (!Utils.isNetworkConnected(activity)) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
        } else {
            mNoInternetView.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
            getTopUsersData();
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
                    // getTopUsersData itself switches to the full-screen progress view while no
                    // page has loaded yet.
                    getTopUsersData();
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The sum equals the row count only when the last row is on screen, e.g. first
                // visible 4 with 6 visible in 10 rows. onScroll fires many times per gesture, so
                // isAlreadyHit limits this to one request until a callback clears it.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !isAlreadyHit) {

                    // A page shorter than maxResults means the server sent its last rows, so the
                    // footer is hidden and no request is sent. Before any page arrives
                    // totalResults is 0, so no fetch starts from here then.
                    if (maxResults == totalResults) {
                        rl_more_results.setVisibility(View.VISIBLE);
                        getTopUsersData();
                    } else {
                        rl_more_results.setVisibility(View.GONE);

                    }
                }
            }
        });
    }

    /**
     * Shows the list when it has rows, otherwise the no-records layout. The adapter gets only the
     * context and reads rows from the static list, so later pages need only notifyDataSetChanged.
     */
    private void setAdapter() {
        if (mUsersList != null && mUsersList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            no_record_Layout.setVisibility(View.GONE);
            if (firstTime) {
                topUsersAdapter = new TopUsersAdapter(context);
                listView.setAdapter(topUsersAdapter);
                firstTime = false;

            } else {
                topUsersAdapter.notifyDataSetChanged();
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                }
            });
        } else {
            listView.setVisibility(View.GONE);
            no_record_Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks a request as in flight and sends the parameters for the current startIndex. The
     * full-screen progress view replaces the content only before the first page.
     */
    private void getTopUsersData() {
        isAlreadyHit = true;
        if (firstTime) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
        }
        popularUsersNetworkCallHandler.getPopularUser(getRequestParamsForTopUsersData());
    }

    private HashMap<String, String> getRequestParamsForTopUsersData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "popularUser");

        String userName = Preferences.getUserName(context);
        // A missing or empty stored name is sent as Guest, so the request still goes out when no
        // name is stored.
        if (userName != null && !userName.equalsIgnoreCase("")) {
            params.put("userName", userName);
        } else {
            params.put("userName", "Guest");
        }
        // Both numbers go as strings. startIndex moves only on success, so a failed page is
        // requested again with the same offset.
        params.put("startIndex", startIndex + "");
        params.put("maxResult", maxResults + "");
        params.put("secure", "true");
        return params;
    }

    /**
     * Called from rows with the row's index into mUsersList. The dialog is shown before the
     * request, and any exception from showing it is swallowed so the request still goes out; each
     * follow callback dismisses it.
     */
    public static void hitForFollowUser(int position) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception ignored) {
        }
        // The position is passed through so onSuccessFollowUser updates the same row.
        followUnFollowNetworkCallHandler.getForFollowUser(getRequestParamsForFollowUser(position), position);
    }

    /**
     * position is an index into mUsersList; List.get throws if it is out of range.
     */
    public static HashMap<String, String> getRequestParamsForFollowUser(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "followuser");
        // Unlike the list request, this has no Guest fallback; the stored name is sent as it is.
        params.put("userName", Preferences.getUserName(activity));
        params.put("followUser", mUsersList.get(position).getName());
        params.put("secure", "true");
        return params;
    }

    /**
     * Works like hitForFollowUser for unfollowing, with the result arriving in
     * onSuccessUnFollowUser.
     */
    public static void hitForUnFollowUser(int position) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception ignored) {
        }
        followUnFollowNetworkCallHandler.getForUnFollowUser(getRequestParamsForUnFollowUser(position), position);
    }

    /**
     * Same shape as the follow parameters, with the target under unFollowUser.
     */
    public static HashMap<String, String> getRequestParamsForUnFollowUser(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "unfollowuser");
        params.put("userName", Preferences.getUserName(activity));
        params.put("unFollowUser", mUsersList.get(position).getName());
        params.put("secure", "true");
        return params;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_top_user, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and search opens SearchActivity; any other item goes to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccessTopUser(TopUsersBean topUsers) {
        try {
            topUsersBean = topUsers;
            // A response that carries an error code is handled like a failed request: the
            // full-screen error view before the first page, otherwise only the footer is hidden
            // and the loaded rows stay.
            if (topUsersBean.getErrorCode() != null) {
                if (firstTime) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                    mProgressBar_Lay.setVisibility(View.GONE);
                } else {
                    rl_more_results.setVisibility(View.GONE);
                }
            } else {
                mProgressBar_Lay.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
                if (firstTime) {
                    mProgressBar_Lay.setVisibility(View.GONE);
                    mContentLayout.setVisibility(View.VISIBLE);
                } else {
                    rl_more_results.setVisibility(View.GONE);
                }
                // Rows are appended before setAdapter so a new or refreshed adapter sees them. The
                // page size and next offset are recorded after that, for the scroll listener.
                mUsersList.addAll(topUsersBean.getUser());
                setAdapter();
                totalResults = topUsersBean.getUser().size();
                startIndex = startIndex + maxResults;
            }
            // Cleared on both paths so the next scroll to the bottom can fetch again.
            isAlreadyHit = false;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailureTopUser(String errorCode, Boolean isConnectTimeOut) {
        try {
            if (firstTime) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                mProgressBar_Lay.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            isAlreadyHit = false;
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccessFollowUser(FollowUserBean followUser, int position) {
        try {
            followUserBean = followUser;
        } catch (Exception e) {
        }

        if (followUserBean.getErrorCode() != null) {
            Toast.makeText(activity, followUserBean.getErrorMessage(), Toast.LENGTH_LONG).show();
        } else {
            // Only a Success result, in any letter case, marks the row as followed and redraws the
            // list. Any other result sets the flag to false and shows a toast.
            if (followUserBean.getResult().equalsIgnoreCase("Success")) {
                mUsersList.get(position).setIsFollwing("true");
                topUsersAdapter.notifyDataSetChanged();
            } else {
                mUsersList.get(position).setIsFollwing("false");
                Toast.makeText(activity, "follow user failed", Toast.LENGTH_LONG).show();
            }
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onFailureFollowUser(String errorCode, Boolean isConnectTimeOut) {
        // A failed request leaves the row's flag as it was and only closes the dialog.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onSuccessUnFollowUser(FollowUserBean followUser, int position) {
        followUserBean = followUser;
        if (followUserBean.getErrorCode() != null) {
            Toast.makeText(activity, "unFollowed user failed", Toast.LENGTH_LONG).show();
        } else {
            // The reverse of the follow case: Success marks the row as not followed, and any other
            // result sets the flag back to followed.
            if (followUserBean.getResult().equalsIgnoreCase("Success")) {
                mUsersList.get(position).setIsFollwing("false");
                topUsersAdapter.notifyDataSetChanged();
            } else {
                mUsersList.get(position).setIsFollwing("true");
                Toast.makeText(activity, "unFollowed user failed", Toast.LENGTH_LONG).show();
            }
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onFailureUnFollowUser(String errorCode, Boolean isConnectTimeOut) {
        if (progressDialog != null) progressDialog.dismiss();
    }

}
