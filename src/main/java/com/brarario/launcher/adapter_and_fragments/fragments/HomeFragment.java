/*
 * Shows the home feed as a paged vertical list, with an optional promoted banner above it.
 * onCreateView wires the views and, when mContentList is still empty and no request is pending,
 * asks HomeScreenNetworkCallHandler for the first page; the scroll listener's onLoadMore asks the
 * same handler for later pages. Responses return through the HomeScreenNetworkCallbackHandler
 * methods below. A successful page is appended to mContentList, Facebook native ads are spliced in
 * at fixed spacing, the adapter is notified and startIndex advances. isAlreadyHit guards against
 * overlapping page requests and is cleared by both the success and the failure callback.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAd;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.adapter_and_fragments.adapter.EndOfRecyclerItemIndicator;
import com.brarario.launcher.adapter_and_fragments.adapter.HomeTabVerticalAdapter;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.beans.DeleteContentBean;
import com.brarario.launcher.beans.DiscoverBean;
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
 * Acts as its own network callback, so every response for this screen lands in the methods below
 * and works on the same fields.
 */
public class HomeFragment extends Fragment implements HomeScreenNetworkCallbackHandler {

    private static final String TAG = "Fragment Test1";
    private static final boolean SHOW_LOGS = true;
    private SharedPreferences mySharedPre;
    private SharedPreferences.Editor editor;
    private RecyclerView recyclerView;
    private TextView textViewNoResultToShow;
    private ProgressBar mProgressBar;
    /**
     * Rows for the adapter created in setupRecyclerView, holding both content rows and native ad
     * rows; being a final field it outlives view recreation, which is why onCreateView only
     * fetches when it is empty.
     */
    public final List<CategoryWiseContentListItemBean> mContentList = new ArrayList<>();
    private HomeTabVerticalAdapter homeTabVerticalAdapter;
    boolean isFromRefreshLayout = false;
    public boolean isResume = false;
    /**
     * Offset sent as startIndex; it grows by maxResults after each successful page, e.g. 0, then
     * 10, then 20 with a page size of 10.
     */
    private int startIndex = 0;
    /**
     * Number of contents in the last successful page, ads excluded; when it equals maxResults the
     * page was full and onLoadMore may ask for another.
     */
    private int totalResults = 0;
    /**
     * Page size, read from Preferences in onCreateView and sent as maxResult.
     */
    private int maxResults;
    /**
     * isAlreadyHit is true while a home request is in flight and blocks further load-more requests
     * until a callback clears it.
     */
    public Boolean isFirstTime = true, isAlreadyHit = false, hasReachedEndOfRecord = false;
    Context context;
    private LinearLayoutManager mLayoutManager;
    private ImageView img_banner, img_banner_cancel;
    private RelativeLayout layout_banner, mMainHomeLayout, rl_more_results;
    /**
     * Target of the promoted banner, filled by onSuccessPromotedContentBannerData and read by
     * goToContentScreen.
     */
    private String classId, contentType;
    Activity activity;
    private LinearLayout mNoInternetView;
    private HomeScreenNetworkCallHandler homeScreenNetworkCallHandler;
    private TextView mTryAgainBtn;
    private boolean isRetry=false;

