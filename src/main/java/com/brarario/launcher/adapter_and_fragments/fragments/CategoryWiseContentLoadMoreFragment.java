/*
 * Shows a paged, vertically scrolling feed of content items from one of several sources, picked by
 * the "strApiType" argument: a category, a trending category, a hashtag search, a user's profile,
 * or a single content item followed by related popular content. onCreateView reads the arguments,
 * checks connectivity and starts the first request through CategoryContentNetworkCallHandler,
 * which answers through the onSuccess/onFailure callbacks below. Each successful page is appended
 * to mContentList, native ad rows are interleaved, the adapter is refreshed, the end-of-list
 * scroll listener is reinstalled and startIndex moves forward by maxResults. Reaching the end of
 * the list asks for the next page only while no request is pending and the previous page came back
 * full.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.androidquery.AQuery;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.FollowersActivity;
import com.brarario.launcher.activity.FollowingActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.adapter_and_fragments.adapter.CategoryWiseContentLoadMoreAdapter;
import com.brarario.launcher.adapter_and_fragments.adapter.EndOfRecyclerItemIndicator;
import com.brarario.launcher.beans.CategoryWiseContentBean;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.beans.UserProfileBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.network.networkcallhandler.CategoryContentNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.CategoryContentNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.utils.WrapContentLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that also acts as the network callback target, so every response arrives here and
 * mutates the same list the adapter renders.
 */
public class CategoryWiseContentLoadMoreFragment extends Fragment implements CategoryContentNetworkCallbackHandler {
    /**
     * Static, so it is shared by every instance of this fragment; each load path sets it to true
     * only in profile mode and to false otherwise.
     */
    public static boolean isUserProfileDetails = false;
    /**
     * Backing list handed to the adapter in setupRecyclerView; it holds both content rows and
     * native ad rows, which are told apart by isFacebookNativeAd().
     */
    public final List<CategoryWiseContentListItemBean> mContentList = new ArrayList<CategoryWiseContentListItemBean>();
    private final String TAG = "Fragment Test cat";
    private static final boolean SHOW_LOGS = true;
    private Context context;
    private Activity activity;
    private boolean isResume = false;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar mProgressBar;
    private CategoryWiseContentBean categoryWiseContentBean;
    private CategoryWiseContentLoadMoreAdapter categoryWiseContentLoadMoreAdapter;
    private ArrayList<String> al_URL = new ArrayList<String>();
    /**
     * Offset of the next page; it starts at 0 and grows by maxResults after each successful
     * paginated response, for example 0, then 10, then 20 when maxResults is 10.
     */
    private int startIndex = 0;
    private int maxResults;
    /**
     * Size of the last page received; load-more runs only when this equals maxResults, so a short
     * page such as 7 of 10 ends paging.
     */
    private int totalResults = 0;
    /**
     * List size captured just before a category request, used afterwards to notify only the newly
     * inserted range.
     */
    private int mGallerySize;
    /**
     * Cleared when the user scrolls for more and set again in onStop; the profile callback updates
     * the header only while it is true.
     */
    private Boolean isFirstTime = true;
    /**
     * Request-in-flight guard: set before a paginated request and cleared in each of its success
     * and failure callbacks, so repeated scroll events cannot send duplicate page requests.
     */
    private Boolean isAlreadyHit = false;
    private TextView textViewNoResultToShow;
    public Boolean hasReachedEndOfRecord = false;
    private AQuery aq;
    private RelativeLayout mMainHomeLayout;
    private LinearLayout mNoInternetView;
    private TextView mTryAgainBtn;
    private RelativeLayout rl_more_results;
    private CategoryContentNetworkCallHandler categoryContentNetworkCallHandler;
    private final String MY_PROFILE_API = "my_profile_api";
    private final String CONTENT_API = "content_api";
    private final String SEARCH_WITH_HAS_TAG = "searchwithhashtag_api";
    private final String CATEGORY_TRENDING_API="category_trending_api";
    private UserProfileBean userProfileBean;
    private String strApiType = "";
    private String strUserName = "";
    private String strClassId = "";
    private String strHasTag = "";
    private String strCategoryId="";
    private TextView txtFollowers;
    private TextView txtFollowing;
    private CircleImageView userDetails_profile_image;
    private LinearLayout userProfileDetailsLay;
    private int newActiveViewPosition = 0;
    private int lastFbAdsAddedPosition = 0;

