/*
 * Lists the users blocked by the stored user, ten rows per request, and sends block or unblock
 * requests for single rows. The list, activity, network handler, adapter and dialog are static, so
 * the static hitForUserBlock and hitForUserUnBlock work without an instance and their callbacks
 * update the same list by index; onCreateView must have run first to set these. Page requests come
 * from onCreateView, the retry button and scrolling to the end. onSuccessGetBlockUserData appends
 * each page, advances startIndex and records the page size that decides whether to fetch more.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.adapter_and_fragments.adapter.BlockedUsersFragmentAdapter;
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

public class BlockedUserFragment extends Fragment implements BlockUnBlockUserNetworkCallbackHandler {

    View rootView;
    private static BlockUserBean blockUserBean;
    private ListView listView;
    public static Activity activity;
    /**
     * Static callers use this shared list by index. onCreateView and onDestroy clear it, and each
     * received page is appended to it.
     */
    public static List<BlockedUsersItemBean> mBlockedUserUserList = new ArrayList<>();
    private LinearLayout mNoInternetView, no_record_Layout;
    private TextView mTryAgainBtn;
    private RelativeLayout rl_more_results, mContentLayout, mProgressBar_Lay;
    /**
     * True while a list request is in flight, so scrolling and view creation do not start a second
     * fetch. Both list callbacks and onDestroy reset it.
     */
    public static boolean isAlreadyHit = false;
    private Context context;
    /**
     * startIndex is the offset of the next page and grows by maxResults after each answered
     * request. totalResults holds the size of the last page, and scrolling asks for another page
     * only when that equals maxResults. totalResults starts at 0, so scrolling cannot fetch before
     * the first page arrives.
     */
    private int startIndex = 0, maxResults = 10, totalResults = 0;
    /**
     * Stays true until setAdapter builds the adapter. While true, loading and errors use the
     * full-screen views; after that they use the rl_more_results footer.
     */
    private Boolean firstTime = true;
    private static BlockedUserBean blockedUserBean;
    private static BlockUnBlockUserNetworkCallHandler blockUnBlockUserNetworkCallHandler;
    private static BlockedUsersFragmentAdapter blockedUsersAdapter;
    private static ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_blocked_user, container, false);
        activity = getActivity();
        context = getContext();
        // Dropping a dialog left by an earlier view makes the next block request build a new one
        // on this activity.
        progressDialog = null;
        blockUnBlockUserNetworkCallHandler = new BlockUnBlockUserNetworkCallHandler(this);
        mContentLayout = rootView.findViewById(R.id.contentLayout);
        mNoInternetView = rootView.findViewById(R.id.no_internet_view);
        mTryAgainBtn = rootView.findViewById(R.id.try_again_btn);
        rl_more_results=rootView.findViewById(R.id.rl_more_results);
        mProgressBar_Lay=rootView.findViewById(R.id.progressBar_Lay);
        no_record_Layout=rootView.findViewById(R.id.no_commentsLay);
        listView=rootView.findViewById(R.id.comments_listView);
        // Resetting the shared list and offset here makes every new view load from the first page.
        try {
            mBlockedUserUserList.clear();
        } catch (Exception e) {
        }
        startIndex = 0;
        // When offline, only the no-internet view with its retry button is shown and no request is
        // sent.
        if (!Utils.isNetworkConnected(activity)) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
        } else {
            mNoInternetView.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
            if (mBlockedUserUserList.size() <= 0) {
                firstTime = true;
                if (!isAlreadyHit) {
                    getBlockedUser();
                }
            } else {
                setAdapter();
            }
        }

        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page once the end of the list is reached and the last page was full
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (!isAlreadyHit) {

                        // Worked example: a first page of 10 rows sets totalResults to 10 and
                        // startIndex to 10. Reaching the end then asks for rows from 10, and a
                        // reply of 4 rows stops further loads.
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
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are static and outlive this fragment, so they are reset here; otherwise the next
        // view would see stale rows or a stuck in-flight flag.
        isAlreadyHit = false;
        try {
            mBlockedUserUserList.clear();
        } catch (Exception e) {
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void setAdapter() {
        // The adapter is created once per view, and later pages only notify it. An empty list
        // shows the no-record layout instead.
        if (mBlockedUserUserList != null && mBlockedUserUserList.size() > 0) {
            mProgressBar_Lay.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            no_record_Layout.setVisibility(View.GONE);
            if (firstTime) {
                blockedUsersAdapter = new BlockedUsersFragmentAdapter(context);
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

    private void getBlockedUser() {
        isAlreadyHit = true;
        // Only the first page hides the content behind the full-screen progress view. Later pages
        // keep the list visible, with the footer shown by the scroll listener.
        if (firstTime) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
        }
        blockUnBlockUserNetworkCallHandler.getBlockedUserData(getRequestParamsForBlockedUser());
    }


    private HashMap<String, String> getRequestParamsForBlockedUser() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getblockeduser");
        params.put("userName", Preferences.getUserName(context));
        // startIndex is read when the request is built, so it must already point past the pages
        // received so far.
        params.put("startIndex", "" + startIndex);
        params.put("maxResults", "" + maxResults);
        params.put("secure", "true");
        return params;
    }


    /**
     * Creates the shared dialog once per view and reuses it. Errors while showing it are swallowed
     * so the request is still sent. pos must be a valid index into the list: it picks the target
     * user and is handed back in the callback.
     */
    public static void hitForUserBlock(int pos) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
        blockUnBlockUserNetworkCallHandler.blockUser(getRequestParamsForUserBlock(pos), activity, pos);
    }


    private static HashMap<String, String> getRequestParamsForUserBlock(int pos) {
        HashMap<String, String> requestPrams = new HashMap<>();
        requestPrams.put("action", "userblock");
        requestPrams.put("userName", Preferences.getUserName(activity));
        // The user name is taken from the shared list at pos, so pos must index the list as it is
        // now.
        requestPrams.put("userBlock", mBlockedUserUserList.get(pos).getUser());
        requestPrams.put("secure", "true");
        return requestPrams;
    }


    /**
     * Shows the dialog the same way as hitForUserBlock. The reply arrives in onSuccessUnBlockUser
     * or onFailureUnBlockUser, with pos passed through.
     */
    public static void hitForUserUnBlock(int pos) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception ignored) {
        }
        blockUnBlockUserNetworkCallHandler.unBlockUser(getRequestParamsForUnblockUser(pos), activity, pos);
    }


    private static HashMap<String, String> getRequestParamsForUnblockUser(int pos) {
        HashMap<String, String> requestPrams = new HashMap<>();
        requestPrams.put("action", "userunblock");
        requestPrams.put("userName", Preferences.getUserName(activity));
        // Unblocking uses the same userBlock key as blocking; only the action value differs.
        requestPrams.put("userBlock", mBlockedUserUserList.get(pos).getUser());
        requestPrams.put("secure", "true");
        return requestPrams;
    }

    /**
     * A non-null error code means failure whatever the status says. Status "true" marks the row
     * blocked and refreshes the list; any other status sets the flag back to "false". The dialog
     * is dismissed on every path.
     */
    @Override
    public void onSuccessBlockUser(BlockUserBean blockUserBeen, Activity activity, int pos) {
        try {
            blockUserBean = blockUserBeen;
        } catch (Exception e) {
        }
        if (blockUserBean.getErrorCode() != null) {
            Toast.makeText(activity, activity.getResources().getString(R.string.user_blocked_failed), Toast.LENGTH_LONG).show();
        } else {
            if (blockUserBean.getStatus().equalsIgnoreCase("true")) {
                mBlockedUserUserList.get(pos).setIsBlocked("true");
                blockedUsersAdapter.notifyDataSetChanged();
                Toast.makeText(activity, activity.getResources().getString(R.string.user_blocked_successfully), Toast.LENGTH_LONG).show();
                try {
                    // Tracking errors are swallowed so that a successful block still reaches the
                    // dialog dismissal below.
                    VURollApplication.getInstance().trackEvent("User Block", "Block", mBlockedUserUserList.get(pos).getUser());
                } catch (Exception ignored) {
                }
            } else {
                mBlockedUserUserList.get(pos).setIsBlocked("false");
                Toast.makeText(activity, activity.getResources().getString(R.string.user_blocked_failed), Toast.LENGTH_LONG).show();
            }
        }
        if (progressDialog != null) progressDialog.dismiss();

    }

    /**
     * On a transport failure the row keeps its current flag and no message is shown; only the
     * dialog closes.
     */
    @Override
    public void onFailureBlockUser(String message, Boolean apiSwitch) {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Mirrors onSuccessBlockUser. Status "true" clears the blocked flag and refreshes the list,
     * any other status restores "true", and a non-null error code only shows the failure message.
     */
    @Override
    public void onSuccessUnBlockUser(BlockUserBean blockUserBeen, Activity activity, int pos) {
        try {
            blockUserBean = blockUserBeen;
        } catch (Exception e) {
        }
        if (blockUserBean.getErrorCode() != null) {
            Toast.makeText(activity, activity.getResources().getString(R.string.user_unblocked_failed), Toast.LENGTH_LONG).show();
        } else {
            if (blockUserBean.getStatus().equalsIgnoreCase("true")) {
                mBlockedUserUserList.get(pos).setIsBlocked("false");
                blockedUsersAdapter.notifyDataSetChanged();
                Toast.makeText(activity, activity.getResources().getString(R.string.user_unblocked_successfully), Toast.LENGTH_LONG).show();
                try {
                    VURollApplication.getInstance().trackEvent("User unBlock", "unBlock", mBlockedUserUserList.get(pos).getUser());
                } catch (Exception ignored) {
                }
            } else {
                // Restoring "true" keeps the row marked as blocked when the server refuses the
                // unblock; the adapter is not notified on this path.
                mBlockedUserUserList.get(pos).setIsBlocked("true");
                Toast.makeText(activity, activity.getResources().getString(R.string.user_unblocked_failed), Toast.LENGTH_LONG).show();
            }
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onFailureUnBlockUser(String message, Boolean apiSwitch) {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onSuccessGetBlockUserData(BlockedUserBean blockedUserBeen) {
        try {
            blockedUserBean = blockedUserBeen;
        } catch (Exception ignored) {
        }
        // An error reply leaves the list, startIndex and totalResults unchanged. After a failed
        // later page, totalResults still equals maxResults, so scrolling to the end requests that
        // page again.
        if (blockedUserBean.getErrorCode() != null) {
            if (firstTime) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
            }else {
                rl_more_results.setVisibility(View.GONE);
            }
        } else {
            if (firstTime) {
                mProgressBar_Lay.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
            }else {
                rl_more_results.setVisibility(View.GONE);
            }
            if (blockedUserBean.getDeveloper() != null) {
                // setAdapter runs after appending so it sees the new rows, and on the first filled
                // page it clears firstTime.
                mBlockedUserUserList.addAll(blockedUserBean.getDeveloper());
                setAdapter();
                totalResults = blockedUserBean.getDeveloper().size();
                startIndex = startIndex + maxResults;
            } else {
                // A reply with no rows ends paging, because 0 never equals maxResults; the offset
                // still moves on.
                totalResults = 0;
                startIndex = startIndex + maxResults;
            }
        }
        // Cleared on both the success and error paths, so the next page or a retry can start.
        isAlreadyHit = false;
        // This check runs after every reply, including errors, so an empty shared list always ends
        // with the no-record layout and the progress view hidden.
        if (mBlockedUserUserList != null && mBlockedUserUserList.size() == 0) {
            mProgressBar_Lay.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            no_record_Layout.setVisibility(View.VISIBLE);
        }else {
            rl_more_results.setVisibility(View.GONE);
        }

        mProgressBar_Lay.setVisibility(View.GONE);


    }

    @Override
    public void onFailureGetBlockUserData(String message, Boolean apiSwitch) {
        // The offset is not advanced, so the retry button or the next scroll asks for the same
        // page again.
        if (firstTime) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.GONE);
        }else {
            rl_more_results.setVisibility(View.GONE);
        }
        isAlreadyHit = false;

    }
}
