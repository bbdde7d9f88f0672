/*
 * Shows user search results in a RecyclerView, switching between a full-screen progress layout, a
 * retry view, the results and a no-result label. The static methods make up the display cycle.
 * showDialogForSearchedData puts up progress. closeDialog reveals the content and builds a fresh
 * SearchedUsersAdapterNew. closeDialogOnFailure or showTryAgainNoInternet show the retry view.
 * Every static view method does nothing after onDestroyView has nulled the shared references. When
 * SearchActivity.searchUserList is empty, setAdapter moves the pager to the content or hashtag tab
 * if either has results.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.SearchActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.adapter_and_fragments.adapter.SearchedUsersAdapterNew;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.utils.WrapContentLinearLayoutManager;

/**
 * Tab showing user search results. Its views and paging values are static so SearchActivity can
 * drive them through the static methods; they point at the views of the most recently created
 * instance while its view exists.
 */
public class SearchVuRollerTabFragment extends Fragment {

    private static final String TAG = "Search Video Tab";
    public static RecyclerView recyclerView;
    public static Activity activity;
    private ScrollView scrollView;
    public static Context context;
    public static LinearLayoutManager linearLayoutManager;
    public static TextView textViewNoResult;
    public static SearchedUsersAdapterNew searchedUsersAdapter;
    public static ProgressDialog progressDialog;
    /**
     * Paging values that the retry button sends with a "User" search; resetAllData restores 0, 10
     * and 0.
     */
    public static int startIndex = 0;
    public static int maxResults = 10;
    public static int totalResults = 0;
    private static LinearLayout mContentLayout;
    static LinearLayout mNoInternetView;
    static RelativeLayout mProgressBar_Lay;
    TextView mTryAgainBtn;

    public SearchVuRollerTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_users_tab, container, false);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);

        mContentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
        mNoInternetView = (LinearLayout) rootView.findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) rootView.findViewById(R.id.try_again_btn);
        textViewNoResult = (TextView) rootView.findViewById(R.id.textViewNoResult);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        mProgressBar_Lay = (RelativeLayout) rootView.findViewById(R.id.progressBar_Lay);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // Makes the scroll view's child fill the visible height, so the progress, retry and
        // no-result layouts cover the whole tab.
        scrollView.setFillViewport(true);

        context = getContext();
        activity = getActivity();

        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The connection is checked on each click. When online, the retry view is hidden
                // and a "User" search is sent with the current paging values.
                if (!Utils.isNetworkConnected(getActivity())) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                    mProgressBar_Lay.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    //hit user search
                    SearchActivity.hitForSearchContents("User", startIndex, maxResults);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        View rootView = getView();
        // Nulls the shared references only while they still belong to this instance's views, found
        // by comparing contentLayout. This way, destroying an older instance leaves a newer one's
        // views alone.
        if (rootView != null && rootView.findViewById(R.id.contentLayout) == mContentLayout) {
            mContentLayout = null;
            mNoInternetView = null;
            mProgressBar_Lay = null;
            textViewNoResult = null;
            recyclerView = null;
            searchedUsersAdapter = null;
            context = null;
            activity = null;
        }
        super.onDestroyView();
    }

    public static void setAdapter() {
        // Nothing to bind before a view exists or after onDestroyView.
        if (recyclerView == null) return;
        // The adapter is built from the context alone, and a new layout manager and adapter are
        // installed on every call.
        if (SearchActivity.searchUserList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            textViewNoResult.setVisibility(View.GONE);

            recyclerView
                    .setLayoutManager(new WrapContentLinearLayoutManager(activity));


            searchedUsersAdapter = new SearchedUsersAdapterNew(context);

            recyclerView.setAdapter(searchedUsersAdapter);
        } else {
            // With no user results the pager moves to index 0 when content results exist,
            // otherwise to index 2 when hashtag results exist. With neither, this tab stays and
            // shows the no-result label.
            textViewNoResult.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // switch to a tab that has results
            if (SearchActivity.searchContentsList != null && SearchActivity.searchContentsList.size() > 0) {
                SearchActivity.viewPager.setCurrentItem(0);
            } else if (SearchActivity.hashTagsList != null && SearchActivity.hashTagsList.size() > 0) {
                SearchActivity.viewPager.setCurrentItem(2);
            }
        }
    }

    public static void showDialogForSearchedData() {
        // All view fields are assigned and cleared together, so one null check guards the rest.
        if (mContentLayout == null) return;

        mNoInternetView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.GONE);
        mProgressBar_Lay.setVisibility(View.VISIBLE);

    }

    // used to resume ui elements functionality
    public static void closeDialog() {
        if (mContentLayout == null) return;
        // The content becomes visible first, then setAdapter picks between the list and the
        // no-result label.
        mProgressBar_Lay.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);

        setAdapter();
    }

    // used to resume ui elements functionality
    public static void closeDialogOnFailure() {
        if (mContentLayout == null) return;
        // Same result as showTryAgainNoInternet: the retry view is shown and content and progress
        // are hidden.
        mNoInternetView.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mProgressBar_Lay.setVisibility(View.GONE);
    }

    public static void showTryAgainNoInternet() {
        if (mContentLayout == null) return;
        mNoInternetView.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mProgressBar_Lay.setVisibility(View.GONE);
    }

    public static void resetAllData() {
        // Resets paging to the first page of ten; it reads no views, so it is usable with no live
        // view.
        startIndex = 0;
        maxResults = 10;
        totalResults = 0;
    }

    //method to set grid view height as per number of rows it shows, so that the parent scrollview scrolls instead of the grid view
    public void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        // Without an adapter, the grid keeps its height.
        if (listAdapter == null)
            return;

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(gridView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        int rows;
        // Two columns are assumed, so the row count is the item count halved and rounded up: 9
        // items give 4 + 1 = 5 rows.
        if (listAdapter.getCount() % 2 == 0) {
            rows = listAdapter.getCount() / 2;
        } else {
            rows = (listAdapter.getCount() / 2) + 1;
        }

        // Takes one measured view per row, from positions 0 to rows-1, and adds up their heights.
        for (int i = 0; i < rows; i++) {
            view = listAdapter.getView(i, null, gridView);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }


        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Adds 20dp of gap per row; for example, 5 rows at density 3 add 5 × 60 = 300 pixels.
        params.height = totalHeight + dpToPx(20) * rows;
        gridView.setLayoutParams(params);
        gridView.requestLayout();
        gridView.refreshDrawableState();

    }

    /**
     * Multiplies by the main activity's display density and adds 0.5 before the int cast, rounding
     * to the nearest pixel: 20dp at density 1.5 gives 30 + 0.5, which truncates to 30.
     */
    public int dpToPx(int dp) {
        float density = VURollApplication.getMainActivity().getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }
}
