/*
 * Shows a paged list of wallet earning entries fetched over the network, switching between
 * loading, no-connection, empty-history and "more results" footer views. onCreateView builds the
 * views, creates the call handler with this fragment as its callback target, and requests the
 * first page when online and the list is empty. Each successful response appends entries to the
 * list the adapter shares, advances startIndex by maxResults and stores the page size in
 * totalResults. It then attaches a scroll listener that requests the next page only while the last
 * page was full. The static isAlreadyHit flag gates requests and is cleared by both callbacks.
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
import com.brarario.launcher.adapter_and_fragments.adapter.EarningHistoryAdapter;
import com.brarario.launcher.adapter_and_fragments.adapter.EndOfRecyclerItemIndicator;
import com.brarario.launcher.adapter_and_fragments.adapter.RechargeHistoryAdapter;
import com.brarario.launcher.beans.WalletHistoryBean;
import com.brarario.launcher.beans.WalletHistoryItemBean;
import com.brarario.launcher.network.networkcallhandler.WalletHistoryNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.WalletHistoryNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EarningHistoryFragment extends Fragment implements WalletHistoryNetworkCallbackHandler {
    View rootView;
    private RelativeLayout mProgressBar_Lay;
    private RelativeLayout mContentLayout;
    private LinearLayout mNoInternetView;
    private TextView mTryAgainBtn;
    private RelativeLayout rl_more_results;
    /**
     * The same list instance is handed to the adapter and is only appended to, never replaced, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<WalletHistoryItemBean> mEarningList = new ArrayList<>();
    private WalletHistoryBean walletHistoryBean;
    /**
     * Offset of the next page to request; it moves by maxResults after each successful response,
     * giving 0, 10, 20 and so on.
     */
    private int startIndex = 0;
    private int maxResults = 10;
    private WalletHistoryNetworkCallHandler walletHistoryNetworkCallHandler;
    /**
     * Holds the size of the last received page, not an overall total; onLoadMore compares it with
     * maxResults to decide whether another page may exist.
     */
    private int totalResults = 0;
    private Activity activity;
    private Context context;
    private EarningHistoryAdapter earningAdapter;
    private RecyclerView recyclerView;
    private RechargeHistoryAdapter rechargeHistoryAdapter;
    private LinearLayout no_record_Layout;

    /**
     * Static, so one in-flight flag is shared by every instance of this fragment. It is set before
     * each request and cleared in both callbacks and in onDestroy, which blocks duplicate page
     * requests.
     */
    public static boolean isAlreadyHit = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the flag is static, clearing it here keeps a later instance from being blocked
        // by a request this one started.
        isAlreadyHit = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.earning_history_fragment, container, false);
        mContentLayout = (RelativeLayout) rootView.findViewById(R.id.contentLayout);
        mNoInternetView = (LinearLayout) rootView.findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) rootView.findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) rootView.findViewById(R.id.rl_more_results);
        mProgressBar_Lay = (RelativeLayout) rootView.findViewById(R.id.progressBar_Lay);
        no_record_Layout = (LinearLayout) rootView.findViewById(R.id.no_history_recharger_Lay);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);

        activity = getActivity();
        context = getContext();
        walletHistoryNetworkCallHandler = new WalletHistoryNetworkCallHandler(EarningHistoryFragment.this);
        if (!Utils.isNetworkConnected(activity)) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
        } else {
            mNoInternetView.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
            // The first page is requested only when nothing is loaded yet and no request is in
            // flight, so a recreated view that keeps its list does not fetch again.
            if (mEarningList.size() <= 0) {
                if (!isAlreadyHit) {
                    getWalletHistoryData();
                }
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
                    // Retry skips the isAlreadyHit check and reuses the current startIndex, so
                    // after a failed page it asks for that same page again.
                    getWalletHistoryData();
                }
            }
        });

        // earningAdapter must exist before onSuccessWalletHistory runs, because that callback
        // calls notifyDataSetChanged on it.
        setupRecyclerView();

        return rootView;
    }


    public void setupRecyclerView() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        earningAdapter = new EarningHistoryAdapter(getActivity(), mEarningList);
        recyclerView.setAdapter(earningAdapter);
        recyclerView.setVisibility(View.VISIBLE);

    }

    void setScrollListenerOnRecycler() {
        // Reads back the manager set in setupRecyclerView; the cast relies on it being a
        // LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // Called after every successful page, so each call replaces the previous listener.
        recyclerView.setOnScrollListener(new EndOfRecyclerItemIndicator(layoutManager) {
            @Override
            public void onLoadMore(int position) {
                // A full last page means more results may follow
                if (Utils.isNetworkConnected(getActivity())
                        && !isAlreadyHit
                        && mEarningList.size() > 0
                        && maxResults == totalResults) {
                    isAlreadyHit = true;
                    rl_more_results.setVisibility(View.VISIBLE);
                    getWalletHistoryData();
                }
            }
        });
    }


    private void getWalletHistoryData() {
        isAlreadyHit = true;
        // An empty list means this is the first page, so a full-screen progress view hides the
        // content. Otherwise the content stays visible and only the footer shown by onLoadMore
        // signals loading.
        if (mEarningList != null && mEarningList.size() == 0) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
        } else {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
            mProgressBar_Lay.setVisibility(View.GONE);
        }
        walletHistoryNetworkCallHandler.getWalletHistoryData(getRequestParams());
    }

    /**
     * For the third page the map carries startIndex "20" and maxResults "10".
     */
    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> mHashMap = new HashMap<>();

        mHashMap.put("action", "walletHistory");
        mHashMap.put("userId", Preferences.getUserId(context));
        mHashMap.put("startIndex", "" + startIndex);
        mHashMap.put("maxResults", "" + maxResults);
        mHashMap.put("secure", "true");

        return mHashMap;
    }

    @Override
    public void onSuccessWalletHistory(WalletHistoryBean mResponseBean) {
        try {
            walletHistoryBean = mResponseBean;
        } catch (Exception e) {
        }
        // A non-null error code counts as a failure. On the first page it shows the no-internet
        // view; on later pages it only hides the footer. startIndex is not advanced, so the next
        // scroll retries the same offset.
        if (walletHistoryBean.getErrorCode() != null) {
            if (mEarningList != null && mEarningList.size() == 0) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                mProgressBar_Lay.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
        } else {
            if (mEarningList != null && mEarningList.size() == 0) {
                mProgressBar_Lay.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            if (walletHistoryBean.getWalletHistory() != null) {
                mEarningList.addAll(walletHistoryBean.getWalletHistory());
                earningAdapter.notifyDataSetChanged();
            }
            setScrollListenerOnRecycler();

            // A page of 10 sets totalResults to 10, which equals maxResults, so scrolling may load
            // more. A page of 7 sets it to 7 and stops further loads.
            if (walletHistoryBean.getWalletHistory() != null && walletHistoryBean.getWalletHistory().size() > 0) {
                totalResults = walletHistoryBean.getWalletHistory().size();
            } else {
                totalResults = 0;
            }
            // Advances even when the page was empty or null, because the error check above is the
            // only guard.
            startIndex = startIndex + maxResults;
        }
        // Cleared only after the list and counters are updated, so onLoadMore cannot fire a
        // request against stale state.
        isAlreadyHit = false;

        // Depends only on the accumulated list, so after an error on the first page this view is
        // shown alongside the no-internet view.
        if (mEarningList.isEmpty()) {
            no_record_Layout.setVisibility(View.VISIBLE);
        } else {
            no_record_Layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailureWalletHistory(String failurMsg, Boolean isTimeOuted) {
        // Mirrors the error-code branch of the success callback: full-screen no-internet view when
        // nothing is loaded, otherwise only the footer is hidden. startIndex stays unchanged.
        if (mEarningList != null && mEarningList.size() == 0) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.GONE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }
        isAlreadyHit=false;
    }
}