    //making ads
    private int[] adsIntexes = {2, 4};
    /**
     * nativeAdCount is the next index into aNativeAds and wraps to 0 once it passes the end;
     * lastNativeAdsAddedPosition is where the next ad scan starts, so earlier rows are not counted
     * again.
     */
    private int nativeAdCount = 0, lastNativeAdsAddedPosition = 0;
    private List<NativeAd> aNativeAds;
    /**
     * False until the first ad is placed; it selects adsIntexes[0] as the gap before the first ad
     * and adsIntexes[1] as the gap before each later one.
     */
    private boolean isFirstNativeAdDisplayed = false;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home_fragment_view, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        textViewNoResultToShow = (TextView) view.findViewById(R.id.textViewNoResult);
        mMainHomeLayout = (RelativeLayout) view.findViewById(R.id.home_main_list);
        mNoInternetView = (LinearLayout) view.findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) view.findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) view.findViewById(R.id.rl_more_results);
        homeScreenNetworkCallHandler = new HomeScreenNetworkCallHandler(this);
        context = getContext();
        // Preferences file used by goToContentScreen to seed the player's selected streaming
        // position.
        mySharedPre = context.getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
        editor = mySharedPre.edit();
        img_banner = (ImageView) view.findViewById(R.id.img_banner);
        img_banner_cancel = (ImageView) view.findViewById(R.id.img_banner_cancel);
        layout_banner = (RelativeLayout) view.findViewById(R.id.layout_banner);
        maxResults = Preferences.getMaxResultsCount(context);
        // Spacing values come from the application and replace the {2, 4} defaults.
        adsIntexes = VURollApplication.nativeAdsPositionInList;
        // With nothing loaded, the ad scan has to start again from the first row.
        if (mContentList.size() <= 0) {
            lastNativeAdsAddedPosition = 0;
        }

        mProgressBar.setVisibility(View.GONE);
        // Only an empty list triggers the first-page load; when the view is recreated while rows
        // are still held, they are reused and no request is sent, and isAlreadyHit stops a second
        // request while an earlier one is pending.
        if (mContentList.size() <= 0) {
            startIndex = 0;
            isFirstTime = true;
            if (!isAlreadyHit) {
                // Without a connection the no-internet view replaces the list, and the try-again
                // button below repeats this check.
                if (!Utils.isNetworkConnected(getActivity())) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mMainHomeLayout.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    loadHomeData();
                }
            }
        }

        // A retry re-checks connectivity and, if online, shows the list again and requests the
        // page at the current startIndex.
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
        // The banner is requested on each view creation only when the preference enables it;
        // otherwise it is hidden.
        if (Preferences.getIsPromotedContentBanner(context)) {
            hitForPromotedContentBannerData();
        } else {
            layout_banner.setVisibility(View.GONE);
        }
        img_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions thrown while opening the banner's target screen are caught and
                // dropped here.
                try {
                    goToContentScreen();
                } catch (Exception e) {

                }
            }
        });
        img_banner_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_banner.setVisibility(View.GONE);
            }
        });
        // setupRecyclerView must run first, because setScrollBottomListener reads the layout
        // manager it installs.
        setupRecyclerView();
        setScrollBottomListener();
        return view;
    }

    /**
     * Binds mContentList to a new adapter; later changes to the list reach the screen through the
     * notify calls in onSuccessHomeScreenApi.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        homeTabVerticalAdapter = new HomeTabVerticalAdapter(getActivity(), mContentList);
        recyclerView.setAdapter(homeTabVerticalAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the RecyclerView's current layout manager as a vertical LinearLayoutManager and
     * attaches a listener whose onLoadMore requests the next page; onSuccessHomeScreenApi calls
     * this again after each page.
     */
    void setScrollBottomListener() {
        this.mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setOnScrollListener(new EndOfRecyclerItemIndicator(mLayoutManager) {
            @Override
            public void onLoadMore(final int current_page) {
                if (!Utils.isNetworkConnected(getActivity())) {
                    return;
                }
                // Loads more only when no request is pending, the list has rows and the last page
                // was full: with maxResults 10, a page of 10 allows another request, while a page
                // of 7 leaves totalResults at 7 and paging stops.
                if (!isAlreadyHit && !hasReachedEndOfRecord && mContentList.size() > 0 && (maxResults == totalResults)) {
                    isAlreadyHit = true;
                    // Footer spinner for the next page; both home callbacks hide it again.
                    rl_more_results.setVisibility(View.VISIBLE);
                    loadHomeData();
                }
            }
        });
    }

    /**
     * isResume is true between onResume and onPause.
     */
    public void onResume() {
        isResume = true;
        super.onResume();
    }

    public void onPause() {
        isResume = false;
        super.onPause();
    }

    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
        isFirstTime = true;
    }

    /**
     * Marks the request as pending and records the current list size in mGallerySize, which
     * onSuccessHomeScreenApi uses as the start of the inserted range. The full-screen progress bar
     * appears only for the first page; later pages show the rl_more_results footer instead.
     */
    public void loadHomeData() {
        isAlreadyHit = true;
        mGallerySize = mContentList.size();
        if (mContentList != null && mContentList.size() == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }

        homeScreenNetworkCallHandler.getHomeScreenData(getRequestParams());
    }

    /**
     * Builds the page request; startIndex and maxResult select the window, e.g. startIndex 20 and
     * maxResult 10 for the third page of ten. User name, model id and selected categories are read
     * from Preferences at call time.
     */
    public HashMap<String, String> getRequestParams() {
        HashMap<String, String> mRequestParam = new HashMap<>();
        mRequestParam.put("action", "homev2");
        mRequestParam.put("startIndex", "" + startIndex);
        mRequestParam.put("maxResult", "" + maxResults);
        mRequestParam.put("isTokenReq", "true");
        mRequestParam.put("userName", Preferences.getUserName(context));
        mRequestParam.put("modelId", Preferences.getModelId(context));
        mRequestParam.put("preferenceCategory", Preferences.getSelectedCategoryIds(context));
        mRequestParam.put("secure", "true");

        return mRequestParam;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests the banner through the same handler; the answer arrives in
     * onSuccessPromotedContentBannerData or onFailurePromotedContentBannerData.
     */
    private void hitForPromotedContentBannerData() {
        homeScreenNetworkCallHandler.getPromotedContentBannerData(getRequestParamsForPromotedContentBanner());
    }

    private HashMap<String, String> getRequestParamsForPromotedContentBanner() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getPromotedContent");
        return params;
    }

    /**
     * Walks mContentList from lastNativeAdsAddedPosition, counting content rows, and inserts an ad
     * right after the row that completes a gap. Trace with adsIntexes {2, 4}: row 0 makes the
     * counter 1, which equals 2 - 1, so an ad goes to index 1; the loop then reaches that ad,
     * resets the counter and records its index; rows 2, 3 and 4 bring the counter to 3, equal to 4
     * - 1, so the next ad goes to index 5.
     */
    public void updateContentWithNativeAds() {
        if (Global_Constants.isFBNativeAdsInListShow) {
            int nativeAdCounter = 0;
            // The pool is rebuilt on each call from the application's ad list, added twice, so
            // nativeAdCount walks twice its length before wrapping.
            aNativeAds = new ArrayList<>();
            if (aNativeAds.isEmpty()) {
                aNativeAds.addAll(VURollApplication.facebookNativeAdsList);
                aNativeAds.addAll(VURollApplication.facebookNativeAdsList);
            }
            if (aNativeAds != null && aNativeAds.size() > 0) {
                if (mContentList != null && mContentList.size() > 0) {
                    // The bound is re-read on each pass, so an ad inserted at s + 1 is itself
                    // visited next and takes the else branch below.
                    for (int s = lastNativeAdsAddedPosition; s < mContentList.size(); s++) {
                        if (!mContentList.get(s).isFacebookNativeAd()) {
                            nativeAdCounter++;

                            if (isFirstNativeAdDisplayed) {
                                if (nativeAdCounter == adsIntexes[1] - 1) {
                                    if (aNativeAds != null && (aNativeAds.size() - 1 >= nativeAdCount)) {
                                        NativeAd nativeAd = aNativeAds.get(nativeAdCount);
                                        this.lastNativeAdsAddedPosition = s;

                                        mContentList.add((s + 1), new CategoryWiseContentListItemBean(nativeAd, true));
                                        nativeAdCount++;
                                    } else if (aNativeAds != null && (aNativeAds.size() - 1 < nativeAdCount)) {
                                        nativeAdCount = 0;
                                        NativeAd nativeAd = aNativeAds.get(nativeAdCount);
                                        this.lastNativeAdsAddedPosition = s;
                                        this.mContentList.add(s + 1, new CategoryWiseContentListItemBean(nativeAd, true));
                                        nativeAdCount++;
                                    }
                                    nativeAdCounter = 0;
                                }
                            } else {
                                if (nativeAdCounter == adsIntexes[0] - 1) {
                                    if (aNativeAds != null && (aNativeAds.size() - 1 >= nativeAdCount)) {
                                        NativeAd nativeAd = aNativeAds.get(nativeAdCount);
                                        this.lastNativeAdsAddedPosition = s;
                                        mContentList.add((s + 1), new CategoryWiseContentListItemBean(nativeAd, true));
                                        nativeAdCount++;
                                    } else if (aNativeAds != null && (aNativeAds.size() - 1 < nativeAdCount)) {
                                        nativeAdCount = 0;
                                        NativeAd nativeAd = aNativeAds.get(nativeAdCount);
                                        this.lastNativeAdsAddedPosition = s;
                                        this.mContentList.add(s + 1, new CategoryWiseContentListItemBean(nativeAd, true));
                                        nativeAdCount++;
                                    }
                                    nativeAdCounter = 0;
                                    isFirstNativeAdDisplayed = true;
                                }
                            }
                        } else {
                            // Reaching an ad restarts the gap and moves the scan start here, so
                            // the next page's scan begins at the last ad and keeps the spacing
                            // across pages.
                            this.lastNativeAdsAddedPosition = s;
                            nativeAdCounter = 0;
                        }
                    }
                }
            } else {
                // With no ads available, the scan start moves to the end so these rows are not
                // scanned on a later call.
                this.lastNativeAdsAddedPosition = mContentList.size();
            }
        }
    }


    /**
     * List size captured by loadHomeData before the request; 0 marks the first page.
     */
    int mGallerySize;

    /**
     * Handles a home page response. An error code ends loading without moving startIndex, so a
     * later request asks for the same window. Otherwise contents are appended, ads are spliced in,
     * and the adapter is told about the range from mGallerySize to the new end, ads included: 12
     * rows before and 10 contents plus 2 ads after gives notifyItemRangeInserted(12, 12).
     */
    @Override
    public void onSuccessHomeScreenApi(HomeBean homeBean) {
        try {
            if (homeBean.getErrorCode() != null) {
                if (mContentList != null && mContentList.size() == 0) {
                    textViewNoResultToShow.setVisibility(View.VISIBLE);
                } else {
                    rl_more_results.setVisibility(View.GONE);
                }
            } else {
                try {
                    // Wallet data, when present, goes to the dashboard fragment's static updater;
                    // any exception there is ignored so the feed still loads.
                    if (homeBean.getWallet() != null) {
                        MyVuDashboardFragmentNew.updateWallet(homeBean.getWallet());
                    }
                } catch (Exception e) {

                }

                if (homeBean.getContents() != null) {
                    try {
                        mContentList.addAll(homeBean.getContents());
                        updateContentWithNativeAds();
                    } catch (Exception e) {

                    }


                    // A non-zero start means rows already existed, so only the appended range is
                    // announced; the first page refreshes the whole list.
                    if (mGallerySize != 0) {
                        homeTabVerticalAdapter.notifyItemRangeInserted(mGallerySize, mContentList.size() - mGallerySize);
                    } else {
                        homeTabVerticalAdapter.notifyDataSetChanged();
                    }
                    // Re-attaches the load-more listener after the list has grown.
                    setScrollBottomListener();

                }

                // Counts only the returned contents, not the inserted ads, so the value can match
                // maxResults in onLoadMore.
                if (homeBean.getContents() != null && homeBean.getContents().size() > 0) {
                    totalResults = homeBean.getContents().size();
                } else {
                    totalResults = 0;
                }

                // Advances by the requested page size, not by the number of items returned.
                startIndex += maxResults;
                // Drops the bean's reference to the contents now that they are held in
                // mContentList.
                homeBean.setContents(null);
            }
            // An empty list after either branch shows the no-result text; otherwise the footer
            // spinner is hidden.
            if (mContentList != null && mContentList.size() == 0) {
                textViewNoResultToShow.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }


            mProgressBar.setVisibility(View.GONE);
            isFromRefreshLayout = false;
            // Clearing isAlreadyHit lets the next onLoadMore request a page.
            isAlreadyHit = false;

        } catch (Exception e) {

        }
    }


    /**
     * Opens the promoted item chosen by contentType: "streaming_video" goes to the live TV player,
     * "video" to the video player, and any other value to the category content screen with
     * content_api. Both players first store "auto" as the selected streaming position when none is
     * saved. An empty or null classId opens nothing and only records the click, and a null
     * contentType throws inside the try and ends in the catch, which also only records it.
     */
    private void goToContentScreen() {
        if (classId != null && !classId.equalsIgnoreCase("")) {
            try {
                if (contentType.equalsIgnoreCase("streaming_video")) {
                    String selectedPositionLiveTv = mySharedPre.getString("key_streaming_selected_position_livetv", "");
                    if (selectedPositionLiveTv != null && selectedPositionLiveTv.equalsIgnoreCase("")) {
                        editor.putString("key_streaming_selected_position_livetv", "auto");
                        editor.commit();
                    }
                    boolean isVideosPushNotificationInterstitialOn = Preferences.getIsVideosPushNotificationInterstitialOn(context);

                    Intent i = new Intent(context, LiveTv_Content_Display_Free.class);
                    Bundle b = new Bundle();
                    b.putBoolean("is_fb_interstitial_on", isVideosPushNotificationInterstitialOn);
                    b.putString("class_id", classId);
                    i.putExtras(b);
                    startActivity(i);
                    try {
                        VURollApplication.getInstance().trackEvent("Promoted Banner", "Clicked ", "LiveTV : " + classId);
                    } catch (Exception e) {

                    }
                } else if (contentType.equalsIgnoreCase("video")) {

                    String selectedposition = mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow", "");
                    if (selectedposition != null && selectedposition.equalsIgnoreCase("")) {
                        editor.putString("key_streaming_selected_position_video_movie_tvshow", "auto");
                        editor.commit();
                    }

                    boolean isVideosPushNotificationInterstitialOn = Preferences.getIsVideosPushNotificationInterstitialOn(context);
                    Intent i = new Intent(getActivity(), Videos_Content_Display_Free.class);
                    Bundle b = new Bundle();
                    b.putBoolean("is_fb_interstitial_on", isVideosPushNotificationInterstitialOn);
                    b.putString("class_id", classId);
                    i.putExtras(b);
                    startActivity(i);
                    try {
                        VURollApplication.getInstance().trackEvent("Promoted Banner", "Clicked ", "Videos : " + classId);
                    } catch (Exception e) {

                    }
                } else {
                    boolean isYoutubePushNotificationInterstitialOn = Preferences.getIsYoutubePushNotificationInterstitialOn(context);
                    Intent i = new Intent(getActivity(), CategoryWiseContentActivity.class);
                    i.putExtra("Api_Type", "content_api");
                    i.putExtra("screen_name", "Content Screen");
                    i.putExtra("class_id", classId);
                    i.putExtra("is_fb_interstitial_on", isYoutubePushNotificationInterstitialOn);
                    startActivity(i);
                    try {
                        VURollApplication.getInstance().trackEvent("Promoted Banner", "Clicked ", "YouTube : " + classId);
                    } catch (Exception e) {

                    }
                }

            } catch (Exception e) {
                // Any failure while opening a screen still sends the click event with its classId.
                try {
                    VURollApplication.getInstance().trackEvent("Promoted Banner", "Clicked ", "classId : " + classId);
                } catch (Exception ex) {

                }
            }
        } else {
            try {
                VURollApplication.getInstance().trackEvent("Promoted Banner", "Clicked ", "classId : " + classId);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Stores the banner's classId and contentType for the click handler, loads its image into
     * img_banner with a fade-in, falling back to the default promoted banner drawable on error,
     * and then shows the banner. A null bean or one carrying an error code leaves the banner as it
     * was.
     */
    @Override
    public void onSuccessPromotedContentBannerData(PromotedContentBean promotedContentBean) {
        if (promotedContentBean != null && promotedContentBean.getErrorCode() == null) {
            /**
             * on success
             */
            classId = promotedContentBean.getClassId();
            contentType = promotedContentBean.getContentType();
            img_banner.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide
                    .with(VURollApplication.getInstance())
                    .load(promotedContentBean.getImgurl())
                    .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                    .apply(new RequestOptions().error(R.drawable.promoted_banner_default).placeholder(null))
                    .into(img_banner);

            layout_banner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The handler interface also reports live TV, talent, featured, discover, dashboard and delete
     * results; this screen does not request them, so these bodies stay empty.
     */
    @Override
    public void onSuccessLiveTVAPI(HomeGalleryBean galleryBean) {

    }

    @Override
    public void onSuccessTalentAPI(HomeGalleryBean galleryBean) {

    }

    @Override
    public void onSuccessFeaturedAPI(HomeGalleryBean galleryBean) {

    }

    @Override
    public void onSuccessDiscoverAPI(DiscoverBean discoverBean) {

    }

    @Override
    public void onSuccessDashboardAPI(MyDashBoardBean myDashBoardBean) {

    }

    /**
     * A failure on the first page swaps the list for the no-internet view, whose try-again button
     * repeats the request; on later pages only the footer spinner is hidden and loaded rows stay.
     * startIndex is unchanged, and clearing isAlreadyHit lets the next scroll or retry ask for the
     * same window.
     */
    @Override
    public void onFailureHomeScreenApi(String message, Boolean isNetworkAvailable) {
        try {
            if (mContentList != null && mContentList.size() == 0) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mMainHomeLayout.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            isAlreadyHit = false;
        } catch (Exception e) {

        }
    }

    /**
     * Banner failures are ignored; in this class the banner is only made visible by a successful
     * response.
     */
    @Override
    public void onFailurePromotedContentBannerData(String message, Boolean isNetworkAvailable) {

    }

    @Override
    public void onFailureLiveTVAPI(String message, Boolean isNetworkAvailable) {

    }

    @Override
    public void onFailureTalentAPI(String message, Boolean isNetworkAvailable) {

    }

    @Override
    public void onFailureFeaturedAPI(String message, Boolean isNetworkAvailable) {

    }

    @Override
    public void onSuccessDeleteContent(DeleteContentBean deleteContentBean, int updateItemPosition) {

    }

    @Override
    public void onFailureDeleteContent(String message, Boolean isNetworkAvailable) {

    }

    @Override
    public void onFailureDiscoverAPI(String message, Boolean isNetworkAvailable) {

    }

    @Override
    public void onFailureDashboardAPI(String message, Boolean isNetworkAvailable) {

    }
}
