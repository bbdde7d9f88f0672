/*
 * Shows a paged vertical list of featured category galleries fetched through
 * HomeScreenNetworkCallHandler, with native ads inserted between them. onCreateView builds the
 * views and adapter and, when the shared list is empty, sends the first request through
 * loadHomeData. The reply arrives asynchronously in onSuccessFeaturedAPI or onFailureFeaturedAPI,
 * which append data, insert ads through updateContentWithNativeAds, refresh the adapter and clear
 * isAlreadyHit. Later pages are requested by the scroll listener only after the previous page came
 * back full, and isAlreadyHit keeps that path from sending a second request while one is pending.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.adapter_and_fragments.adapter.EndOfRecyclerItemIndicatorHideShow;
import com.brarario.launcher.adapter_and_fragments.adapter.FeaturedTabGalleryAdapter;
import com.brarario.launcher.beans.DeleteContentBean;
import com.brarario.launcher.beans.DiscoverBean;
import com.brarario.launcher.beans.GalleryCategoryBean;
import com.brarario.launcher.beans.HomeBean;
import com.brarario.launcher.beans.HomeGalleryBean;
import com.brarario.launcher.beans.MyDashBoardBean;
import com.brarario.launcher.beans.PromotedContentBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.network.networkcallhandler.HomeScreenNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.HomeScreenNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the callback passed to HomeScreenNetworkCallHandler; only the featured
 * success and failure callbacks have bodies, and every other callback is empty.
 */
public class FeaturedFragment extends Fragment implements HomeScreenNetworkCallbackHandler {
    private static final String TAG = "Fragment Test1";
    private static final boolean SHOW_LOGS = true;
    Context context;
    Activity activity;
    /**
     * Static, so one value is shared by every instance of this fragment; it is true between
     * onResume and onPause.
     */
    public static boolean isResume;
    /**
     * The one list the adapter renders, holding both category entries and ad entries; as a
     * fragment field it keeps its content when onCreateView runs again, which is why onCreateView
     * checks its size before fetching.
     */
    public final ArrayList<GalleryCategoryBean> mGALLERY_CATEGORY_List = new ArrayList<>();
    /**
     * List size recorded when a request is sent, used as the start of the range reported to the
     * adapter when the reply is appended.
     */
    int mGallerySize;
    private RecyclerView recyclerView;
    private HomeScreenNetworkCallHandler homeScreenNetworkCallHandler;
    public HomeGalleryBean homeGalleryBean;
    private FeaturedTabGalleryAdapter featuredTabGalleryAdapter;
    /**
     * startIndex is the paging offset, advanced by maxResults after each successful page;
     * totalResults is the size of the last page; nativeAdCount is the next index into aNativeAds
     * and wraps to 0; lastNativeAdsAddedPosition is where the next ad scan starts.
     */
    private int startIndex, maxResults, maxResultsInGallery, totalResults, nativeAdCount, lastNativeAdsAddedPosition;
    private ProgressBar mProgressBar;
    private LinearLayoutManager mLayoutManager;

