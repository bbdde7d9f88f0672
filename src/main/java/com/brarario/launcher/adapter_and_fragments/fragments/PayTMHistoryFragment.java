/*
 * Shows the user's PayTM history as a paged list that loads ten entries per request and asks for
 * the next page when the list is scrolled to its end. onCreateView starts the first request when
 * online and nothing is loaded yet; offline, it shows a no-internet view whose retry button
 * requests again. Each successful response appends its entries, advances startIndex by maxResults
 * and records the page size in totalResults. A further page is requested only when the last page
 * was full. The static isAlreadyHit flag blocks overlapping requests and is cleared by both
 * callbacks and by onDestroy.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.EndOfRecyclerItemIndicator;
import com.brarario.launcher.adapter_and_fragments.adapter.PayTMHistoryAdapter;
import com.brarario.launcher.adapter_and_fragments.adapter.RechargeHistoryAdapter;
import com.brarario.launcher.beans.PayTMGetMessageBean;
import com.brarario.launcher.beans.PayTMHistoryBean;
import com.brarario.launcher.beans.PayTMTransferBean;
import com.brarario.launcher.beans.payTMHistoryItemBean;
import com.brarario.launcher.network.networkcallhandler.PayTMNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.PayTMNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayTMHistoryFragment extends Fragment implements PayTMNetworkCallbackHandler {

    View rootView;

    private LinearLayout no_record_Layout;
    private RechargeHistoryAdapter rechargeHistoryAdapter;
    private LinearLayout mNoInternetView;
    private RelativeLayout mContentLayout, rl_more_results, mProgressBar_Lay;
    private TextView mTryAgainBtn;
    private Activity activity;
    private Context context;
    private RecyclerView recyclerView;
    private PayTMHistoryBean payTMHistoryBean;
    private PayTMHistoryAdapter payTMHistoryAdapter;
    /**
     * Static, so every instance of this fragment shares it. It is set when a request starts and
     * cleared in both the success and failure callbacks and when an instance is destroyed, which
     * keeps scroll-triggered loads from overlapping.
     */
    public static boolean isAlreadyHit = false;
    /**
     * Offset of the next page; it starts at 0 and grows by maxResults after each successful
     * response, so the second request asks for entries from 10.
     */
    private int startIndex = 0;
    private int maxResults = 10;
    /**
     * Size of the latest page; it equals maxResults only when that page was full, which is the
     * condition for loading more.
     */
    private int totalResults = 0;
    private PayTMNetworkCallHandler payTMNetworkCallHandler;
    /**
     * Holds every page received; the adapter is given this same list, so appending and notifying
     * updates the view.
     */
    private List<payTMHistoryItemBean> mPayTMHistoryList = new ArrayList<>();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared flag so a request left unanswered by this instance cannot stop the
        // next instance's first load.
        isAlreadyHit = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paytm_history_fragment, container, false);
        mContentLayout = (RelativeLayout) rootView.findViewById(R.id.contentLayout);
        mNoInternetView = (LinearLayout) rootView.findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) rootView.findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) rootView.findViewById(R.id.rl_more_results);
        mProgressBar_Lay = (RelativeLayout) rootView.findViewById(R.id.progressBar_Lay);
        no_record_Layout = (LinearLayout) rootView.findViewById(R.id.no_history_recharger_Lay);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        activity = getActivity();
        context = getContext();
        payTMNetworkCallHandler = new PayTMNetworkCallHandler(this);

        //If network not connected
        if (!Utils.isNetworkConnected(activity)) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
        } else {
            mNoInternetView.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
            // Both checks keep a recreated view from fetching again when entries are already held
            // or a request is pending.
            if (mPayTMHistoryList.size() <= 0 && !isAlreadyHit) {
                getPayTMHistoryData();
            }
        }

        //If try again click
        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry ignores isAlreadyHit and requests the page at the current startIndex,
                // which a failed request leaves unchanged.
                if (!Utils.isNetworkConnected(activity)) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                    mProgressBar_Lay.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    getPayTMHistoryData();
                }
            }
        });

        //setup recyclerView
        setupRecyclerView();
        return rootView;
    }

    //This method setup the recyclerView
    public void setupRecyclerView() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        // The adapter receives mPayTMHistoryList itself, so later additions need only
        // notifyDataSetChanged.
        payTMHistoryAdapter = new PayTMHistoryAdapter(getActivity(), mPayTMHistoryList);
        recyclerView.setAdapter(payTMHistoryAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    //Loads the next page of history when the end of the list is reached
    void setScrollListenerOnRecycler() {
        // The cast requires the manager set in setupRecyclerView to be a LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(new EndOfRecyclerItemIndicator(layoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                // A page is requested only when online, no request is pending, at least one entry
                // exists and the last page was full. With maxResults 10, a page of 10 allows
                // another request, while a page of 7 ends paging.
                if (Utils.isNetworkConnected(getActivity()) && !isAlreadyHit && mPayTMHistoryList.size() > 0 && maxResults == totalResults) {
                    isAlreadyHit = true;
                    // The footer progress view shows while more entries load; both callbacks hide
                    // it again.
                    rl_more_results.setVisibility(View.VISIBLE);
                    getPayTMHistoryData();
                }
            }
        });

    }

    //This method requests the paytm history from the server
    private void getPayTMHistoryData() {
        isAlreadyHit = true;
        // For the first page, a full-screen progress replaces the content. For later pages, the
        // content stays visible and the footer shown by onLoadMore indicates progress.
        if (mPayTMHistoryList != null && mPayTMHistoryList.size() == 0) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
        } else {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
            mProgressBar_Lay.setVisibility(View.GONE);
        }
        payTMNetworkCallHandler.getPayTMHistoryData(getRequestParams());
    }

    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("action", "paytmHistory");
        requestParams.put("userId", Preferences.getUserId(context));
        // Both values are sent as strings; for example, the third request carries startIndex 20
        // and maxResults 10.
        requestParams.put("startIndex", startIndex + "");
        requestParams.put("maxResults", maxResults + "");
        requestParams.put("secure", "true");
        return requestParams;
    }

    //Appends the received history to the list and updates the views
    @Override
    public void onSuccessPayTMHistoryData(PayTMHistoryBean payTMHistoryBeanDataResponse) {
        try {
            payTMHistoryBean = payTMHistoryBeanDataResponse;
        } catch (Exception ignored) {
        }
        // An error code is handled like a failed request. With nothing loaded, the no-internet
        // view and its retry button appear; otherwise only the footer is hidden. startIndex is not
        // advanced, so a retry asks for the same page.
        if (payTMHistoryBean.getErrorCode() != null) {
            if (mPayTMHistoryList != null && mPayTMHistoryList.size() == 0) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                mProgressBar_Lay.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
        } else {
            if (mPayTMHistoryList != null && mPayTMHistoryList.size() == 0) {
                mProgressBar_Lay.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            if (null != payTMHistoryBean.getPaytmHistory()) {
                mPayTMHistoryList.addAll(payTMHistoryBean.getPaytmHistory());
                payTMHistoryAdapter.notifyDataSetChanged();
            }
            // The scroll listener is attached again after each success, so paging can start only
            // once the first page has arrived.
            setScrollListenerOnRecycler();
            if (payTMHistoryBean.getPaytmHistory() != null && payTMHistoryBean.getPaytmHistory().size() > 0) {
                totalResults = payTMHistoryBean.getPaytmHistory().size();
            } else {
                totalResults = 0;
            }
            startIndex = startIndex + maxResults;
        }
        // Cleared on both paths so the next scroll or retry can send a request.
        isAlreadyHit = false;
        // The no-record view follows the accumulated list, so it shows after an empty first page
        // or an error before any entry arrived.
        if (mPayTMHistoryList.isEmpty()) {
            no_record_Layout.setVisibility(View.VISIBLE);
        } else {
            no_record_Layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessPayTmMessage(PayTMGetMessageBean payTMGetMessageBean) {

    }

    @Override
    public void onSuccessTransferAmount(PayTMTransferBean payTMTransferBean) {

    }

    @Override
    public void onFailurePayTMHistoryData(String fallBackMessage, Boolean isShowToast) {
        // Mirrors the error-code branch of the success callback, including leaving startIndex
        // unchanged.
        if (mPayTMHistoryList != null && mPayTMHistoryList.size() == 0) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.GONE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }
        isAlreadyHit = false;
    }

    @Override
    public void onFailurePayTmMessage(String fallBackMessage, Boolean isShowToast) {

    }

    @Override
    public void onFailureTransferAmount(String fallBackMessage, Boolean isShowToast) {

    }
}
