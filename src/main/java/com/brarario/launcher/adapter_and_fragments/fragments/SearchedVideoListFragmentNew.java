/*
 * Shows video search results in a list, keeping its views and paging state in static fields so
 * SearchActivity can drive it through static calls once onCreateView has filled them. Each page
 * fetched by SearchActivity is appended to SearchActivity.searchContentsList by setVideoList,
 * which also advances startIndex. closeDialog then calls setAdapter, which creates the adapter on
 * the first page and afterwards only notifies it. In both cases Facebook native ads are
 * interleaved into that same list. A scroll listener asks for the next page only while the
 * previous page came back full, and resetAllData returns paging and ad placement to their starting
 * values.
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
import com.brarario.launcher.adapter_and_fragments.adapter.SearchedVideoListItemAdapterNew;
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

public class SearchedVideoListFragmentNew extends Fragment {
    private static final String TAG = "Fragment Test1";
    private static SearchedVideoListItemAdapterNew mySearchedVideoListItemAdapter;
    /**
     * Offset of the next page to request; it grows by maxResults per received page, so after two
     * pages it is 20.
     */
    private static int startIndex = 0;
    private static int maxResults = 10;
    /**
     * Size of the last received page; paging continues only while it equals maxResults.
     */
    private static int totalResults = 0;
    public static Context context;
    public static Activity activity;
    /**
     * True until the adapter is first created; it also chooses between the full-screen progress
     * view and the "more results" footer.
     */
    public static Boolean isFirstTime = true;
    private static LinearLayoutManager mLayoutManager;
    private static RecyclerView recyclerView;
    public static TextView textViewNoResult;
    private static LinearLayout mContentLayout;
    private static RelativeLayout rl_more_results;
    public static Boolean hasReachedEndOfRecord = false;
    private static boolean isResume = false;
    static RelativeLayout mProgressBar_Lay;
    static LinearLayout mNoInternetView;
    static TextView textViewNoResultToShow;
    private static ArrayList<String> al_URL = new ArrayList<String>();
    /**
     * Pool of loaded ads that are reused in rotation when inserting into the result list.
     */
    public static List<NativeAd> facebookNativeAdsList = new ArrayList<>();
    /**
     * Index into the ad pool of the next ad to insert; it wraps back to 0 after the last ad.
     */
    public static int nativeAdCount = 0;
    /**
     * List position of the last inserted or last seen ad item; the next insertion pass resumes
     * scanning just after it, so earlier items are not counted again.
     */
    public static int lastFbAdsAddedPosition = -1;
    /**
     * Scratch list used by setVideoList only to measure the size of the incoming page.
     */
    public static List<CategoryWiseContentListItemBean> mTempList = new ArrayList<>();
    TextView mTryAgainBtn;

    boolean isFromRefreshLayout = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_searched_video_list_view, container, false);
        mContentLayout = root.findViewById(R.id.contentLayout);
        mNoInternetView = root.findViewById(R.id.no_internet_view);
        mTryAgainBtn = root.findViewById(R.id.try_again_btn);
        textViewNoResult = root.findViewById(R.id.textViewNoResult);
        rl_more_results = root.findViewById(R.id.rl_more_results);
        mProgressBar_Lay = root.findViewById(R.id.progressBar_Lay);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerview);

        // Stored statically because the static methods and the adapter constructor need them
        // outside any instance.
        context = getContext();
        activity = getActivity();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        // If results arrived before this view existed, bind them right away.
        if (SearchActivity.searchContentsList.size() > 0) {
            setAdapter();
        }

        try {
            // Shares the application's list object, so the later clear and add calls in
            // hitForLoadFacebookNativeAds change that same list.
            facebookNativeAdsList = VURollApplication.facebookNativeAdsList;
        } catch (Exception e) {

        }

        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-requests the current page at startIndex rather than starting over.
                if (!Utils.isNetworkConnected(getActivity())) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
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
     * Requires onCreateView to have run, since it reads recyclerView. A request is made only when
     * online, none is in flight, results exist and the last page was full; a short page, such as 7
     * of 10, ends paging. isAlreadyHit is set before the request so further scroll events cannot
     * issue duplicates.
     */
    public static void setScrollBottomListener() {
        mLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setOnScrollListener(new EndOfRecyclerItemIndicator(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (Utils.isNetworkConnected(activity) && !SearchActivity.isAlreadyHit && !hasReachedEndOfRecord && SearchActivity.searchContentsList.size() > 0 && maxResults == totalResults) {
                    SearchActivity.isAlreadyHit = true;
                    rl_more_results.setVisibility(View.VISIBLE);
                    SearchActivity.hitForSearchContents("Videos", startIndex, maxResults);
                }
            }

        });
    }

    /**
     * The first page hides the content and shows a full-screen spinner; later pages rely on the
     * footer that onLoadMore already made visible.
     */
    public static void showDialogForSearchedData() {
        if (isFirstTime) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
        } else {
            mProgressBar_Lay.setVisibility(View.GONE);
        }
    }

    /**
     * Ends whichever loading state is active, then binds or refreshes the data.
     */
    public static void closeDialog() {
        if (isFirstTime) {
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }

        setAdapter();
    }


    /**
     * A failed later page keeps the existing results on screen; only an empty list switches to the
     * no-internet view.
     */
    public static void closeDialogOnFailure() {
        rl_more_results.setVisibility(View.GONE);
        if (SearchActivity.searchContentsList != null && SearchActivity.searchContentsList.size() == 0) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.GONE);
        }
    }

    public static void showTryAgainNoInternet() {
        mNoInternetView.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mProgressBar_Lay.setVisibility(View.GONE);
    }

    /**
     * Resets paging and ad placement only; it does not empty searchContentsList or the ad pool.
     */
    public static void resetAllData() {
        startIndex = 0;
        maxResults = 10;
        totalResults = 0;
        isFirstTime = true;
        nativeAdCount = 0;
        lastFbAdsAddedPosition = -1;
        SearchActivity.isAlreadyHit = false;
        hasReachedEndOfRecord = false;
    }

    /**
     * With no video results, jumps to the users tab (1) if it has entries, otherwise to the
     * hashtags tab (2) if it has entries.
     */
    public static void setTab() {
        textViewNoResult.setVisibility(View.VISIBLE);
        if (SearchActivity.searchUserList != null && SearchActivity.searchUserList.size() > 0) {
            SearchActivity.viewPager.setCurrentItem(1);
        } else if (SearchActivity.hashTagsList != null && SearchActivity.hashTagsList.size() > 0) {
            SearchActivity.viewPager.setCurrentItem(2);
        }
        recyclerView.setVisibility(View.GONE);
    }


    /**
     * The adapter is given searchContentsList itself, so later appends show up through
     * notifyDataSetChanged alone. Both branches then insert ads into the newly added items.
     */
    public static void setAdapter() {
        if (SearchActivity.searchContentsList != null && SearchActivity.searchContentsList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            textViewNoResult.setVisibility(View.GONE);
            if (isFirstTime) {
                mySearchedVideoListItemAdapter = new SearchedVideoListItemAdapterNew(context, activity, SearchActivity.searchContentsList);
                recyclerView.setAdapter(mySearchedVideoListItemAdapter);
                isFirstTime = false;
                //Facebook Native Ads For Search List
                loadFacebookNativeAds();
            } else {
                mySearchedVideoListItemAdapter.notifyDataSetChanged();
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
     * For a 10-item page, totalResults becomes 10, which equals maxResults, so scrolling may load
     * more, and startIndex moves from 0 to 10.
     */
    public static void setVideoList() {
        mTempList.clear();
        mTempList.addAll(SearchActivity.searchDataBean.getContents());


        SearchActivity.searchContentsList.addAll(SearchActivity.searchDataBean.getContents());
        totalResults = mTempList.size();
        startIndex += maxResults;
        mTempList.clear();

    }

    /**
     * Returns the text before the first '|', so "a|b" gives "a"; null or empty input gives an
     * empty string.
     */
    private static String getFinalBandwidthUrl(String multibitRate) {
        al_URL.clear();
        String baseBitrate = "";
        if (multibitRate != null && multibitRate.length() > 0) {
            baseBitrate = multibitRate.split("\\|")[0];
        }
        return baseBitrate;
    }

    /**
     * Splits date2 minus date1 into whole units from DAYS down to NANOSECONDS, since EnumSet order
     * reversed is largest first. Each unit keeps its whole amount and passes on the remaining
     * milliseconds. Days above 30 become 30-day MONTHS plus leftover DAYS: 45 days 3 hours gives
     * MONTHS 1, DAYS 15, HOURS 3 and zeros below. Exactly 30 days stays DAYS 30. The LinkedHashMap
     * keeps this largest-first order.
     */
    public static Map<String, Long> dateDiff(Date date1, Date date2) {

        //get date in milliseconds
        long diff = date2.getTime() - date1.getTime();
        List<TimeUnit> units = new ArrayList<>(EnumSet.allOf(TimeUnit.class));
        Collections.reverse(units);

        Map<String, Long> result = new LinkedHashMap<>();
        long milliesRest = diff;

        for (TimeUnit unit : units) {

            //convert the remaining milliseconds into this unit
            long diffInUnit = unit.convert(milliesRest, TimeUnit.MILLISECONDS);
            long diff1 = unit.toMillis(diffInUnit);
            milliesRest = milliesRest - diff1;

            if (unit.toString().equals("DAYS")) {
                if (diffInUnit > 30) {
                    long remainder = diffInUnit % 30;
                    long quotient = diffInUnit / 30;
                    result.put("MONTHS", quotient);
                    result.put("DAYS", remainder);
                } else
                    result.put(unit.toString(), diffInUnit);
            } else {
                result.put(unit.toString(), diffInUnit);
            }

        }

        return result;
    }

    //Facebook Native Ads For Search List
    public static void loadFacebookNativeAds() {
        // Counts non-ad items from just after lastFbAdsAddedPosition and inserts an ad after every
        // adGapCount of them. With a gap of 5 and 10 new videos, an ad goes to index 5. At i=5 the
        // loop meets that ad and resets the count, then counts indices 6 to 10 and inserts the
        // second ad at 11. The loop rereads the list size each pass, so inserted items are visited
        // too. The pool is copied so the loop indexes a fixed snapshot.
        if (Global_Constants.isFBNativeAdsInListShow) {
            if (facebookNativeAdsList != null && facebookNativeAdsList.size() != 0) {
                List<NativeAd> facebookNativeAdsListNew = new ArrayList<>();
                facebookNativeAdsListNew.addAll(facebookNativeAdsList);

                if (facebookNativeAdsListNew.size() > 0) {
                    if (SearchActivity.searchContentsList != null && SearchActivity.searchContentsList.size() > 0) {

                        int count = 0;
                        int start = lastFbAdsAddedPosition + 1;
                        for (int i = start; i < SearchActivity.searchContentsList.size(); i++) {
                            if (!SearchActivity.searchContentsList.get(i).isFacebookNativeAd()) {
                                count++;
                                if (count == Global_Constants.adGapCount) {
                                    if ((facebookNativeAdsListNew.size() - 1) >= nativeAdCount) {
                                        NativeAd itemMain = facebookNativeAdsListNew.get(nativeAdCount);
                                        lastFbAdsAddedPosition = i;
                                        newItem(i + 1, itemMain);
                                        nativeAdCount++;
                                    } else if ((facebookNativeAdsListNew.size() - 1) < nativeAdCount) {
                                        // Past the end of the pool, rotation restarts from the
                                        // first ad.
                                        nativeAdCount = 0;
                                        NativeAd itemMain = facebookNativeAdsListNew.get(nativeAdCount);
                                        lastFbAdsAddedPosition = i;
                                        newItem(i + 1, itemMain);
                                        nativeAdCount++;
                                    }

                                }

                            } else {
                                // an ad item restarts the gap count
                                lastFbAdsAddedPosition = i;
                                count = 0;
                            }
                        }

                        // One refresh after all insertions instead of one per ad.
                        mySearchedVideoListItemAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // With an empty pool, ads are requested; onAdsLoaded reruns this method once they
                // arrive.
                hitForLoadFacebookNativeAds();
            }
        }
    }

    /**
     * Wraps the ad in a list item bean and inserts it at index, shifting later items down by one.
     */
    private static void newItem(int index, NativeAd matchedItem) {
        CategoryWiseContentListItemBean obj = null;
        try {
            obj = new CategoryWiseContentListItemBean(matchedItem,true);
        }catch (Exception e){

        }
        try {
            SearchActivity.searchContentsList.add(index, obj);
        } catch (Exception e) {

        }
    }

    //Hit For Facebook Native Ads For Search List
    public static void hitForLoadFacebookNativeAds() {
        // Empties the shared pool, then asks for up to 25 ads. Each unique ad is added to the pool
        // when loading succeeds, and insertion runs again. On error the pool stays empty, so the
        // next setAdapter call requests ads again.
        facebookNativeAdsList.clear();
        final NativeAdsManager manager = new NativeAdsManager(VURollApplication.getSearchActivity(), Preferences.getFacebookNativeAdsPlacementId(VURollApplication.getSearchActivity()), 25);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {

                int count = manager.getUniqueNativeAdCount();
                for (int i = 0; i < count; i++) {
                    NativeAd currentNativeAd = manager.nextNativeAd();
                    //Add this ads into ads list for further use
                    facebookNativeAdsList.add(currentNativeAd);
                }
                loadFacebookNativeAds();
            }

            @Override
            public void onAdError(AdError adError) {
            }
        });
        try {
            manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        } catch (Exception e) {

        }
    }


}