    /**
     * isAlreadyHit is true from the moment a request is sent until a success or failure callback
     * clears it.
     */
    public Boolean isFirstTime = true, isAlreadyHit = false, hasReachedEndOfRecord = false;
    private boolean isRetry = false;
    int lastFbAdsAddedPosition = 0;
    private boolean isFirstNativeAdDisplayed;
    //homescreen widgets
    RelativeLayout mMainHomeLayout;
    LinearLayout mNoInternetView;
    TextView mTryAgainBtn, textViewNoResultToShow;
    private RelativeLayout rl_more_results;
    boolean isFromRefreshLayout = false;
    /**
     * Index 0 sets the spacing before the first ad and index 1 the spacing for every later ad;
     * onCreateView replaces these defaults with the application's values.
     */
    private int[] adsIntexes = new int[]{2, 4};
    /**
     * Rebuilt on every call to updateContentWithNativeAds from the application's ad list.
     */
    private List<NativeAd> aNativeAds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.featured_fragment_view, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // setupRecyclerView installs a fresh manager of the same type later in this method.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        textViewNoResultToShow = (TextView) view.findViewById(R.id.textViewNoResult);
        mMainHomeLayout = (RelativeLayout) view.findViewById(R.id.home_main_list);
        mNoInternetView = (LinearLayout) view.findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) view.findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) view.findViewById(R.id.rl_more_results);

        context = getContext();
        homeScreenNetworkCallHandler = new HomeScreenNetworkCallHandler(this);
        maxResults = 3;
        maxResultsInGallery = Preferences.getMaxResultsCountInGallery(context);
        adsIntexes = VURollApplication.nativeAdsPositionInList;
        // The scan position is reset only when there is no data, so a recreated view with existing
        // items keeps placing ads after the last one already inserted.
        if (mGALLERY_CATEGORY_List.size() <= 0) {
            lastNativeAdsAddedPosition = 0;
        }
        mProgressBar.setVisibility(View.GONE);

        // Fetches only on a first, empty load and not while a request is pending; a recreated view
        // with data just rebinds it.
        if (mGALLERY_CATEGORY_List.size() <= 0) {
            isFirstTime = true;
            if (!isAlreadyHit) {
                if (!Utils.isNetworkConnected(getActivity())) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mMainHomeLayout.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    loadHomeData();
                }
            }
        }

        // Retry shows the list again and reloads, or keeps the offline view if there is still no
        // connection.
        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isNetworkConnected(getActivity())) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mMainHomeLayout.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    mMainHomeLayout.setVisibility(View.VISIBLE);
                    loadHomeData();
                }
            }
        });
        // The adapter must exist before any reply arrives, since onSuccessFeaturedAPI notifies it.
        setupRecyclerView();
        // Pagination is attached here only when data already exists; after an empty start,
        // onSuccessFeaturedAPI attaches it after the first page.
        if (mGALLERY_CATEGORY_List.size() > 0) {
            setScrollBottomListener();
        }

        return view;
    }


    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        featuredTabGalleryAdapter = new FeaturedTabGalleryAdapter(getActivity(), mGALLERY_CATEGORY_List);
        recyclerView.setAdapter(featuredTabGalleryAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    void setScrollBottomListener() {
        // The cast requires the manager installed by setupRecyclerView to be a
        // LinearLayoutManager.
        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setOnScrollListener(new EndOfRecyclerItemIndicatorHideShow(mLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {

                if (Utils.isNetworkConnected(getActivity())) {
                    if (!isAlreadyHit && !hasReachedEndOfRecord) {
                        if (mGALLERY_CATEGORY_List.size() > 0) {
                            // A full last page means more may exist: with maxResults 3, a page of
                            // 3 categories allows another request, while a page of 2 stops paging.
                            if (maxResults == totalResults) {

                                isAlreadyHit = true;

                                loadHomeData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
            }

            @Override
            public void onScroll() {

            }
        });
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
        // Marks the next visible start as a first showing.
        isFirstTime = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void loadHomeData() {
        isAlreadyHit = true;
        // Taken before the request so the success callback knows where new items begin.
        mGallerySize = mGALLERY_CATEGORY_List.size();

        // The full-screen spinner appears only for the first, empty load; later pages rely on the
        // list footer.
        if (mGALLERY_CATEGORY_List != null && mGALLERY_CATEGORY_List.size() == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }

        // Results come back through onSuccessFeaturedAPI or onFailureFeaturedAPI.
        homeScreenNetworkCallHandler.getFeaturedData(getRequestParams());
    }


    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> paramsHashMap = new HashMap<>();

        // startIndex and maxResults page through categories, while maxCont limits the items inside
        // each category gallery.
        paramsHashMap.put("action", "categorywisecontentv3");
        paramsHashMap.put("startIndex", String.valueOf(startIndex));
        paramsHashMap.put("maxResults", String.valueOf(maxResults));
        paramsHashMap.put("start", "0");
        paramsHashMap.put("maxCont", String.valueOf(maxResultsInGallery));
        paramsHashMap.put("isTokenReq", "true");
        paramsHashMap.put("userName", Preferences.getUserName(context));
        paramsHashMap.put("modelId", Preferences.getModelId(context));
        paramsHashMap.put("secure", "true");
        paramsHashMap.put("categoryId", Preferences.getGenericDiscoverRootCatId(context));
        return paramsHashMap;
    }

    public void updateContentWithNativeAds() {
        if (Global_Constants.isFBNativeAdsInListShow) {
            aNativeAds = new ArrayList<>();

            // the ad list is added twice so that ads can be cycled through
            if (aNativeAds.isEmpty()) {
                aNativeAds.addAll(VURollApplication.facebookNativeAdsList);
                aNativeAds.addAll(VURollApplication.facebookNativeAdsList);
            }
            // Counts content entries since the last ad and is reset to 0 each time an ad is
            // inserted or met.
            int counter = 0;

            if (aNativeAds != null && aNativeAds.size() > 0) {
                if (mGALLERY_CATEGORY_List != null && mGALLERY_CATEGORY_List.size() > 0) {
                    // The bound is re-read each pass because insertions grow the list, and
                    // starting at the last ad re-counts any content already after it, so spacing
                    // carries across pages.
                    for (int i = lastNativeAdsAddedPosition; i < mGALLERY_CATEGORY_List.size(); i++) {
                        if (!mGALLERY_CATEGORY_List.get(i).isFacebookNativeAd()) {
                            counter++;
                            if (isFirstNativeAdDisplayed) {
                                // With the default spacing {2, 4}, the first ad follows 1 content
                                // item and later ads follow every 3: [C0, A, C1, C2, C3, A, C4].
                                if (counter == adsIntexes[1] - 1) {
                                    if (aNativeAds != null && aNativeAds.size() - 1 >= nativeAdCount) {
                                        NativeAd nativeAd = aNativeAds.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = i;
                                        // Inserting at i + 1 makes the next pass land on the ad
                                        // itself, which takes the else branch and resets the
                                        // counter.
                                        mGALLERY_CATEGORY_List.add(i + 1, new GalleryCategoryBean(nativeAd, true));
                                        nativeAdCount = nativeAdCount + 1;
                                    } else if (aNativeAds != null && aNativeAds.size() - 1 < nativeAdCount) {
                                        nativeAdCount = 0;
                                        NativeAd nativeAd = aNativeAds.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = i;
                                        mGALLERY_CATEGORY_List.add(i + 1, new GalleryCategoryBean(nativeAd, true));
                                        nativeAdCount = nativeAdCount + 1;
                                    }
                                    counter = 0;
                                }
                            } else {
                                if (counter == adsIntexes[0] - 1) {
                                    if (aNativeAds != null && aNativeAds.size() - 1 >= nativeAdCount) {
                                        NativeAd nativeAd = aNativeAds.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = i;
                                        mGALLERY_CATEGORY_List.add(i + 1, new GalleryCategoryBean(nativeAd, true));
                                        nativeAdCount = nativeAdCount + 1;
                                    } else if (aNativeAds != null && aNativeAds.size() - 1 < nativeAdCount) {
                                        nativeAdCount = 0;
                                        NativeAd nativeAd = aNativeAds.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = i;
                                        mGALLERY_CATEGORY_List.add(i + 1, new GalleryCategoryBean(nativeAd, true));
                                        nativeAdCount = nativeAdCount + 1;
                                    }
                                    counter = 0;
                                    isFirstNativeAdDisplayed = true;
                                }
                            }
                        } else {
                            // An ad already in the list restarts the count, so ads from earlier
                            // scans keep their spacing.
                            lastNativeAdsAddedPosition = i;
                            counter = 0;
                        }
                    }
                }
            } else {
                // With no ads available, later scans skip everything currently in the list.
                lastNativeAdsAddedPosition = mGALLERY_CATEGORY_List.size();
            }
        }
    }

    @Override
    public void onSuccessHomeScreenApi(HomeBean homeBeon) {

    }

    @Override
    public void onSuccessFeaturedAPI(HomeGalleryBean homeGalleryBeon) {
        try {
            // A non-null error code is treated as no more data: an empty list shows the no-result
            // text, otherwise the more-results footer is hidden.
            if (homeGalleryBeon.getErrorCode() != null) {

                if (mGALLERY_CATEGORY_List != null && mGALLERY_CATEGORY_List.size() == 0) {//no result

                    textViewNoResultToShow.setVisibility(View.VISIBLE);
                } else {
                    rl_more_results.setVisibility(View.GONE);
                }
            } else {
                try {

                    // Any exception while appending or inserting ads is swallowed, so the adapter
                    // is still notified with whatever was added.
                    mGALLERY_CATEGORY_List.addAll(homeGalleryBeon.getCategory());
                    updateContentWithNativeAds();// add native ads

                } catch (Exception e) {
                }

                // The inserted range counts ads too: 4 items before, 3 categories and 1 ad
                // appended gives size 8, so notify from 4 for 4 items.
                if (mGallerySize != 0) {
                    featuredTabGalleryAdapter.notifyItemRangeInserted(mGallerySize, mGALLERY_CATEGORY_List.size() - mGallerySize);
                } else {
                    featuredTabGalleryAdapter.notifyDataSetChanged();
                }
                // Reattached after every successful page; setOnScrollListener replaces the
                // previous listener.
                setScrollBottomListener();

                // Only categories from the reply are counted, not inserted ads, so the full-page
                // check in onLoadMore compares like with like.
                if (homeGalleryBeon.getCategory() != null && homeGalleryBeon.getCategory().size() > 0)
                    totalResults = homeGalleryBeon.getCategory().size();
                else
                    totalResults = 0;

                // The offset moves by the page size requested, not by the number of categories
                // returned.
                startIndex += maxResults;
                // Cleared after its categories have been copied into the shared list and counted.
                homeGalleryBeon.setCategory(null);


            }

            if (mGALLERY_CATEGORY_List != null && mGALLERY_CATEGORY_List.size() == 0) {//no result
                mProgressBar.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            mProgressBar.setVisibility(View.GONE);
            isFromRefreshLayout = false;
            // Clearing the flag lets the scroll listener request the next page.
            isAlreadyHit = false;

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onSuccessLiveTVAPI(HomeGalleryBean homeGalleryBean) {

    }

    @Override
    public void onSuccessTalentAPI(HomeGalleryBean homeGalleryBean) {

    }

    @Override
    public void onSuccessDiscoverAPI(DiscoverBean discoverBean) {

    }

    @Override
    public void onSuccessPromotedContentBannerData(PromotedContentBean promotedContentBean) {

    }

    @Override
    public void onSuccessDashboardAPI(MyDashBoardBean dashboardBean) {

    }

    @Override
    public void onSuccessDeleteContent(final DeleteContentBean deleteContentBean, final int position) {

    }

    @Override
    public void onFailureHomeScreenApi(String message, Boolean isNetworkError) {
    }

    @Override
    public void onFailureFeaturedAPI(String message, Boolean isNetworkError) {
        try {
            // With nothing to show, the offline view with its retry button replaces the list; with
            // data present only the loading footer is hidden.
            if (mGALLERY_CATEGORY_List != null && mGALLERY_CATEGORY_List.size() == 0) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mMainHomeLayout.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            // Reset so a later scroll can try the same page again, since startIndex was not
            // advanced.
            isAlreadyHit = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureLiveTVAPI(String message, Boolean isNetworkError) {

    }

    @Override
    public void onFailureTalentAPI(String message, Boolean isNetworkError) {

    }

    @Override
    public void onFailureDiscoverAPI(String message, Boolean isNetworkError) {

    }

    @Override
    public void onFailureDeleteContent(String message, Boolean isNetworkError) {

    }

    @Override
    public void onFailurePromotedContentBannerData(String message, Boolean isNetworkError) {

    }

    @Override
    public void onFailureDashboardAPI(String message, Boolean isNetworkError) {

    }

}
