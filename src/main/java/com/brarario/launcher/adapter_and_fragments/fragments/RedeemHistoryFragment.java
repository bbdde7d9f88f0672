/*
 * Loads the user's recharge history from the server in pages of ten and shows it in a list,
 * switching between a full-screen progress layout, a retry view, an empty-history layout and the
 * list itself. onCreateView starts the first request when nothing is loaded yet. The scroll
 * listener asks for the next page once the bottom row shows and the previous page was full.
 * setUserVisibleHint restarts from the first page when MyWalletFragment raises its reload flag.
 * Requests go through RechargeHistoryNetworkCallHandler, which gets this fragment as its callback;
 * the two callbacks append rows, advance the paging values and clear the static isAlreadyHit flag,
 * so only one request runs at a time.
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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.RechargeHistoryAdapter;
import com.brarario.launcher.beans.RechargeHistoryBean;
import com.brarario.launcher.beans.RechargeHistoryItemBean;
import com.brarario.launcher.network.networkcallhandler.RechargeHistoryNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.RechargeHistoryNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An class: RedeemHistoryFragment This is fragment which shows the user's
 * recharge history as a paged list.
 */
public class RedeemHistoryFragment extends Fragment implements RechargeHistoryNetworkCallbackHandler {

    // views
    private ListView listView;
    private LinearLayout no_record_Layout;
    private RelativeLayout mProgressBar_Lay;
    private LinearLayout mNoInternetView;
    private TextView mTryAgainBtn;
    private RelativeLayout mContentLayout;
    /**
     * Footer shown while a later page loads; the first load uses mProgressBar_Lay instead.
     */
    private RelativeLayout rl_more_results;
    private static ProgressDialog progressDialog;
    /**
     * Static, so this in-flight flag is shared by every instance of this fragment. It is set
     * before each request and cleared in both callbacks and when an instance is destroyed, which
     * keeps the scroll listener from sending a second page request while one is pending.
     */
    public static boolean isAlreadyHit;

    // Adapter for showing recharge history
    private RechargeHistoryAdapter rechargeHistoryAdapter;
    private Activity activity;
    private Context context;
    /**
     * Holds every page returned so far. It is an instance field, so a new onCreateView on the same
     * instance rebinds it instead of fetching again.
     */
    private List<RechargeHistoryItemBean> mRechargeList = new ArrayList<>();
    private static RechargeHistoryBean rechargeHistoryBean;
    private RechargeHistoryNetworkCallHandler rechargeHistoryNetworkCallHandler;
    View rootView;
    /**
     * Starting index for showing records.
     */
    private int startIndex = 0;
    /**
     * Max Results for showing records.
     */
    private int maxResults = 10;
    /**
     * Size of the most recent page, not an overall total. A page of 10 against maxResults 10 lets
     * paging continue, while a page of 7 ends it.
     */
    private int totalResults = 0;
    /**
     * Stays true until the first non-empty page has been bound. While it is true, loading and
     * errors use the full-screen layouts; after that only the footer is used.
     */
    private Boolean firstTime = true;

