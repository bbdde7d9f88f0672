/*
 * Shows a paged, vertically scrolling list of live TV categories and mixes native ad rows into it.
 * When the view is created, it either reuses categories the fragment already holds or, if online,
 * asks the network call handler for the first page. The handler answers through onSuccessLiveTVAPI
 * or onFailureLiveTVAPI. Each successful page is appended to the shared category list, ads are
 * inserted after a counted number of content rows, the adapter is told of the change, and
 * startIndex advances by one page. The isAlreadyHit flag allows one request at a time and is
 * cleared when either callback finishes.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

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

public class LiveTV_Tab_Fragment extends Fragment implements HomeScreenNetworkCallbackHandler {
    private static final String TAG = "Fragment Test1";
    private static final boolean SHOW_LOGS = true;
    /**
     * Holds both content categories and inserted ad rows, and is the list the adapter displays, so
     * changes must be followed by a notify call. As a field it outlives the view, so a recreated
     * view can show pages that are already loaded without a new request.
     */
    public final ArrayList<GalleryCategoryBean> mGALLERY_CATEGORY_List = new ArrayList<>();
    public HomeGalleryBean homeGalleryBean;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar mProgressBar;
    private TextView textViewNoResultToShow;
    /**
     * List size captured when a request starts. Zero marks the first page, which gets a full
     * refresh instead of a ranged insert.
     */
    private int mGallerySize;
    private FeaturedTabGalleryAdapter featuredTabGalleryAdapter;
    /**
     * startIndex is the offset of the next page and grows by maxResults after each successful
     * page, for example 0, 10, 20 with maxResults 10. totalResults is the category count of the
     * last page received, and load-more only fires when it equals maxResults.
     */
    private int startIndex = 0, maxResults, maxResultsInGallery, totalResults = 0;
    private RelativeLayout mMainHomeLayout;
    private LinearLayout mNoInternetView;
    private TextView mTryAgainBtn;
    private HomeScreenNetworkCallHandler homeScreenNetworkCallHandler;
    /**
     * True while a request is in flight. It blocks both the initial load and load-more until a
     * callback clears it.
     */
    private Boolean isAlreadyHit = false;
    private Context context;
    private RelativeLayout rl_more_results;
    private Boolean hasReachedEndOfRecord = false;

    //Native Ads
    private List<NativeAd> aNativeAds;

    /**
     * Content rows counted before an ad: the first ad follows adsIntexes[0]-1 rows and every later
     * ad follows adsIntexes[1]-1 rows. onCreateView replaces these with the application-wide
     * values.
     */
    private int[] adsIntexes = new int[]{2,4};
    /**
     * Index of the next ad to take from aNativeAds. It wraps to zero once it runs past the end, so
     * ads are reused in a cycle.
     */
    private int nativeAdCount = 0;
    /**
     * List index where the next ad pass starts scanning, so rows from earlier pages are not
     * counted again from the top.
     */
    private int lastNativeAdsAddedPosition = 0;

    /**
     * Switches the spacing rule from adsIntexes[0] to adsIntexes[1] once the first ad is placed.
     * It is never reset, so the rule holds across all later pages.
     */
    private boolean isFirstNativeAdDisplayed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.livetv_tab_fragment_view, container, false);
        
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));

        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        textViewNoResultToShow = (TextView) view.findViewById(R.id.textViewNoResult);
        mMainHomeLayout = (RelativeLayout) view.findViewById(R.id.home_main_list);
        mNoInternetView = (LinearLayout) view.findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) view.findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) view.findViewById(R.id.rl_more_results);
        context = getContext();
        homeScreenNetworkCallHandler = new HomeScreenNetworkCallHandler(this);

        // Page sizes come from stored preferences: maxResults categories per page and
        // maxResultsInGallery items inside each category.
        maxResults = Preferences.getMaxResultsCount(context);
        maxResultsInGallery = Preferences.getMaxResultsCountInGallery(context);
        adsIntexes = VURollApplication.nativeAdsPositionInList;
        // With nothing loaded, the ad scan has to start from the first row.
        if (mGALLERY_CATEGORY_List.size() <= 0) {
            lastNativeAdsAddedPosition = 0;
        }
        mProgressBar.setVisibility(View.GONE);
        setupRecyclerView();
        // If categories survived from an earlier view, the rebuilt adapter already shows them and
        // no request is made. Otherwise the first page is fetched, unless a request is still
        // pending.
        if (mGALLERY_CATEGORY_List.size() > 0) {
            setupRecyclerView();
        } else {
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
        setScrollBottomListener();
        // Try again repeats the connectivity check and, when online, restores the list area and
        // requests the page at the current startIndex.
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
        return view;
    }
    
    /**
     * Builds a new adapter over the same list object, so later changes to mGALLERY_CATEGORY_List
     * appear once this adapter is notified.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        featuredTabGalleryAdapter = new FeaturedTabGalleryAdapter(getActivity(), mGALLERY_CATEGORY_List);
        recyclerView.setAdapter(featuredTabGalleryAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The cast requires the recycler's layout manager to be a LinearLayoutManager, which holds for
     * the WrapContentLinearLayoutManager set earlier. The hide, show and scroll hooks do nothing;
     * only load-more acts.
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

            @Override
            public void onLoadMore(int current_page) {
                // A next page is requested only when the device is online, no request is pending,
                // at least one page is loaded and the last page was full. Example: with maxResults
                // 10, a last page of 10 categories loads more, while a page of 7 stops paging.
                if (Utils.isNetworkConnected(getActivity())) {
                    if (!isAlreadyHit && !hasReachedEndOfRecord) {
                        if (mGALLERY_CATEGORY_List.size() > 0) {
                            if (maxResults == totalResults) {
                                isAlreadyHit = true;
                                loadHomeData();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadHomeData() {
        // The request is marked pending before it is sent, so a second scroll event cannot start a
        // duplicate page.
        isAlreadyHit = true;
        // Remember the size before loading so the response can tell whether this is the first page
        mGallerySize = mGALLERY_CATEGORY_List.size();
        // The full-screen spinner only shows for the first page; later pages load behind the rows
        // already shown.
        if (mGALLERY_CATEGORY_List != null && mGALLERY_CATEGORY_List.size() == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
        homeScreenNetworkCallHandler.getLiveTVData(getRequestParams());
    }

    /**
     * startIndex pages through the categories, while start stays 0 and maxCont caps the items
     * inside each category. The root live TV category id is read from preferences each time a
     * request is built.
     */
    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("action", "categorywisecontentv3");
        parameters.put("startIndex", "" + startIndex);
        parameters.put("maxResults", "" + maxResults);
        parameters.put("start", "" + "0");
        parameters.put("maxCont", "" + maxResultsInGallery);
        parameters.put("isTokenReq", "" + "true");

        parameters.put("userName", Preferences.getUserName(context));
        parameters.put("modelId", Preferences.getModelId(context));
        parameters.put("secure", "true");
        parameters.put("categoryId", Preferences.getLiveTvRootCategoryId(context));
        return parameters;
    }

    /**
     * Walks the list from lastNativeAdsAddedPosition, counts content rows since the last ad, and
     * inserts an ad right after the row that reaches the limit. Example with positions {2,4} and
     * rows A to G on the first pass: A counts 1 and gets an ad after it. That ad resets the count,
     * then B, C and D count up to 3 and an ad goes after D.
     */
    public void updateContentWithNativeAds(){

        // Nothing happens unless list ads are switched on in the global constants.
        if (Global_Constants.isFBNativeAdsInListShow){
            aNativeAds = new ArrayList<>();

            if (aNativeAds.isEmpty()){
                // The application ad list is added twice, so one cycle of nativeAdCount uses each
                // ad twice before wrapping back to the first.
                aNativeAds.addAll(VURollApplication.facebookNativeAdsList);
                aNativeAds.addAll(VURollApplication.facebookNativeAdsList);
            }
            // Append NativeAds
            if (aNativeAds!=null && (aNativeAds.size()>0)) {
                if (mGALLERY_CATEGORY_List!=null && (mGALLERY_CATEGORY_List.size()>0)) {
                    int nativeAdCounter=0;
                    // The bound is read again on each step because inserts lengthen the list, and
                    // the loop reaches each newly inserted ad on its next step.
                    for(int i=lastNativeAdsAddedPosition;i<mGALLERY_CATEGORY_List.size();i++){

                        if (!mGALLERY_CATEGORY_List.get(i).isFacebookNativeAd()){
                            nativeAdCounter++;

                            if (isFirstNativeAdDisplayed){
                                if(nativeAdCounter==(adsIntexes[1]-1)) {
                                    if ((aNativeAds != null) && (aNativeAds.size() - 1 >= nativeAdCount)) {
                                        NativeAd ad = aNativeAds.get(nativeAdCount);
                                        // Records the row just before the new ad. The next step
                                        // visits the ad and moves the position onto it, so a later
                                        // pass starts from that ad.
                                        lastNativeAdsAddedPosition = i;
                                        mGALLERY_CATEGORY_List.add(i + 1, new GalleryCategoryBean(ad, true));
                                        nativeAdCount++;
                                    } else if ((aNativeAds != null) && (aNativeAds.size() - 1 < (nativeAdCount))) {
                                        // All ads used, start again from the first one
                                        nativeAdCount = 0;
                                        NativeAd ad = aNativeAds.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = i;
                                        mGALLERY_CATEGORY_List.add(i + 1, new GalleryCategoryBean(ad, true));
                                        nativeAdCount++;
                                    }
                                }

                            }else {
                                if(nativeAdCounter==(adsIntexes[0]-1)) {

                                    if ((aNativeAds != null) && (aNativeAds.size() - 1 >= nativeAdCount)) {
                                        NativeAd ad = aNativeAds.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = i;
                                        mGALLERY_CATEGORY_List.add(i + 1, new GalleryCategoryBean(ad, true));
                                        nativeAdCount++;
                                    } else if ((aNativeAds != null) && (aNativeAds.size() - 1 < (nativeAdCount))) {
                                        // All ads used, start again from the first one
                                        nativeAdCount = 0;
                                        NativeAd ad = aNativeAds.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = i;
                                        mGALLERY_CATEGORY_List.add(i + 1, new GalleryCategoryBean(ad, true));
                                        nativeAdCount++;
                                    }


                                    // After the first ad the counter restarts, and the wider
                                    // adsIntexes[1] spacing applies from now on.
                                    isFirstNativeAdDisplayed = true;
                                    nativeAdCounter=0;
                                }
                            }
                        }else {
                            // An ad row, whether inserted in this pass or an earlier one, restarts
                            // the count, so spacing is always measured from the latest ad.
                            lastNativeAdsAddedPosition = i;
                            // Count content items again from each ad
                            nativeAdCounter=0;
                        }
                    }
                }
            }else {
                //Keep update the value with current list's size as we haven't integrated native ads but need to keep update the value
                lastNativeAdsAddedPosition = mGALLERY_CATEGORY_List.size();
            }
        }
    }

    /**
     * Callbacks meant for other screens in the shared handler interface do nothing in this tab.
     */
    @Override
    public void onSuccessHomeScreenApi(HomeBean homeBean) {

    }

    @Override
    public void onSuccessDiscoverAPI(DiscoverBean discoverBean) {

    }

    @Override
    public void onSuccessDashboardAPI(MyDashBoardBean myDashBoardBean) {

    }

    @Override
    public void onSuccessFeaturedAPI(HomeGalleryBean homeGalleryBean) {

    }

    @Override
    public void onSuccessPromotedContentBannerData(PromotedContentBean promotedContentBean) {

    }

    @Override
    public void onSuccessDeleteContent(DeleteContentBean deleteContentBean, int position) {

    }

    @Override
    public void onSuccessLiveTVAPI(HomeGalleryBean homeGalleryBean) {
        try {
            // When the response carries an error code, an empty list shows the no-result text;
            // otherwise only the more-results footer is hidden.
            if (homeGalleryBean.getErrorCode()!=null){
                if (mGALLERY_CATEGORY_List!=null && (mGALLERY_CATEGORY_List.size()==0)){
                    textViewNoResultToShow.setVisibility(View.VISIBLE);
                }else {
                    rl_more_results.setVisibility(View.GONE);
                }
            }else {
                try{
                    // If appending or ad insertion throws, the exception is dropped and the
                    // adapter is still notified of whatever was added.
                    mGALLERY_CATEGORY_List.addAll(homeGalleryBean.getCategory());
                    updateContentWithNativeAds();
                }catch(Exception e){
                }
                if (mGallerySize != 0) {
                    // The ranged insert starts at the size saved in loadHomeData, and its count is
                    // how much the list grew, ads included. Example: 10 rows before and 14 after
                    // gives an insert of 4 rows at position 10.
                    featuredTabGalleryAdapter.notifyItemRangeInserted(mGallerySize, mGALLERY_CATEGORY_List.size() - mGallerySize);
                } else {
                    featuredTabGalleryAdapter.notifyDataSetChanged();
                }
                // The scroll listener is installed again after every page.
                setScrollBottomListener();
                if ((homeGalleryBean.getCategory() != null) && homeGalleryBean.getCategory().size() > 0) {
                    // totalResults counts only the categories from the response, not the inserted
                    // ads, because load-more compares it with maxResults.
                    totalResults = homeGalleryBean.getCategory().size();
                } else {
                    totalResults = 0;
                }
                //Increment startIndex in order to add data from that point because other are already added
                startIndex += maxResults;
                // release memory on each api call, no need to store content, we already add them in list
                homeGalleryBean.setCategory(null);
            }
            if (mGALLERY_CATEGORY_List!=null && (mGALLERY_CATEGORY_List.size()==0)){
                mProgressBar.setVisibility(View.GONE);
            }else {
                rl_more_results.setVisibility(View.GONE);
            }
            mProgressBar.setVisibility(View.GONE);
            // Clearing the flag lets the next load-more or try again start a request.
            isAlreadyHit = false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessTalentAPI(HomeGalleryBean homeGalleryBean) {

    }

    @Override
    public void onFailureHomeScreenApi(String error, Boolean isShowAleart) {

    }

    @Override
    public void onFailureDiscoverAPI(String error, Boolean isShowAleart) {

    }

    @Override
    public void onFailureDashboardAPI(String error, Boolean isShowAleart) {

    }

    @Override
    public void onFailureFeaturedAPI(String error, Boolean isShowAleart) {

    }

    @Override
    public void onFailurePromotedContentBannerData(String error, Boolean isShowAleart) {

    }

    @Override
    public void onFailureDeleteContent(String error, Boolean isShowAleart) {

    }

    @Override
    public void onFailureTalentAPI(String error, Boolean isShowAleart) {

    }

    /**
     * A failure on the first page replaces the list area with the no internet view and its try
     * again button; on later pages only the footer is hidden. The pending flag is cleared in both
     * cases, so a later scroll or retry can request again.
     */
    @Override
    public void onFailureLiveTVAPI(String error, Boolean isShowAleart) {
        try {
            if (mGALLERY_CATEGORY_List!=null && (mGALLERY_CATEGORY_List.size()==0)){
                mNoInternetView.setVisibility(View.VISIBLE);
                mMainHomeLayout.setVisibility(View.GONE);
            }else {
                rl_more_results.setVisibility(View.GONE);
            }
            isAlreadyHit = false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
