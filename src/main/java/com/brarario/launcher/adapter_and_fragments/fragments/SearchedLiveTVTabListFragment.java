/*
 * A live TV search results tab that pages through results in a RecyclerView and mixes Facebook
 * native ads into them. SearchActivity drives it through static methods: showDialogForSearchedData
 * before a request, setVideoList to append a page and advance the paging counters, closeDialog to
 * show or refresh the list, and closeDialogOnFailure or showTryAgainNoInternet on errors. Views,
 * paging counters and ad bookkeeping are static, so they outlive the view; resetAllData restarts
 * them for a new search. isFirstTime separates the first page, which uses a full-screen spinner
 * and builds the adapter, from later pages.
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

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.SearchActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.adapter_and_fragments.adapter.EndOfRecyclerItemIndicator;
import com.brarario.launcher.adapter_and_fragments.adapter.SearchedLiveTVListItemAdapterNew;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SearchedLiveTVTabListFragment extends Fragment {
    private static final String TAG = "Fragment Test1";
    private static ArrayList<String> al_URL = new ArrayList<>();
    public static Activity activity;
    public static Context context;
    static RecyclerView recyclerView;
    private static SearchedLiveTVListItemAdapterNew mySearchedLiveTVListItemAdapter;

    public static TextView textViewNoResult;
    static LinearLayout mNoInternetView;
    static RelativeLayout mProgressBar_Lay;
    private static LinearLayout mContentLayout;
    TextView mTryAgainBtn;
    boolean isFromRefreshLayout = false;
    static LinearLayoutManager mLayoutManager;
    /**
     * Paging state: startIndex is the offset of the next page, maxResults the page size, and
     * totalResults the number of items in the last page received.
     */
    public static int startIndex = 0;
    public static int maxResults = 10;
    public static int totalResults = 0;
    /**
     * True until the first non-empty result builds the adapter; also picks the full-screen spinner
     * over the list footer.
     */
    public static Boolean isFirstTime = true;
    private static boolean isResume;
    private static RelativeLayout rl_more_results;
    static TextView textViewNoResultToShow;

    /**
     * When true, reaching the end of the list requests nothing more.
     */
    public static Boolean hasReachedEndOfRecord = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_searched_video_list_view, container, false);
        mContentLayout = root.findViewById(R.id.contentLayout);
        mNoInternetView = root.findViewById(R.id.no_internet_view);
        mTryAgainBtn = root.findViewById(R.id.try_again_btn);
        textViewNoResult = root.findViewById(R.id.textViewNoResult);
        rl_more_results = root.findViewById(R.id.rl_more_results);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerview);
        mProgressBar_Lay = (RelativeLayout) root.findViewById(R.id.progressBar_Lay);
        context = getContext();
        activity = getActivity();
        // setScrollBottomListener casts this manager to LinearLayoutManager, so whatever is set
        // here must be one.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));


        // Results already in the shared list are shown at once rather than waiting for the next
        // request.
        if (SearchActivity.searchedLiveTVContentList.size() > 0) {
            setAdapter();
        }

        try {
            // Shares the ad list the application already loaded; on any exception the field keeps
            // its own empty list.
            facebookNativeAdsList = VURollApplication.facebookNativeAdsList;
        } catch (Exception ignored) {

        }
        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry keeps the no-connection panel if still offline, otherwise resends the
                // "LiveTV" request at the current offset.
                if (!Utils.isNetworkConnected(SearchedLiveTVTabListFragment.this.getActivity())) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                    mProgressBar_Lay.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    SearchActivity.hitForSearchContents("LiveTV", startIndex, maxResults);
                }
            }
        });

        return root;
    }


    /**
     * Requests the next page when the scroll indicator reports the end of the list, but only with
     * network, no request in flight, some results already shown and a full last page. With pages
     * of 10, a page of 10 allows another request; a page of 4 means the results ran out and
     * nothing more is sent.
     */
    public static void setScrollBottomListener() {

        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        EndOfRecyclerItemIndicator onScrollListener = new EndOfRecyclerItemIndicator(mLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                if (Utils.isNetworkConnected(activity) && !SearchActivity.isAlreadyHit) {
                    if (!hasReachedEndOfRecord) {
                        if (SearchActivity.searchedLiveTVContentList.size() > 0 && maxResults == totalResults) {
                            // Set before the request so further end-of-list callbacks during
                            // loading do not send duplicates.
                            SearchActivity.isAlreadyHit = true;
                            rl_more_results.setVisibility(View.VISIBLE);
                            SearchActivity.hitForSearchContents("LiveTV", startIndex, maxResults);
                        }
                    }
                }
            }
        };

        recyclerView.setOnScrollListener(onScrollListener);
    }

    public static void showDialogForSearchedData() {
        // Only the first page hides the content behind a spinner; later pages keep the list
        // visible and show the footer instead.
        if (isFirstTime) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);

            mProgressBar_Lay.setVisibility(View.VISIBLE);
        } else {
            mProgressBar_Lay.setVisibility(View.GONE);
        }

    }

    public static void closeDialog() {
        if (isFirstTime) {
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }

        // Runs after either branch, so the list is built the first time and refreshed afterwards.
        setAdapter();
    }

    public static void closeDialogOnFailure() {
        // The footer is always hidden, but the no-connection panel appears only when nothing has
        // loaded, so pages already shown stay on screen.
        rl_more_results.setVisibility(View.GONE);
        if (SearchActivity.searchedLiveTVContentList != null) {
            if (SearchActivity.searchedLiveTVContentList.size() == 0) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                mProgressBar_Lay.setVisibility(View.GONE);
            }
        }
    }

    public static void showTryAgainNoInternet() {
        mNoInternetView.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mProgressBar_Lay.setVisibility(View.GONE);
    }

    /**
     * Restores the paging and ad counters for a fresh search, so the next request starts at offset
     * 0, builds a new adapter and places ads from the top; the result list itself is left as is.
     */
    public static void resetAllData() {
        startIndex = 0;
        maxResults = 10;
        totalResults = 0;
        isFirstTime = true;
        nativeAdCount = 0;
        lastFbAdsAddedPosition = -1;
        SearchActivity.isAlreadyHit = false;
    }

    /**
     * Shows the empty label, hides this list, and switches the pager to the first other tab with
     * results: contents (0), users (1), then hashtags (2).
     */
    public static void setTab() {
        textViewNoResult.setVisibility(View.VISIBLE);
        if (SearchActivity.searchContentsList != null && SearchActivity.searchContentsList.size() > 0) {
            SearchActivity.viewPager.setCurrentItem(0);
        } else if (SearchActivity.searchUserList != null && SearchActivity.searchUserList.size() > 0) {
            SearchActivity.viewPager.setCurrentItem(1);
        } else if (SearchActivity.hashTagsList != null && SearchActivity.hashTagsList.size() > 0) {
            SearchActivity.viewPager.setCurrentItem(2);
        }
        recyclerView.setVisibility(View.GONE);
    }

    public static void setAdapter() {

        if (SearchActivity.searchedLiveTVContentList != null && SearchActivity.searchedLiveTVContentList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            textViewNoResult.setVisibility(View.GONE);

            if (isFirstTime) {
                // The adapter is given the shared list itself; later pages only notify it instead
                // of building another one.
                mySearchedLiveTVListItemAdapter = new SearchedLiveTVListItemAdapterNew(context, activity, SearchActivity.searchedLiveTVContentList);
                recyclerView.setAdapter(mySearchedLiveTVListItemAdapter);
                isFirstTime = false;
                // Ads are placed after every adapter update so newly appended items also get them.
                loadFacebookNativeAds();
            } else {
                mySearchedLiveTVListItemAdapter.notifyDataSetChanged();
                loadFacebookNativeAds();
            }
        } else {
            textViewNoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        isResume = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        isResume = false;
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Ad bookkeeping: nativeAdCount is the index of the next ad to use and lastFbAdsAddedPosition
     * is where the previous scan stopped, so a later page continues from there.
     */
    public static List<NativeAd> facebookNativeAdsList = new ArrayList<>();
    public static int nativeAdCount = 0;
    public static int lastFbAdsAddedPosition = -1;
    public static List<CategoryWiseContentListItemBean> mTempList = new ArrayList<>();

    /**
     * Appends the page from searchDataBean to the shared list and advances the offset by one page
     * size; totalResults becomes that page's size, which setScrollBottomListener compares with
     * maxResults. E.g. a page of 10 moves startIndex from 0 to 10.
     */
    public static void setVideoList() {
        mTempList.clear();
        mTempList.addAll(SearchActivity.searchDataBean.getLiveTvContents());
        SearchActivity.searchedLiveTVContentList.addAll(SearchActivity.searchDataBean.getLiveTvContents());
        totalResults = mTempList.size();
        startIndex = startIndex + maxResults;
        mTempList.clear();
    }

    // returns the first of the "|"-separated bandwidth urls
    private static String getFinalBandwidthUrl(String item_url) {
        al_URL.clear();
        if (item_url != null && item_url.length() > 0) {
            // The pipe is escaped because split takes a regex; "a|b" gives "a", and a null or
            // empty input gives "".
            String[] string_url_Array = item_url.split("\\" + "|");
            return string_url_Array[0];

        }
        return "";
    }


    /**
     * Breaks the time from date1 to date2 into units, largest first, each taking what the larger
     * ones left. 90,061,001 ms gives DAYS 1, HOURS 1, MINUTES 1, SECONDS 1, MILLISECONDS 1, then 0
     * for MICROSECONDS and NANOSECONDS.
     */
    public static Map<String, Long> dateDiff(Date date1, Date date2) {

        long diff = date2.getTime() - date1.getTime();

        List<TimeUnit> units = new ArrayList<>(EnumSet.allOf(TimeUnit.class));
        Collections.reverse(units);

        Map<String, Long> result = new LinkedHashMap<>();
        for (TimeUnit unit : units) {
            long diffInUnit = unit.convert(diff, TimeUnit.MILLISECONDS);
            diff -= unit.toMillis(diffInUnit);
            // More than 30 days become 30-day months plus leftover days: 45 gives MONTHS 1 and
            // DAYS 15, while exactly 30 stays DAYS 30.
            if (unit.toString().equals("DAYS")) {
                if (diffInUnit > 30) {
                    result.put("MONTHS", diffInUnit / 30);
                    result.put("DAYS", diffInUnit % 30);
                } else {
                    result.put(unit.toString(), diffInUnit);
                }
            } else {
                result.put(unit.toString(), diffInUnit);
            }
        }
        return result;


    }

    //Native Ads Methods

    public static void loadFacebookNativeAds() {
        // Ads are placed only when this global flag is on; otherwise the list is left untouched.
        if (Global_Constants.isFBNativeAdsInListShow) {
            if (facebookNativeAdsList != null && facebookNativeAdsList.size() != 0) {

                List<NativeAd> ads = new ArrayList<>();
                ads.addAll(facebookNativeAdsList);
                if (ads.size() > 0) {
                    if (SearchActivity.searchedLiveTVContentList != null && SearchActivity.searchedLiveTVContentList.size() > 0) {
                        int currentAdsPlacementPosition = 0;
                        // Scanning resumes after the last placed ad, with the gap counter starting
                        // from zero on each call.
                        int start = lastFbAdsAddedPosition + 1;
                        // insert an ad after every adGapCount regular items, cycling through the loaded ads
                        for (int j = start; j < SearchActivity.searchedLiveTVContentList.size(); j++) {
                            // With a gap of 3, items 0 to 2 raise the counter to 3 and an ad is
                            // inserted at 3; the loop then meets that ad, which resets the
                            // counter, so the next ad goes in at 7. The list grows as ads are
                            // added, and the loop bound follows it.
                            if (!SearchActivity.searchedLiveTVContentList.get(j).isFacebookNativeAd()) {
                                currentAdsPlacementPosition++;
                                if (currentAdsPlacementPosition == Global_Constants.adGapCount) {
                                    if ((ads.size() - 1) >= nativeAdCount) {
                                        NativeAd facebookNativeAd = ads.get(nativeAdCount);
                                        lastFbAdsAddedPosition = j;
                                        newItem(j + 1, facebookNativeAd);
                                        nativeAdCount++;

                                    } else if ((ads.size() - 1) < nativeAdCount) {
                                        nativeAdCount = 0;
                                        NativeAd facebookNativeAd = ads.get(nativeAdCount);
                                        lastFbAdsAddedPosition = j;
                                        newItem(j + 1, facebookNativeAd);
                                        nativeAdCount++;
                                    }
                                }
                            } else {
                                lastFbAdsAddedPosition = j;
                                currentAdsPlacementPosition = 0;
                            }
                        }
                        // One refresh after the scan covers every inserted ad.
                        mySearchedLiveTVListItemAdapter.notifyDataSetChanged();
                    }

                }

            } else {
                // With no ads loaded yet, a fetch is started; its success callback calls this
                // method again to place them.
                hitForLoadFacebookNativeAds();
            }
        }
    }

    /**
     * Wraps the ad in a list item flagged as an ad and inserts it at position, shifting later
     * items down; exceptions are swallowed.
     */
    private static void newItem(int position, NativeAd facebookNativeAd) {
        List<CategoryWiseContentListItemBean> dummyVideoListItemBeans = new ArrayList<>();
        CategoryWiseContentListItemBean videoListItemBean = null;
        try {
            dummyVideoListItemBeans.clear();
            videoListItemBean = new CategoryWiseContentListItemBean(facebookNativeAd, true);
        } catch (Exception ignored) {

        }

        try {
            SearchActivity.searchedLiveTVContentList.add(position, videoListItemBean);
        } catch (Exception ignored) {

        }
    }

    public static void hitForLoadFacebookNativeAds() {
        // Cleared first so the list holds only ads from this load.
        facebookNativeAdsList.clear();
        String fbAdsPlacementId = Preferences.getFacebookNativeAdsPlacementId(VURollApplication.getSearchActivity());

        // Requests up to 25 ads for the placement id stored in preferences, using the search
        // activity as context.
        final NativeAdsManager manager = new NativeAdsManager(VURollApplication.getSearchActivity(), fbAdsPlacementId, 25);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // Takes one ad per unique ad the manager reports, then places them in the list.
                int count = manager.getUniqueNativeAdCount();
                for (int i = 0; i < count; i++) {
                    NativeAd ad = manager.nextNativeAd();
                    facebookNativeAdsList.add(ad);

                }
                loadFacebookNativeAds();
            }

            @Override
            public void onAdError(AdError adError) {
            }
        });
        manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);

    }
}
