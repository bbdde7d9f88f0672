/*
 * Shows a paged, vertically scrolling gallery of category items fetched through
 * HomeScreenNetworkCallHandler, with Facebook native ads spliced into the same list. onCreateView
 * wires the views and, when the list is empty and no request is running, checks connectivity and
 * calls loadHomeData, which builds the request parameters and asks the handler for talent data.
 * Results come back through onSuccessTalentAPI, which appends the page, inserts ads, notifies the
 * adapter, advances startIndex and re-arms the scroll listener. The isAlreadyHit flag is shared by
 * the first load, the retry button and scroll paging, so that only one request runs at a time.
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
import com.brarario.launcher.adapter_and_fragments.adapter.TalentTabGalleryAdapter;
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
 * Implements the handler's callback interface, so one instance is both the requester and the
 * receiver of talent results.
 */
public class TalentFragment extends Fragment implements HomeScreenNetworkCallbackHandler {
    private static final String TAG = "Fragment Test1";
    private static final boolean SHOW_LOGS = true;
    /**
     * Static, so it is shared by every instance of this fragment: true between onResume and
     * onPause.
     */
    public static boolean isResume;
    /**
     * The adapter is built over this same list, so items added or inserted here show up once the
     * adapter is notified. Being final keeps the adapter's reference valid for the fragment's
     * whole life.
     */
    public final ArrayList<GalleryCategoryBean> mGALLERY_CATEGORY_List = new ArrayList<>();
    public HomeGalleryBean homeGalleryBean;
    /**
     * These are boxed Booleans, so the constructor must set them; a null value would throw a
     * NullPointerException when unboxed by a check such as !isAlreadyHit.
     */
    public Boolean isFirstTime, isAlreadyHit, hasReachedEndOfRecord;
    Context context;
    Activity activity;
    TextView textViewNoResultToShow, mTryAgainBtn;
    RelativeLayout mMainHomeLayout;
    LinearLayout mNoInternetView;
    boolean isFromRefreshLayout = false;
    /**
     * Size of the list when a request starts, used on success to notify only the rows added after
     * it.
     */
    int mGallerySize;
    private LinearLayoutManager mLayoutManager;
    private HomeScreenNetworkCallHandler homeScreenNetworkCallHandler;
    /**
     * startIndex is the paging offset sent to the server; totalResults is how many categories the
     * last page returned, compared with maxResults to decide whether another page may exist.
     */
    private int startIndex = 0, totalResults = 0;
    /**
     * Index into aNativeAds of the next ad to insert; it wraps to 0 once the pool is used up.
     */
    private int nativeAdCount;
    private ProgressBar mProgressBar;
    private RecyclerView recyclerView;
    private TalentTabGalleryAdapter talentTabGalleryAdapter;
    private int maxResults;
    private int maxResultsInGallery;
    private RelativeLayout rl_more_results;
    private boolean isRetry = false;
    private List<NativeAd> aNativeAds;
    private int lastFbAdsAddedPosition = 0;
    /**
     * adsIntexes[0] sets the spacing before the first ad and adsIntexes[1] the spacing of every
     * later ad.
     */
    private int[] adsIntexes = {2, 4};
    /**
     * Where the next ad scan starts, so that items already handled by an earlier call are not
     * counted again.
     */
    private int lastNativeAdsAddedPosition = 0;
    /**
     * Once true, ad spacing switches from adsIntexes[0] to adsIntexes[1] for the rest of the
     * fragment's life.
     */
    private boolean isFirstNativeAdDisplayed = false;


