/*
 * A search results tab for videos that shows one of four states: a progress panel, a list of
 * results, a "no result" label or a no-connection panel. Its views are kept in static fields so
 * SearchActivity can switch states through the static methods: showDialogForSearchedData before a
 * request, closeDialog on success, and closeDialogOnFailure or showTryAgainNoInternet otherwise.
 * Those methods use views looked up in onCreateView, so they need that to have run first.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.SearchActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.adapter_and_fragments.adapter.SearchedContentsAdapter;
import com.brarario.launcher.utils.Utils;

public class SearchVusTabFragment extends Fragment
{

    public static SearchedContentsAdapter searchedContentsAdapter;
    public static ListView listViewSearchedContents;
    public static ProgressDialog progressDialog;
    public static TextView textViewNoResult;
    static LinearLayout mNoInternetView;
    TextView tryAgainBtn;
    private static final String TAG = "Search Video Tab";
    private ScrollView scrollView;

    /**
     * Paging values sent with each retry; neither startIndex nor maxResults is changed in this
     * class, so a retry always asks for results from offset 0 with a page size of 10.
     */
    private static int maxResults = 10;
    private static int startIndex = 0;
    private static int totalResults = 0;

    public static Context context;
    static RelativeLayout mProgressBar_Lay;
    private static LinearLayout contentLayout;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_search_videos_tab, container, false);
        scrollView = (ScrollView) root.findViewById(R.id.scrollView);
        contentLayout = (LinearLayout) root.findViewById(R.id.contentLayout);
        mNoInternetView = (LinearLayout) root.findViewById(R.id.no_internet_view);
        tryAgainBtn = (TextView) root.findViewById(R.id.try_again_btn);

        textViewNoResult = (TextView) root.findViewById(R.id.textViewNoResult);
        mProgressBar_Lay = (RelativeLayout) root.findViewById(R.id.progressBar_Lay);
        listViewSearchedContents = (ListView) root.findViewById(R.id.search_contents_listView);
        // Stretches the content to the scroll view's full height when it is shorter, so the empty
        // and progress panels fill the tab.
        scrollView.setFillViewport(true);
        // Kept for the static setAdapter, which needs a context to build the adapter.
        context = getContext();

        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The retry checks connectivity first: with no network it keeps the no-connection
                // panel, otherwise it hides it and requests the "Videos" results again.
                if (!Utils.isNetworkConnected(getActivity())) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    mProgressBar_Lay.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    SearchActivity.hitForSearchContents("Videos", startIndex, maxResults);

                }
            }
        });


        return root;
    }

    /**
     * Chooses between the list and the "no result" label from the size of
     * SearchActivity.searchContentsList, building a new adapter on every call; item clicks are
     * ignored.
     */
    public static void setAdapter() {
        if (SearchActivity.searchContentsList.size() > 0) {
            listViewSearchedContents.setVisibility(View.VISIBLE);
            textViewNoResult.setVisibility(View.GONE);

            searchedContentsAdapter = new SearchedContentsAdapter(context);
            listViewSearchedContents.setAdapter(searchedContentsAdapter);
            listViewSearchedContents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });

        } else {
            textViewNoResult.setVisibility(View.VISIBLE);
            listViewSearchedContents.setVisibility(View.GONE);
        }
    }

    public static void showDialogForSearchedData() {
        mNoInternetView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        mProgressBar_Lay.setVisibility(View.VISIBLE);

    }

    /**
     * On success the progress panel gives way to the content, then setAdapter decides whether that
     * content is the list or the empty label.
     */
    public static void closeDialog() {
        mProgressBar_Lay.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        setAdapter();
    }

    /**
     * A failed request leaves the same screen as having no connection, so the try-again button can
     * resend it.
     */
    public static void closeDialogOnFailure() {
        mNoInternetView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        mProgressBar_Lay.setVisibility(View.GONE);
    }

    public static void showTryAgainNoInternet() {
        mNoInternetView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        mProgressBar_Lay.setVisibility(View.GONE);
    }

    /**
     * Fixes the grid's height to hold all rows of a two-column layout, so it need not scroll
     * inside the scroll view; without an adapter nothing changes.
     */
    public void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int rows;

        // two columns: one row per pair of items
        if ((listAdapter.getCount() % 2) == 0) {
            // Rows are the item count divided by two, rounded up: 7 items give 3 + 1 = 4 rows.
            rows = listAdapter.getCount() / 2;
        } else {
            rows = (listAdapter.getCount() / 2) + 1;

        }
        for (int j = 0; j < rows; j++) {

            View listItem = listAdapter.getView(j, null, gridView);
            // A height spec of 0 is UNSPECIFIED mode, so each item reports its natural height; one
            // item is measured per row, positions 0 to rows - 1.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(gridView.getWidth(), View.MeasureSpec.UNSPECIFIED), 0);

            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();

        // Adds 20dp of spacing per row; with 4 rows at density 2 that is 4 × 40 = 160 px.
        params.height = totalHeight + (rows * dpToPx(20));
        gridView.setLayoutParams(params);
        gridView.requestLayout();
        gridView.refreshDrawableState();
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 20dp at density 2.625 gives 52.5 + 0.5
     * = 53 px.
     */
    public  int dpToPx(int dp) {
        Resources r = VURollApplication.getMainActivity().getResources();
        int px = (int) (dp * r.getDisplayMetrics().density + 0.5f);
        return px;
    }

}
