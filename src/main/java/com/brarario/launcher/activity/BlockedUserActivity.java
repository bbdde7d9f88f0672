/*
 * Shows a paged list of blocked users and lets the list's rows block or unblock a user through
 * static entry points. onCreate reads a "blockUserCount" extra. If it is a non-empty value other
 * than "0" and the network is up, it requests the first page; otherwise it shows the no-records or
 * no-internet view. Each page goes through the network call handler, whose callbacks append to the
 * shared static list, bind or refresh the adapter and move startIndex forward by maxResults. Block
 * and unblock requests show a shared progress dialog and set the row's blocked flag from the
 * callback's status.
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
import com.brarario.launcher.adapter_and_fragments.adapter.BlockedUsersAdapter;
import com.brarario.launcher.beans.BlockUserBean;
import com.brarario.launcher.beans.BlockedUserBean;
import com.brarario.launcher.beans.BlockedUsersItemBean;
import com.brarario.launcher.network.networkcallhandler.BlockUnBlockUserNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.BlockUnBlockUserNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlockedUserActivity extends AppCompatActivity implements BlockUnBlockUserNetworkCallbackHandler {
    private ListView listView;
    private RelativeLayout mContentLayout, mProgressBar_Lay, rl_more_results;
    private LinearLayout mNoInternetView, no_record_Layout;
    private TextView mTryAgainBtn;

    private Context context;
    /**
     * Set in onCreate; the static block and unblock methods use it as their context, so they need
     * an instance to have been created first.
     */
    public static Activity activity;
    private static Toolbar toolbar;
    private Intent intent;

    private static BlockUnBlockUserNetworkCallHandler blockUnBlockUserNetworkCallHandler;
    /**
     * Static and public so rows can be looked up by position from outside the activity; the block
     * and unblock parameter builders index into it, so the position passed in must be valid here.
     */
    public static List<BlockedUsersItemBean> mBlockedUserUserList = new ArrayList<>();
    private static BlockedUsersAdapter blockedUsersAdapter;

    private static BlockUserBean blockUserBean;
    private static BlockedUserBean blockedUserBean;
    /**
     * Created lazily by the first block or unblock request and reused for later ones; onCreate and
     * onDestroy set it back to null.
     */
    private static ProgressDialog progressDialog;
    private String blockUserCount = "";

    /**
     * startIndex is the offset sent with each page request and maxResults the page size;
     * totalResults holds the size of the last page. For example, pages of 10, 10 and 4 leave
     * totalResults at 4, which no longer equals maxResults, so scrolling stops asking for more.
     */
    private int startIndex = 0, maxResults = 10, totalResults = 0;
    /**
     * Stays true until the adapter is first created; it decides between the full-screen progress
     * and error views and the footer used for later pages.
     */
    private Boolean firstTime = true;
    /**
     * True while a page request is in flight and reset by both page callbacks, so repeated
     * onScroll events at the bottom send only one request.
     */
    public static boolean isAlreadyHit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_user);

        activity = BlockedUserActivity.this;
        context = BlockedUserActivity.this;
        progressDialog = null;

        toolbar = findViewById(R.id.toolbar);
        mContentLayout = findViewById(R.id.contentLayout);
        mNoInternetView = findViewById(R.id.no_internet_view);
        mTryAgainBtn = findViewById(R.id.try_again_btn);
        rl_more_results = findViewById(R.id.rl_more_results);

        blockUnBlockUserNetworkCallHandler = new BlockUnBlockUserNetworkCallHandler(this);
        mProgressBar_Lay = findViewById(R.id.progressBar_Lay);
        no_record_Layout = findViewById(R.id.no_commentsLay);

        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, and the resulting NullPointerException is
        // swallowed, leaving the screen without the up button.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
        }
        setTitle(activity.getResources().getString(R.string.title_blocked));
        listView = findViewById(R.id.comments_listView);

        intent = getIntent();

        if (intent != null) {
            blockUserCount = intent.getStringExtra("blockUserCount");
        }

        try {
            // The list is static, so rows from an earlier instance would otherwise be shown again
            // and paged onto.
            mBlockedUserUserList.clear();
        } catch (Exception e) {
        }

        // null, an empty string and "0" skip the network and show the no-records layout; a count
        // such as "3" starts the first fetch.
        if (blockUserCount != null && !blockUserCount.equalsIgnoreCase("") && !blockUserCount.equalsIgnoreCase("0")) {

            if (!Utils.isNetworkConnected(activity)) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mProgressBar_Lay.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.GONE);
            } else {
                mNoInternetView.setVisibility(View.GONE);
                mProgressBar_Lay.setVisibility(View.VISIBLE);
                getBlockedUser();
            }

        } else {
            listView.setVisibility(View.GONE);
            no_record_Layout.setVisibility(View.VISIBLE);
        }

        // Retries the page request once connectivity is back; startIndex is unchanged, so it asks
        // for the same page as before.
        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isNetworkConnected(activity)) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                    mProgressBar_Lay.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    getBlockedUser();
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The bottom is reached when the visible rows end at the last item. For example,
                // firstVisibleItem 5 and visibleItemCount 5 with totalItemCount 10 gives 10 == 10.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (!isAlreadyHit) {
                        // A full last page means more rows may exist, so the footer is shown and
                        // the next page is requested; a short page hides the footer.
                        if (maxResults == totalResults) {
                            rl_more_results.setVisibility(View.VISIBLE);
                            getBlockedUser();
                        } else {
                            rl_more_results.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list and closes the shared dialog so neither outlives this window.
        try {
            mBlockedUserUserList.clear();
        } catch (Exception e) {
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Creates the adapter on the first non-empty result and only notifies it on later pages. An
     * empty list shows the no-records layout and leaves firstTime true, so the next response still
     * uses the full-screen views.
     */
    private void setAdapter() {
        if (mBlockedUserUserList != null && mBlockedUserUserList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            no_record_Layout.setVisibility(View.GONE);

            if (firstTime) {
                blockedUsersAdapter = new BlockedUsersAdapter(context);
                listView.setAdapter(blockedUsersAdapter);
                firstTime = false;
            } else {
                blockedUsersAdapter.notifyDataSetChanged();
            }

        } else {
            listView.setVisibility(View.GONE);
            no_record_Layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void getBlockedUser() {
        // Set before the request so onScroll cannot start a second one before a callback clears
        // it.
        isAlreadyHit = true;
        // Only the first page uses the full-screen progress view; later pages rely on the footer
        // that onScroll has already shown.
        if (firstTime) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
        }
        blockUnBlockUserNetworkCallHandler.getBlockedUserData(getRequestParamsForBlockedUser());
    }

    /**
     * The page window comes from startIndex and maxResults, which onSuccessGetBlockUserData
     * advances after each response.
     */
    private HashMap<String, String> getRequestParamsForBlockedUser() {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("action", "getblockeduser");
        params.put("userName", Preferences.getUserName(context));
        params.put("startIndex", String.valueOf(startIndex));
        params.put("maxResults", String.valueOf(maxResults));
        params.put("secure", "true");

        return params;
    }


    /**
     * Static so list rows can call it; postion indexes mBlockedUserUserList and is handed through
     * the network handler back to onSuccessBlockUser. A failure while showing the dialog is
     * swallowed, so the request is still sent.
     */
    public static void hitForUserBlock(int postion) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
        blockUnBlockUserNetworkCallHandler.blockUser(getRequestParamsForUserBlock(postion), activity, postion);
    }

    /**
     * userBlock is the user of the row at postion; an out-of-range position throws here, before
     * any request is sent.
     */
    private static HashMap<String, String> getRequestParamsForUserBlock(int postion) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("action", "userblock");
        params.put("userName", Preferences.getUserName(activity));
        params.put("userBlock", mBlockedUserUserList.get(postion).getUser());
        params.put("secure", "true");

        return params;
    }


    /**
     * Works like hitForUserBlock but sends the unblock request, whose result arrives in
     * onSuccessUnBlockUser.
     */
    public static void hitForUserUnBlock(int postion) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
        blockUnBlockUserNetworkCallHandler.unBlockUser(getRequestParamsForUnblockUser(postion), activity, postion);
    }

    private static HashMap<String, String> getRequestParamsForUnblockUser(int postion) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "userunblock");
        params.put("userName", Preferences.getUserName(activity));
        params.put("userBlock", mBlockedUserUserList.get(postion).getUser());
        params.put("secure", "true");
        return params;
    }


    /**
     * A non-null error code shows the failure toast. Otherwise a status of "true", in any case,
     * marks the row blocked and refreshes the adapter, and any other status marks it not blocked
     * without refreshing. The dialog is dismissed but kept, so the next request reuses it.
     */
    @Override
    public void onSuccessBlockUser(BlockUserBean tempBlockUserBean, Activity activity, int postion) {
        try {
            blockUserBean = tempBlockUserBean;
        } catch (Exception e) {
        }

        if (blockUserBean.getErrorCode() != null) {
            Toast.makeText(activity, activity.getResources().getString(R.string.user_blocked_failed), Toast.LENGTH_LONG).show();
        } else {
            if (blockUserBean.getStatus().equalsIgnoreCase("true")) {
                mBlockedUserUserList.get(postion).setIsBlocked("true");
                blockedUsersAdapter.notifyDataSetChanged();
                Toast.makeText(activity, activity.getResources().getString(R.string.user_blocked_successfully), Toast.LENGTH_LONG).show();
                try {
                    // Event tracking is wrapped so that a failure there cannot stop the dialog
                    // from being dismissed below.
                    VURollApplication.getInstance().trackEvent("User Block", "Block", mBlockedUserUserList.get(postion).getUser());
                } catch (Exception e) {
                }
            } else {
                mBlockedUserUserList.get(postion).setIsBlocked("false");
                Toast.makeText(activity, activity.getResources().getString(R.string.user_blocked_failed), Toast.LENGTH_LONG).show();
            }
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Only the dialog is closed; the row's blocked flag keeps its previous value.
     */
    @Override
    public void onFailureBlockUser(String error, Boolean flag) {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Works like onSuccessBlockUser with the flags reversed: success sets the row's flag to
     * "false" and any other status sets it back to "true".
     */
    @Override
    public void onSuccessUnBlockUser(BlockUserBean tempBlockUserBean, Activity activity, int postion) {
        try {
            blockUserBean = tempBlockUserBean;
        } catch (Exception e) {
        }

        if (blockUserBean.getErrorCode() != null) {
            Toast.makeText(activity, activity.getResources().getString(R.string.user_unblocked_failed), Toast.LENGTH_LONG).show();
        } else {
            if (blockUserBean.getStatus().equalsIgnoreCase("true")) {
                mBlockedUserUserList.get(postion).setIsBlocked("false");
                blockedUsersAdapter.notifyDataSetChanged();
                Toast.makeText(activity, activity.getResources().getString(R.string.user_unblocked_successfully), Toast.LENGTH_LONG).show();
                try {
                    VURollApplication.getInstance().trackEvent("User unBlock", "unBlock", mBlockedUserUserList.get(postion).getUser());
                } catch (Exception e) {
                }
            } else {
                mBlockedUserUserList.get(postion).setIsBlocked("true");
                Toast.makeText(activity, activity.getResources().getString(R.string.user_unblocked_failed), Toast.LENGTH_LONG).show();
            }
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * As with a failed block, only the dialog is closed and the row is left as it was.
     */
    @Override
    public void onFailureUnBlockUser(String error, Boolean flag) {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Error codes are handled by position: on the first page they replace the content with the
     * no-internet view, and on later pages they just hide the footer. In both cases startIndex
     * stays the same.
     */
    @Override
    public void onSuccessGetBlockUserData(BlockedUserBean receivedBlockedUserBean) {
        try {
            blockedUserBean = receivedBlockedUserBean;
        } catch (Exception e) {
        }
        if (blockedUserBean.getErrorCode() != null) {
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

            if (blockedUserBean.getDeveloper() != null) {
                // New rows are appended, not replaced, so the list grows page by page and the
                // positions already given to rows stay valid.
                mBlockedUserUserList.addAll(blockedUserBean.getDeveloper());
                setAdapter();

                // For example, a first response with 10 rows sets totalResults to 10 and
                // startIndex from 0 to 10, so the next bottom-of-list scroll requests offset 10.
                totalResults = blockedUserBean.getDeveloper().size();
                startIndex = startIndex + maxResults;
            } else {
                // A response with no rows sets totalResults to 0, which stops further paging from
                // onScroll, while startIndex still moves forward.
                totalResults = 0;
                startIndex = startIndex + maxResults;
            }
        }
        // Cleared after both branches so a later scroll can request again.
        isAlreadyHit = false;
    }

    /**
     * Transport failures are handled like error codes: the first page shows the no-internet view
     * with its retry button, and later pages hide the footer. startIndex is not advanced.
     */
    @Override
    public void onFailureGetBlockUserData(String error, Boolean flag) {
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