    public TalentFragment() {
        isFirstTime = true;
        isAlreadyHit = false;
        hasReachedEndOfRecord = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.talent_fragment_view, container, false);
        // Passing this as the callback makes the handler's results arrive in onSuccessTalentAPI
        // and onFailureTalentAPI below.
        homeScreenNetworkCallHandler = new HomeScreenNetworkCallHandler(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        textViewNoResultToShow = (TextView) view.findViewById(R.id.textViewNoResult);
        mMainHomeLayout = (RelativeLayout) view.findViewById(R.id.home_main_list);
        mNoInternetView = (LinearLayout) view.findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) view.findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) view.findViewById(R.id.rl_more_results);
        context = getContext();
        // Page sizes must be read before loadHomeData, because getRequestParams sends them.
        maxResults = Preferences.getMaxResultsCount(context);
        maxResultsInGallery = Preferences.getMaxResultsCountInGallery(context);
        mProgressBar.setVisibility(View.GONE);
        // The list is a field of the fragment, so it can still hold items when the view is
        // recreated; in that case no request is made and the new adapter shows the existing items.
        if (!(mGALLERY_CATEGORY_List.size() > 0)) {
            isFirstTime = true;

            // Skips the load when a request is already running.
            if (!isAlreadyHit) {
                // First time, load content

                if (!Utils.isNetworkConnected(getActivity())) {
                    // No Internet Screen
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mMainHomeLayout.setVisibility(View.GONE);

                } else {
                    // Internet Available
                    mNoInternetView.setVisibility(View.GONE);
                    loadHomeData();
                }
            }
        }

        // Retry repeats the connectivity check and, if the device is online, shows the list layout
        // again and restarts the load.
        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isNetworkConnected(getActivity())) {
                    // No Internet Screen
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mMainHomeLayout.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    mMainHomeLayout.setVisibility(View.VISIBLE);
                    loadHomeData();
                }

            }
        });
        // The adapter is created over the shared list, so any items already present are shown at
        // once.
        setupRecyclerView();
        // With an empty list the listener is attached later, by onSuccessTalentAPI after the first
        // page arrives.
        if (mGALLERY_CATEGORY_List.size() > 0) {
            setScrollBottomListener();
        }

        return view;
    }

    private void setupRecyclerView() {
        // Replaces the layout manager set earlier in onCreateView with a new instance.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));

        talentTabGalleryAdapter = new TalentTabGalleryAdapter(getActivity(), mGALLERY_CATEGORY_List);
        recyclerView.setAdapter(talentTabGalleryAdapter);
        recyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * Reuses the RecyclerView's current layout manager and forces vertical orientation.
     * setOnScrollListener replaces any earlier listener, so calling this after every page does not
     * stack listeners.
     */
    void setScrollBottomListener() {
        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setOnScrollListener(new EndOfRecyclerItemIndicatorHideShow(mLayoutManager) {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onScroll() {

            }

            // Example: with maxResults 10, a last page of 10 categories allows another request,
            // while a page of 7 ends paging. The list must also be non-empty and no request may be
            // running.
            @Override
            public void onLoadMore(int current_page) {


                if (Utils.isNetworkConnected(getActivity())) {
                    // Only page further when the last page came back full
                    if ((!isAlreadyHit) && (!hasReachedEndOfRecord) && (mGALLERY_CATEGORY_List.size() > 0) && (maxResults == totalResults)) {
                        // Set before loadHomeData so that scroll events arriving while the call is
                        // being made do not start a second request.
                        isAlreadyHit = true;
                        loadHomeData();
                    }
                }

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
        // Marks the next visible period as a first-time display again.
        isFirstTime = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void loadHomeData() {
        isAlreadyHit = true;
        // Snapshot taken before the request, so the success callback knows where the new rows
        // begin.
        mGallerySize = mGALLERY_CATEGORY_List.size();
        // The full progress bar shows only for the first page; later pages append below rows
        // already on screen.
        if (mGALLERY_CATEGORY_List != null && mGALLERY_CATEGORY_List.size() == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
        homeScreenNetworkCallHandler.getTalentData(getRequestParams());
    }


    /**
     * Built fresh on every call, so the current startIndex and the stored preference values are
     * sent each time. The start parameter is always sent as 0.
     */
    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "categorywisecontentv3");
        params.put("startIndex", "" + startIndex);
        params.put("maxResults", "" + maxResults);
        params.put("start", "0");
        params.put("maxCont", "" + maxResultsInGallery);

        params.put("isTokenReq", "true");

        params.put("userName", Preferences.getUserName(context));
        params.put("modelId", Preferences.getModelId(context));
        params.put("secure", "true");
        params.put("categoryId", Preferences.getTalentCatRootId(context));
        return params;
    }

    /**
     * Inserts Facebook native ads into the gallery list: the first one after
     * adsIntexes[0] - 1 content items, the following ones after adsIntexes[1] - 1.
     */
    public void updateContentWithNativeAds() {

        if (Global_Constants.isFBNativeAdsInListShow) {
            // Builds a fresh pool holding the application-wide ad list twice in a row, so with n
            // loaded ads the pool has 2n entries before nativeAdCount wraps.
            aNativeAds = new ArrayList<>();

            if (aNativeAds.isEmpty()) {
                aNativeAds.addAll(VURollApplication.facebookNativeAdsList);
                aNativeAds.addAll(VURollApplication.facebookNativeAdsList);
            }

            // With no ads available, the whole current list is marked as scanned.
            if (aNativeAds != null && aNativeAds.size() > 0) {
                int adCounter = 0;
                if (mGALLERY_CATEGORY_List != null && mGALLERY_CATEGORY_List.size() > 0) {
                    // Inserting at position + 1 grows the list while it is scanned, and the size
                    // is re-read on every iteration. The inserted ad is met at the next position
                    // and resets the counter. Example with {2, 4} and items A to E: A brings the
                    // counter to 1, which equals 2 - 1, so an ad goes after A; B, C and D then
                    // count to 3, which equals 4 - 1, so the next ad goes after D.
                    for (int position = lastNativeAdsAddedPosition; position < mGALLERY_CATEGORY_List.size(); position++) {
                        if (!mGALLERY_CATEGORY_List.get(position).isFacebookNativeAd()) {
                            adCounter++;
                            if (isFirstNativeAdDisplayed) {
                                if (adCounter == adsIntexes[1] - 1) {
                                    // Uses the next pool entry while nativeAdCount is in range;
                                    // otherwise it wraps. For example, a pool of 4 with
                                    // nativeAdCount 4 restarts at entry 0 and leaves the count at
                                    // 1.
                                    if (aNativeAds != null && (aNativeAds.size() - 1) >= nativeAdCount) {
                                        NativeAd ad = aNativeAds.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = position;
                                        mGALLERY_CATEGORY_List.add((position + 1), new GalleryCategoryBean(ad, true));
                                        nativeAdCount++;
                                        adCounter = 0;
                                    } else if (aNativeAds != null && ((aNativeAds.size() - 1) < nativeAdCount)) {
                                        // On wrap the counter is also reset, so spacing restarts
                                        // from this insertion.
                                        adCounter = 0;
                                        nativeAdCount = 0;
                                        NativeAd ad = aNativeAds.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = position;
                                        mGALLERY_CATEGORY_List.add((position + 1), new GalleryCategoryBean(ad, true));
                                        nativeAdCount++;
                                    }
                                }
                            } else {
                                if (adCounter == adsIntexes[0] - 1) {
                                    if (aNativeAds != null && (aNativeAds.size() - 1) >= nativeAdCount) {
                                        NativeAd ad = aNativeAds.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = position;
                                        mGALLERY_CATEGORY_List.add((position + 1), new GalleryCategoryBean(ad, true));
                                        nativeAdCount++;
                                        adCounter = 0;
                                    } else if (aNativeAds != null && ((aNativeAds.size() - 1) < nativeAdCount)) {
                                        nativeAdCount = 0;
                                        adCounter = 0;
                                        NativeAd ad = aNativeAds.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = position;
                                        mGALLERY_CATEGORY_List.add((position + 1), new GalleryCategoryBean(ad, true));
                                        nativeAdCount++;
                                    }
                                    // From here on, spacing uses adsIntexes[1].
                                    isFirstNativeAdDisplayed = true;
                                }
                            }
                        } else {
                            // An ad already in the list restarts the count, so spacing is measured
                            // from the last ad and not from the start of the scan.
                            lastNativeAdsAddedPosition = position;
                            adCounter = 0;
                        }

                    }
                }
            } else {
                lastNativeAdsAddedPosition = mGALLERY_CATEGORY_List.size();
            }
        }
    }

    @Override
    public void onSuccessTalentAPI(HomeGalleryBean homeGalleryBean) {
        try {
            // A non-null error code appends nothing. An empty list shows the no-result text;
            // otherwise only the footer is hidden.
            if (homeGalleryBean.getErrorCode() != null) {
                if (mGALLERY_CATEGORY_List != null && mGALLERY_CATEGORY_List.size() == 0) {
                    textViewNoResultToShow.setVisibility(View.VISIBLE);
                } else {
                    rl_more_results.setVisibility(View.GONE);
                }
            } else {
                try {
                    // Ads are inserted in the same try block, so an exception in either step still
                    // leaves whatever was added, and the adapter is notified below.
                    mGALLERY_CATEGORY_List.addAll(homeGalleryBean.getCategory());
                    updateContentWithNativeAds();
                } catch (Exception e) {
                    // Ignored: the list is refreshed with whatever was added
                }
                if (mGallerySize != 0) {
                    // Example: with 10 rows before the request and 10 categories plus 3 ads added,
                    // this notifies 13 rows inserted from index 10. A first page refreshes the
                    // whole adapter instead.
                    talentTabGalleryAdapter.notifyItemRangeInserted(mGallerySize, mGALLERY_CATEGORY_List.size() - mGallerySize);
                } else {
                    talentTabGalleryAdapter.notifyDataSetChanged();
                }
                setScrollBottomListener();
                if (homeGalleryBean.getCategory() != null && homeGalleryBean.getCategory().size() > 0) {
                    // Counts only the categories of this page, not the inserted ads, so the
                    // comparison with maxResults in onLoadMore sees the server's page size.
                    totalResults = homeGalleryBean.getCategory().size();
                } else {
                    totalResults = 0;
                }
                // Advances by the requested page size, not the returned count: 0, then 10, then 20
                // with maxResults 10.
                startIndex = (startIndex + maxResults);
                // Drops the page list from the bean after it has been copied into the gallery
                // list.
                homeGalleryBean.setCategory(null);
            }
            if (mGALLERY_CATEGORY_List != null && mGALLERY_CATEGORY_List.size() == 0) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            mProgressBar.setVisibility(View.GONE);
            isFromRefreshLayout = false;
            // Clearing the flag re-enables scroll paging; the failure callback clears it too.
            isAlreadyHit = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureTalentAPI(String errorMessage, Boolean isNetworkError) {
        try {
            // A failed first page shows the no-internet view, whatever isNetworkError says; a
            // failed later page only hides the footer and keeps the loaded rows.
            if (mGALLERY_CATEGORY_List != null && mGALLERY_CATEGORY_List.size() == 0) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mMainHomeLayout.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            // Cleared so that a later scroll or retry can request again.
            isAlreadyHit = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The remaining handler callbacks have empty bodies; this fragment reacts only to the talent
     * results.
     */
    @Override
    public void onSuccessPromotedContentBannerData(PromotedContentBean promotedContentBean) {

    }

    @Override
    public void onFailurePromotedContentBannerData(String errorMessage, Boolean isNetworkError) {

    }

    @Override
    public void onSuccessHomeScreenApi(HomeBean homeBean) {

    }

    @Override
    public void onFailureHomeScreenApi(String errorMessage, Boolean isNetworkError) {

    }

    @Override
    public void onSuccessFeaturedAPI(HomeGalleryBean homeGalleryBean) {

    }

    @Override
    public void onFailureFeaturedAPI(String errorMessage, Boolean isNetworkError) {

    }

    @Override
    public void onSuccessLiveTVAPI(HomeGalleryBean homeGalleryBean) {

    }

    @Override
    public void onFailureLiveTVAPI(String errorMessage, Boolean isNetworkError) {

    }

    @Override
    public void onSuccessDiscoverAPI(DiscoverBean discoverBean) {

    }

    @Override
    public void onFailureDiscoverAPI(String errorMessage, Boolean isNetworkError) {

    }


    @Override
    public void onSuccessDashboardAPI(MyDashBoardBean myDashBoardBean) {

    }

    @Override
    public void onFailureDashboardAPI(String message, Boolean isNetworkError) {

    }

    @Override
    public void onFailureDeleteContent(String message, Boolean isNetworkError) {

    }

    @Override
    public void onSuccessDeleteContent(DeleteContentBean deleteContentBean, int postion) {

    }
}