    /**
     * Default empty constructor
     */
    public RedeemHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.redeem_history_fragment, container, false);

        // Keeps the soft keyboard hidden on this screen.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mContentLayout = (RelativeLayout) rootView
                .findViewById(R.id.contentLayout);
        mNoInternetView = (LinearLayout) rootView
                .findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) rootView.findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) rootView.findViewById(R.id.rl_more_results);
        mProgressBar_Lay = (RelativeLayout) rootView
                .findViewById(R.id.progressBar_Lay);
        no_record_Layout = (LinearLayout) rootView
                .findViewById(R.id.no_history_recharger_Lay);
        listView = (ListView) rootView.findViewById(R.id.comments_listView);
        activity = getActivity();
        context = getContext();
        // This fragment is passed as the callback, so results come back through
        // onSuccessRedeemHistroy or onFailureRedeemHistroy.
        rechargeHistoryNetworkCallHandler = new RechargeHistoryNetworkCallHandler(this);

        if (!Utils.isNetworkConnected(activity)) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);

        } else {
            mNoInternetView.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
            // An empty list means this instance has loaded nothing yet, so the first page is
            // requested unless a request from any instance is still pending. A non-empty list is
            // rebound as it stands.
            if (mRechargeList.size() <= 0) {
                firstTime = true;
                if (!isAlreadyHit) {
                    getRechargeHistoryData();
                }
            } else {
                setAdapter();
            }
        }

        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks the connection again at click time. When online, it requests the page at
                // the current startIndex, which a failed request never advances.
                if (!Utils.isNetworkConnected(activity)) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                    mProgressBar_Lay.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    getRechargeHistoryData();
                }
            }
        });


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires once the last row is on screen and no request is pending. After two full
                // pages startIndex is 20, so the next request sends startIndex 20.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !isAlreadyHit) {
                    // A full last page (totalResults equal to maxResults) means more rows may
                    // exist, so the footer shows and the next page is requested. A short page
                    // hides the footer and stops paging.
                    if (maxResults == totalResults) {
                        rl_more_results.setVisibility(View.VISIBLE);
                        getRechargeHistoryData();
                    } else {
                        rl_more_results.setVisibility(View.GONE);
                    }
                }
            }
        });


        /* Return root view */
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared flag so a later instance is not blocked by a request this one left
        // pending.
        isAlreadyHit = false;
    }

    //called when fragment is visible to user
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads only when the wallet screen has raised its flag and a connection exists. The
            // flag is cleared only after the reload starts, so an attempt made offline leaves it
            // set for the next time the tab becomes visible.
            if (MyWalletFragment.isRechargeHistoryReload) {
                if (Utils.isNetworkConnected(activity)) {
                    //setting values to default
                    startIndex = 0;
                    maxResults = 10;
                    totalResults = 0;
                    firstTime = true;
                    mRechargeList.clear();

                    //Refresh data
                    getRechargeHistoryData();
                    MyWalletFragment.isRechargeHistoryReload = false;
                }
            }
        }
    }

    /**
     * This method is used to set recharge history data to adapter.
     */
    private void setAdapter() {
        // A new adapter over mRechargeList is built only while firstTime is set. Later pages are
        // appended to the list and shown through notifyDataSetChanged. An empty list shows the
        // no-history layout instead.
        if (mRechargeList != null && mRechargeList.size() > 0) {
            mProgressBar_Lay.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            no_record_Layout.setVisibility(View.GONE);

            if (firstTime) {
                rechargeHistoryAdapter = new RechargeHistoryAdapter(context, mRechargeList);
                listView.setAdapter(rechargeHistoryAdapter);
                firstTime = false;
            } else {
                rechargeHistoryAdapter.notifyDataSetChanged();
            }

        } else {
            listView.setVisibility(View.GONE);
            no_record_Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method requests the next page of recharge history data.
     */
    private void getRechargeHistoryData() {
        // Set before sending so that onCreateView and the scroll listener cannot start an
        // overlapping request; both callbacks clear it.
        isAlreadyHit = true;
        // Only the first load hides the content behind the full-screen progress layout. Later
        // pages keep the list visible, and the footer shown by the scroll listener marks the
        // loading.
        if(firstTime) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
        }
        rechargeHistoryNetworkCallHandler.getRechargeHistory(getRequestParams());
    }

    /**
     * This method is used to prepare request parameters for the recharge history request.
     */
    private HashMap<String, String> getRequestParams() {
        /* To hold request parameters */
        final HashMap<String, String> map = new HashMap<String, String>();
        /** Parameter for Action */
        map.put("action", "rechargehistory");// action
        // Every value is sent as a string; concatenation turns the paging ints into text, so the
        // first request carries startIndex "0" and maxResults "10".
        map.put("userId", Preferences.getUserId(context));
        map.put("startIndex", "" + startIndex);
        map.put("maxResults", "" + maxResults);
        map.put("secure", "true");
        return map;
    }

    @Override
    public void onSuccessRedeemHistroy(RechargeHistoryBean rechargeHistoryBean) {
        try {
            this.rechargeHistoryBean = rechargeHistoryBean;
        } catch (Exception e) {

        }

        // A non-null error code is handled like a failure. Nothing is appended and startIndex
        // stays put, so a retry or a scroll asks for the same page again.
        if (rechargeHistoryBean.getErrorCode() != null) {
            if (firstTime) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                mProgressBar_Lay.setVisibility(View.GONE);
            }
            else {
                rl_more_results.setVisibility(View.GONE);
            }

        } else {
            if (firstTime) {
                mProgressBar_Lay.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
            }
            else {
                rl_more_results.setVisibility(View.GONE);
            }

            if (this.rechargeHistoryBean.getRechargeHistory() != null) {
                // Appends to the earlier pages rather than replacing them.
                mRechargeList.addAll(this.rechargeHistoryBean.getRechargeHistory());
            }

            setAdapter();

            // Records this page's size for the scroll listener's full-page check; a null list
            // counts as 0, which ends paging.
            totalResults = this.rechargeHistoryBean.getRechargeHistory() != null
                    ? this.rechargeHistoryBean.getRechargeHistory().size() : 0;
            // Advances by the page size whatever number of rows came back, for example 0 to 10 to
            // 20.
            startIndex = startIndex + maxResults;
        }
        // Cleared in both branches so the next scroll or retry can send a request.
        isAlreadyHit = false;
    }

    @Override
    public void onFailureRedeemHistroy(String errorType, Boolean isNoInternet) {
        // On the first load a failure swaps in the retry view. On later pages only the footer is
        // hidden, and the rows already shown stay.
        if (firstTime) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.GONE);
        }
        else {
            rl_more_results.setVisibility(View.GONE);
        }
        isAlreadyHit = false;
    }

}