    private List<NativeAd> facebookNativeAdsList = new ArrayList<>();
    /**
     * Default ad spacing, replaced in onCreateView by the application-wide setting; index 0 sets
     * where the first ad goes and index 1 the spacing of later ads.
     */
    private int[] adsIntexes = {2, 4};
    /**
     * Index of the next ad to take from the ad pool; it wraps back to 0 once it passes the end, so
     * ads are reused in rotation.
     */
    private int nativeAdCount = 0;
    /**
     * Position in mContentList where the ad scan resumes, so ads already inserted are not counted
     * again when a new page is appended.
     */
    private int lastNativeAdsAddedPosition = 0;
    private boolean isFirstNativeAdDisplayed = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.category_wise_content_load_more_fragment, container, false);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.progressBar);
        textViewNoResultToShow = (TextView) mView.findViewById(R.id.textViewNoResult);
        mMainHomeLayout = (RelativeLayout) mView.findViewById(R.id.home_main_list);
        mNoInternetView = (LinearLayout) mView.findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) mView.findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) mView.findViewById(R.id.rl_more_results);
        categoryContentNetworkCallHandler = new CategoryContentNetworkCallHandler(CategoryWiseContentLoadMoreFragment.this);

        userProfileDetailsLay = (LinearLayout) mView.findViewById(R.id.userProfileDetails);
        userDetails_profile_image = (CircleImageView) mView.findViewById(R.id.userDetails_profile_image);
        txtFollowing = (TextView) mView.findViewById(R.id.txtFollowing);
        txtFollowers = (TextView) mView.findViewById(R.id.txtFollowers);

        context = getContext();
        aq = new AQuery(context);
        maxResults = Preferences.getMaxResultsCount(context);
        adsIntexes = VURollApplication.nativeAdsPositionInList;

        lastNativeAdsAddedPosition = 0;

        mProgressBar.setVisibility(View.GONE);
        userProfileBean = null;
        categoryWiseContentBean = null;

        Bundle bundle = getArguments();
        // Reads all routing values from the arguments bundle, so the fragment must be created with
        // arguments; a missing key leaves the field null, and a null strApiType falls through to
        // the category request.
        strApiType = bundle.getString("strApiType");
        strUserName = bundle.getString("strUserName");
        strClassId = bundle.getString("strClassId");
        strHasTag = bundle.getString("strHasTag");
        strCategoryId = bundle.getString("strCategoryId");

        // With no connection only the retry view is shown and no request is sent; the retry button
        // below repeats the same choice of request.
        if (!Utils.isNetworkConnected(getActivity())) {

            mNoInternetView.setVisibility(View.VISIBLE);
            mMainHomeLayout.setVisibility(View.GONE);

        } else {
            mNoInternetView.setVisibility(View.GONE);
            // Chooses the first request: a profile page, a single content item (whose success then
            // chains a related-content request), or any other type, which goes through the
            // category request builder.
            if (strApiType != null && strApiType.equalsIgnoreCase(MY_PROFILE_API)) {
                isUserProfileDetails = true;
                getUserProfileContentData();
            } else if (strApiType != null && strApiType.equalsIgnoreCase(CONTENT_API)) {
                isUserProfileDetails = false;
                getContentData();
            } else {
                isUserProfileDetails = false;
                getCategoryWiseContentData();
            }
        }

        //When user clicks on try again button
        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isNetworkConnected(getActivity())) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mMainHomeLayout.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    mMainHomeLayout.setVisibility(View.VISIBLE);
                    if (strApiType != null && strApiType.equalsIgnoreCase(MY_PROFILE_API)) {
                        isUserProfileDetails = true;
                        getUserProfileContentData();
                    } else if (strApiType != null && strApiType.equalsIgnoreCase(CONTENT_API)) {
                        isUserProfileDetails = false;
                        getContentData();
                    } else {
                        isUserProfileDetails = false;
                        getCategoryWiseContentData();
                    }
                }
            }
        });

        txtFollowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the following list only when the count is not the string "0"; this needs
                // userProfileBean to have been loaded by a profile or content response first.
                if (!userProfileBean.getFollowing().equalsIgnoreCase("0")) {
                    Intent intent = new Intent(VURollApplication.getCategoryWiseContentActivity(), FollowingActivity.class);
                    intent.putExtra("profileUserName", strUserName);
                    VURollApplication.getCategoryWiseContentActivity().startActivity(intent);
                }
            }
        });

        txtFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the following button, applied to the followers count.
                if (!userProfileBean.getFollowers().equalsIgnoreCase("0")) {
                    Intent intent = new Intent(VURollApplication.getCategoryWiseContentActivity(), FollowersActivity.class);
                    intent.putExtra("profileUserName", strUserName);
                    VURollApplication.getCategoryWiseContentActivity().startActivity(intent);
                }
            }
        });

        setupRecyclerView();

        return mView;
    }

    /**
     * Adjusts the stored blocked count by one in either direction; the count is kept as a string,
     * so it is parsed, changed and written back, and Integer.parseInt throws NumberFormatException
     * if it is not numeric.
     */
    public void updateBlockedOnHeader(boolean isBlocked) {
        if (isBlocked) {
            userProfileBean.setBlockedCount(String.valueOf(Integer.parseInt(userProfileBean.getBlockedCount()) + 1));
        } else {
            userProfileBean.setBlockedCount(String.valueOf(Integer.parseInt(userProfileBean.getBlockedCount()) - 1));
        }
    }

    private void setupRecyclerView() {
        // Installs the wrap-content layout manager once; setScrollBottomListener later casts it to
        // LinearLayoutManager, so the two must stay compatible.
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        categoryWiseContentLoadMoreAdapter = new CategoryWiseContentLoadMoreAdapter(getActivity(), mContentList);
        mRecyclerView.setAdapter(categoryWiseContentLoadMoreAdapter);
    }

    /**
     * Called after every successful page; setOnScrollListener replaces the previous listener
     * rather than adding a second one.
     */
    void setScrollBottomListener() {
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setOnScrollListener(new EndOfRecyclerItemIndicator(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (Utils.isNetworkConnected(getActivity())) {
                    // A next page is requested only when no request is pending, the end has not
                    // been flagged, something is already shown, and the last page was full
                    // (totalResults equals maxResults).
                    if (!isAlreadyHit && !hasReachedEndOfRecord && mContentList.size() > 0 && maxResults == totalResults) {
                        isAlreadyHit = true;
                        // Shows the bottom "more results" indicator instead of the full-screen
                        // spinner, which is reserved for an empty list.
                        rl_more_results.setVisibility(View.VISIBLE);
                        isFirstTime = false;


                        if (strApiType != null && strApiType.equalsIgnoreCase(MY_PROFILE_API)) {
                            isUserProfileDetails = true;
                            getUserProfileContentData();
                        } else if (strApiType != null && strApiType.equalsIgnoreCase(CONTENT_API)) {
                            isUserProfileDetails = false;
                            // In content mode, further pages come from the related-content
                            // request, not from the single-item request used first.
                            getRelatedContentData();
                        } else {
                            isUserProfileDetails = false;
                            getCategoryWiseContentData();
                        }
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
        isFirstTime = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list on destroy; the field is final, so the same list instance stays
        // attached to the adapter.
        mContentList.clear();
    }

    public void getCategoryWiseContentData() {
        // Marks a request as pending before sending; onSuccess or onFailure of the category
        // callback clears it.
        isAlreadyHit = true;
        // Remembers the pre-request size so the success callback can call notifyItemRangeInserted
        // from this index instead of redrawing everything.
        mGallerySize = mContentList.size();
        // The full-screen progress bar appears only for the first page; later pages rely on the
        // footer indicator shown by the scroll listener.
        if (mContentList != null && mContentList.size() == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
        categoryContentNetworkCallHandler.getCategoryWiseContentData(getRequestParamsForCategoryWiseContentData());
    }

    private HashMap<String, String> getRequestParamsForCategoryWiseContentData() {
        HashMap<String, String> request_params = new HashMap<>();
        // Three variants share this builder: a hashtag search, trending content for a category, or
        // plain category content; each variant then receives the same paging and token fields
        // below.
        if (strApiType != null && strApiType.equalsIgnoreCase(SEARCH_WITH_HAS_TAG)) {
            request_params.put("action", "searchwithhashtag");
            request_params.put("searchHashTag", strHasTag);
            request_params.put("userName", Preferences.getUserName(context));
            request_params.put("maxResult", maxResults + "");
        }else if (strApiType != null && strApiType.equalsIgnoreCase(CATEGORY_TRENDING_API)) {
            request_params.put("action", "popularcontent");
            request_params.put("categoryId", strCategoryId);
            request_params.put("userName", Preferences.getUserName(context));
            request_params.put("maxResults", maxResults + "");
        } else {
            request_params.put("action", "category");
            request_params.put("categoryId", strCategoryId);
            request_params.put("userName", Preferences.getUserName(context));
            request_params.put("maxResults", maxResults + "");
        }
        // startIndex is the only paging cursor; it is advanced in the success callback, so
        // building params twice before a response repeats the same page.
        request_params.put("startIndex", startIndex + "");
        request_params.put("isTokenReq", "true");
        request_params.put("modelId", Preferences.getModelId(context));
        request_params.put("secure", "true");

        return request_params;
    }


    public void getContentData() {
        // No isAlreadyHit guard here; the request after it is a one-off lookup of a single content
        // item by strClassId.
        mProgressBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        categoryContentNetworkCallHandler.getContentData(getRequestParamsForContentData());
    }

    private HashMap<String, String> getRequestParamsForContentData() {
        HashMap<String, String> request_params = new HashMap<>();
        request_params.put("action", "cont");
        request_params.put("userName", Preferences.getUserName(context));
        request_params.put("cId", strClassId);
        request_params.put("modelId", Preferences.getModelId(context));
        request_params.put("isTokenReq", "true");
        request_params.put("secure", "true");
        return request_params;
    }


    public void getUserProfileContentData() {
        // Same pending-request guard and spinner rule as the category request; the profile page
        // uses startIndex and maxResults for paging.
        isAlreadyHit = true;
        if (mContentList != null && mContentList.size() == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
        categoryContentNetworkCallHandler.getUserProfileContentData(getRequestParamsForUserProfileContentData());
    }

    private HashMap<String, String> getRequestParamsForUserProfileContentData() {
        HashMap<String, String> request_params = new HashMap<>();
        request_params.put("action", "myProfile");
        request_params.put("userName", Preferences.getUserName(context));
        // profileUserName is the profile being viewed, while userName is the signed-in user read
        // from Preferences.
        request_params.put("profileUserName", strUserName);
        request_params.put("startIndex", startIndex + "");
        request_params.put("maxResults", maxResults + "");
        request_params.put("isTokenReq", "true");
        request_params.put("modelId", Preferences.getModelId(context));
        request_params.put("secure", "true");
        return request_params;
    }

    public void getRelatedContentData() {
        isAlreadyHit = true;
        if (mContentList != null && mContentList.size() == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
        // Used both right after a single content item loads and for each later page in content
        // mode, sharing startIndex with that flow.
        categoryContentNetworkCallHandler.getRelatedContentData(getRequestParamsForRelatedContentData());
    }

    private HashMap<String, String> getRequestParamsForRelatedContentData() {
        HashMap<String, String> request_params = new HashMap<>();
        request_params.put("action", "popularcontent");
        // Related content is the popular list of the generic trending category stored in
        // Preferences, with the current content id passed as blockedClassId.
        request_params.put("categoryId", Preferences.getGenericTrendingCatId(context));
        request_params.put("userName", Preferences.getUserName(context));
        request_params.put("startIndex", startIndex + "");
        request_params.put("maxResults", maxResults + "");
        request_params.put("isTokenReq", "true");
        request_params.put("modelId", Preferences.getModelId(context));
        request_params.put("secure", "true");
        request_params.put("blockedClassId",strClassId);
        return request_params;
    }

    /**
     * Keeps only the text before the first '|' in the URL, for example "a|b" gives "a"; null or
     * empty input gives "". It also clears al_URL as a side effect.
     */
    private String getFinalBandwidthUrl(String sUrl) {
        al_URL.clear();
        if (sUrl != null && sUrl.length() > 0) {
            sUrl = sUrl.split("\\|")[0];
        } else {
            sUrl = "";
        }
        return sUrl;
    }

    // Inserts a native ad after the first adsIntexes[0] - 1 items, then after every adsIntexes[1] - 1 items
    public void updateContentWithNativeAds() {
        // Does nothing unless the global flag enables native ads in lists.
        if (Global_Constants.isFBNativeAdsInListShow) {
            List<NativeAd> allNativeAdsList = new ArrayList<>();
            // The pool is built from the application-wide ad list, which is appended twice, so the
            // pool holds every shared ad two times in a row; the fragment's own
            // facebookNativeAdsList is not read here.
            allNativeAdsList.addAll(VURollApplication.facebookNativeAdsList);
            allNativeAdsList.addAll(VURollApplication.facebookNativeAdsList);
            if (allNativeAdsList.size() > 0) {
                if (mContentList != null && mContentList.size() > 0) {
                    int realIndex = 0;
                    // mContentList.size() is re-read on every iteration, so ads inserted during
                    // the loop are visited too; reaching an inserted ad resets the counter through
                    // the else branch.
                    for (int positionIndex = lastNativeAdsAddedPosition; positionIndex < mContentList.size(); positionIndex++) {
                        if (!mContentList.get(positionIndex).isFacebookNativeAd()) {
                            // realIndex counts only content rows since the last ad. With
                            // adsIntexes {2, 4}: the first ad goes after the first content row
                            // (realIndex 1), then one ad after every three content rows, e.g. C0,
                            // Ad, C1, C2, C3, Ad, C4 and so on.
                            ++realIndex;
                            if (isFirstNativeAdDisplayed) {
                                // In this branch realIndex is not reset after inserting; the
                                // loop's next item is the inserted ad, whose else branch resets it
                                // to 0.
                                if (adsIntexes[1] - 1 == realIndex) {
                                    // Takes the next ad while the index is in range, otherwise
                                    // wraps nativeAdCount to 0 and starts the rotation again.
                                    if (allNativeAdsList.size() - 1 >= nativeAdCount) {
                                        NativeAd nativeAd = allNativeAdsList.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = positionIndex;
                                        // The ad row is inserted right after the content row that
                                        // completed the count, shifting every later row down by
                                        // one.
                                        mContentList.add((positionIndex + 1), new CategoryWiseContentListItemBean(nativeAd, true));
                                        nativeAdCount++;
                                    } else if (allNativeAdsList.size() - 1 < nativeAdCount) {
                                        nativeAdCount = 0;
                                        NativeAd nativeAd = allNativeAdsList.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = positionIndex;
                                        mContentList.add((positionIndex + 1), new CategoryWiseContentListItemBean(nativeAd, true));
                                        nativeAdCount++;
                                    }
                                }
                            } else {
                                if (adsIntexes[0] - 1 == realIndex) {
                                    if (allNativeAdsList.size() - 1 >= nativeAdCount) {
                                        NativeAd nativeAd = allNativeAdsList.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = positionIndex;
                                        mContentList.add((positionIndex + 1), new CategoryWiseContentListItemBean(nativeAd, true));
                                        nativeAdCount++;
                                    } else if (allNativeAdsList.size() - 1 < nativeAdCount) {
                                        nativeAdCount = 0;
                                        NativeAd nativeAd = allNativeAdsList.get(nativeAdCount);
                                        lastNativeAdsAddedPosition = positionIndex;
                                        mContentList.add((positionIndex + 1), new CategoryWiseContentListItemBean(nativeAd, true));
                                        nativeAdCount++;
                                    }
                                    // After the first ad has been placed, every later ad uses the
                                    // spacing in adsIntexes[1].
                                    isFirstNativeAdDisplayed = true;
                                    realIndex = 0;
                                }
                            }
                        } else {
                            // Existing ad rows reset the counter and move the resume point to
                            // themselves, so counting continues correctly across appended pages.
                            lastNativeAdsAddedPosition = positionIndex;
                            realIndex = 0;
                        }
                    }
                }
            }
        }
    }

    public void hitForLoadFacebookNativeAds() {
        try {
            facebookNativeAdsList.clear();
            // Requests up to 25 native ads for the placement id stored in Preferences, using the
            // category activity held by the application as context.
            final NativeAdsManager manager = new NativeAdsManager(VURollApplication.getCategoryWiseContentActivity(), Preferences.getFacebookNativeAdsPlacementId(VURollApplication.getCategoryWiseContentActivity()), 25);
            manager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    // This local count shadows the nativeAdCount field, so loading ads does not
                    // move the rotation index used for insertion.
                    int nativeAdCount = manager.getUniqueNativeAdCount();
                    for (int i = 0; i < nativeAdCount; i++) {
                        NativeAd nativeAd = manager.nextNativeAd();
                        facebookNativeAdsList.add(nativeAd);
                    }
                    // Runs the insertion pass once ads arrive, so rows already loaded get ads even
                    // though the page came first.
                    updateContentWithNativeAds();
                }

                @Override
                public void onAdError(AdError adError) {
                }
            });
            // Initiate a request to load the ad.
            manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);

        } catch (Exception ex) {
        }
    }


    @Override
    public void onSuccessCategoryWiseContentData(CategoryWiseContentBean categoryWiseContentBean) {
        // A non-null error code means no page: an empty list shows the "no result" text, otherwise
        // only the footer is hidden and startIndex stays the same.
        if (categoryWiseContentBean.getErrorCode() != null) {
            if (mContentList != null && mContentList.size() == 0) {
                textViewNoResultToShow.setVisibility(View.VISIBLE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
        } else {
            try {
                if (categoryWiseContentBean.getContents() != null && categoryWiseContentBean.getContents().size() > 0) {
                    // For the first page, the first item's follow state is passed to the host
                    // activity's header.
                    if (mContentList != null && mContentList.size() == 0) {
                        String sFollowing = categoryWiseContentBean.getContents().get(0).getAlreadyFollowed();
                        VURollApplication.getCategoryWiseContentActivity().setHeaderOptions(sFollowing);
                    }
                    // New rows are appended and then interleaved with ads before the adapter is
                    // notified, so the notified range already includes the ad rows.
                    mContentList.addAll(categoryWiseContentBean.getContents());
                    updateContentWithNativeAds();
                } else {
                    if (mContentList != null && mContentList.size() == 0) {
                        textViewNoResultToShow.setVisibility(View.VISIBLE);
                    } else {
                        textViewNoResultToShow.setVisibility(View.GONE);
                    }
                }

            } catch (Exception ex) {
            }
            if (mContentList != null && mContentList.size() > 0) {
                lastFbAdsAddedPosition = mContentList.size() - 1;
            }

            // Later pages use a range insert starting at the old size, for example (10, size -
            // 10); the first page, where the old size was 0, needs a full refresh.
            if (mGallerySize != 0) {
                categoryWiseContentLoadMoreAdapter.notifyItemRangeInserted(mGallerySize, mContentList.size() - mGallerySize);
            } else {
                categoryWiseContentLoadMoreAdapter.notifyDataSetChanged();
            }
            setScrollBottomListener();

            // An empty page sets totalResults to 0, which stops the scroll listener from asking
            // for more.
            if (categoryWiseContentBean.getContents() != null && categoryWiseContentBean.getContents().size() > 0) {
                totalResults = categoryWiseContentBean.getContents().size();
            } else {
                totalResults = 0;
            }

            // startIndex advances by the requested page size, not by the number of rows received.
            startIndex = startIndex + maxResults;
        }
        if (mContentList != null && mContentList.size() == 0) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }

        mProgressBar.setVisibility(View.GONE);
        // Clearing the guard last lets the next scroll event send the next page.
        isAlreadyHit = false;
    }

    @Override
    public void onFailureCategoryWiseContentData(String jsonError, Boolean isFailure) {
        // A failure on the first page swaps to the no-internet view with its retry button; on
        // later pages only the footer indicator is hidden.
        if (mContentList != null && mContentList.size() == 0) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mMainHomeLayout.setVisibility(View.GONE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }
        isAlreadyHit = false;
    }

    @Override
    public void onSuccessContentData(UserProfileBean userProfileBean) {
        // The response is stored so the follow buttons and updateBlockedOnHeader can read it
        // later.
        this.userProfileBean = userProfileBean;
        String sErrorCode = this.userProfileBean.getErrorCode();
        if (sErrorCode != null) {
            // This error code selects a specific "no longer exists" message; any other error code
            // shows the generic no-result text.
            if (sErrorCode.equalsIgnoreCase("CDS_EX_CONTENT_NOT_AVAILABLE")) {
                textViewNoResultToShow.setText(context.getResources().getString(R.string.this_vu_no_longer_exists_message));
            } else {
                textViewNoResultToShow.setText(context.getResources().getString(R.string.no_result));
            }
            textViewNoResultToShow.setVisibility(View.VISIBLE);
        } else {
            try {
                isUserProfileDetails = false;
                if (this.userProfileBean.getContents() != null && this.userProfileBean.getContents().size() > 0) {
                    mContentList.addAll(this.userProfileBean.getContents());
                    updateContentWithNativeAds();
                } else {
                    if (mContentList != null && mContentList.size() == 0) {
                        textViewNoResultToShow.setVisibility(View.VISIBLE);
                    } else {
                        textViewNoResultToShow.setVisibility(View.GONE);
                    }
                }

            } catch (Exception ex) {
            }
            categoryWiseContentLoadMoreAdapter.notifyDataSetChanged();
            setScrollBottomListener();
            lastFbAdsAddedPosition = 0;

            // After the single item loads, related content is requested at once; startIndex has
            // not been advanced yet, so the first related page starts at 0, and its callback
            // clears isAlreadyHit.
            getRelatedContentData();
        }
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailureContentData(String jsonError, Boolean isFailure) {
        // A content failure always shows the no-internet view, whatever the list already holds.
        mNoInternetView.setVisibility(View.VISIBLE);
        mMainHomeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessUserProfileContentData(UserProfileBean userProfileBean) {
        this.userProfileBean = userProfileBean;
        if (this.userProfileBean.getErrorCode() != null) {
            if (mContentList != null && mContentList.size() == 0) {
                textViewNoResultToShow.setVisibility(View.VISIBLE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
        } else {
            try {
                isUserProfileDetails = true;
                // The follow state in the header is set only on the first load and again after
                // onStop resets isFirstTime.
                if (isFirstTime) {
                    VURollApplication.getCategoryWiseContentActivity().setHeaderOptions(this.userProfileBean.getIsFollowing());
                }

                if (this.userProfileBean.getContents() != null && this.userProfileBean.getContents().size() > 0) {
                    mContentList.addAll(this.userProfileBean.getContents());
                    updateContentWithNativeAds();

                } else {
                    // The profile header with counts and avatar is shown only when the profile has
                    // no content and the list is empty; AQuery loads the avatar image.
                    if (mContentList != null && mContentList.size() == 0) {
                        userProfileDetailsLay.setVisibility(View.VISIBLE);
                        txtFollowing.setText(this.userProfileBean.getFollowing());
                        txtFollowers.setText(this.userProfileBean.getFollowers());
                        aq.id(userDetails_profile_image).image(this.userProfileBean.getWapIconUrl(), true, true);
                    } else {
                        userProfileDetailsLay.setVisibility(View.GONE);
                    }
                }

            } catch (Exception ex) {
                // Unlike the other callbacks, an exception here is rethrown as a RuntimeException
                // instead of being swallowed.
                throw new RuntimeException(ex);
            }

            if (mContentList != null && mContentList.size() > 0) {
                lastFbAdsAddedPosition = mContentList.size() - 1;
            }

            categoryWiseContentLoadMoreAdapter.notifyDataSetChanged();
            setScrollBottomListener();

            if (this.userProfileBean.getContents() != null && this.userProfileBean.getContents().size() > 0) {
                totalResults = this.userProfileBean.getContents().size();
            } else {
                totalResults = 0;
            }

            // Same paging rule as the category callback: totalResults reflects this page and
            // startIndex advances by maxResults.
            startIndex = startIndex + maxResults;

        }
        if (mContentList != null && mContentList.size() == 0) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }

        mProgressBar.setVisibility(View.GONE);
        isAlreadyHit = false;
    }

    @Override
    public void onFailureUserProfileContentData(String jsonError, Boolean isFailure) {
        // Same failure handling as the category request: a full-screen retry on the first page,
        // only the footer hidden on later pages.
        if (mContentList != null && mContentList.size() == 0) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mMainHomeLayout.setVisibility(View.GONE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }
        isAlreadyHit = false;
    }

    @Override
    public void onSuccessRelatedContentData(CategoryWiseContentBean categoryWiseContentBean) {
        // The related page is stored in the field, replacing any earlier bean, before it is
        // processed.
        this.categoryWiseContentBean = categoryWiseContentBean;
        if (this.categoryWiseContentBean.getErrorCode() != null) {
            if (mContentList != null && mContentList.size() == 0) {
                textViewNoResultToShow.setVisibility(View.VISIBLE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
        } else {
            try {
                if (this.categoryWiseContentBean.getContents() != null && this.categoryWiseContentBean.getContents().size() > 0) {
                    mContentList.addAll(this.categoryWiseContentBean.getContents());
                    updateContentWithNativeAds();
                } else {
                    if (mContentList != null && mContentList.size() == 0) {
                        textViewNoResultToShow.setVisibility(View.VISIBLE);
                    } else {
                        textViewNoResultToShow.setVisibility(View.GONE);
                    }
                }

            } catch (Exception ex) {
            }
            if (mContentList != null && mContentList.size() > 0) {
                lastFbAdsAddedPosition = mContentList.size() - 1;
            }
            // Related pages always trigger a full refresh instead of a range insert, since no
            // pre-request size is recorded on this path.
            categoryWiseContentLoadMoreAdapter.notifyDataSetChanged();
            setScrollBottomListener();
            if (this.categoryWiseContentBean.getContents() != null && this.categoryWiseContentBean.getContents().size() > 0) {
                totalResults = this.categoryWiseContentBean.getContents().size();
            } else {
                totalResults = 0;
            }
            // Continues the shared cursor, so the next scroll in content mode asks for the
            // following related page.
            startIndex = startIndex + maxResults;
        }
        if (mContentList != null && mContentList.size() == 0) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }

        mProgressBar.setVisibility(View.GONE);
        isAlreadyHit = false;
    }

    @Override
    public void onFailureRelatedContentData(String jsonError, Boolean isFailure) {
        // Same first-page or later-page failure split as the other paginated requests, ending with
        // the guard cleared so a later scroll can retry.
        if (mContentList != null && mContentList.size() == 0) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mMainHomeLayout.setVisibility(View.GONE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }
        isAlreadyHit = false;
    }
}
