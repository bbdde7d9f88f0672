/*
 * Runs a four-tab search screen: a text field with autocomplete suggestions, a pager of result
 * fragments, and an optional bottom banner ad. When the user types more than one character, the
 * screen asks for term suggestions. Pressing the search button, using the keyboard's search action
 * or picking a suggestion clears the shared result lists and the fragment state, then sends a
 * content search of type "all" from index 0. Responses arrive through the callback methods, which
 * store the data in static fields and call static methods on the fragments to fill or close their
 * loading views. Nearly all state is static, so the fragments and the static helpers can reach it
 * without a reference to this activity; onCreate must run first because it sets the context, the
 * activity and the network handlers those helpers use.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.TabAdapter;
import com.brarario.launcher.adapter_and_fragments.fragments.SearchHashTagTabFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.SearchVuRollerTabFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.SearchedLiveTVTabListFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.SearchedVideoListFragmentNew;
import com.brarario.launcher.beans.BlockUserBean;
import com.brarario.launcher.beans.BlockedUserBean;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.beans.FollowUserBean;
import com.brarario.launcher.beans.SearchDataBean;
import com.brarario.launcher.beans.SearchUserBean;
import com.brarario.launcher.beans.TermSearchBean;
import com.brarario.launcher.beans.TermSearchItemsBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.network.networkcallhandler.BlockUnBlockUserNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.FollowUnFollowUserNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.SearchContentNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.BlockUnBlockUserNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.FollowUnFollowUserNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.SearchContentNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Implements three callback interfaces so that the network handlers built in onCreate, each given
 * this instance, report their results back to this class.
 */
public class SearchActivity extends VURollActivity implements SearchContentNetworkCallbackHandler, FollowUnFollowUserNetworkCallbackHandler, BlockUnBlockUserNetworkCallbackHandler {
    /**
     * Both fields are overwritten by every new instance in onCreate, so the static helpers always
     * work against the most recently created screen.
     */
    private static  Context context;
    public static Activity activity;
    private AutoCompleteTextView searchBar;
    /**
     * These handlers are static so that static methods such as hitForSearchContents can send
     * requests; they are null until onCreate has run once.
     */
    private static FollowUnFollowUserNetworkCallHandler followUnFollowNetworkCallHandler;
    private static SearchContentNetworkCallHandler searchContentNetworkCallHandler;

    /**
     * Shared result lists that the tab fragments read. They are cleared on each new search and in
     * onDestroy, because static lists outlive any single activity instance.
     */
    public static List<CategoryWiseContentListItemBean> searchContentsList = new ArrayList<>();
    public static List<CategoryWiseContentListItemBean> searchedLiveTVContentList = new ArrayList<>();
    /**
     * In onSuccessContentSearch these two fields are replaced with the lists from the response
     * bean rather than filled, so any earlier reference to them points at the old list.
     */
    public static List<String> hashTagsList = new ArrayList<>();
    public static List<SearchUserBean> searchUserList = new ArrayList<>();
    public static ViewPager viewPager;
    /**
     * Holds the query as last submitted, not the field's live text. Every later request built by
     * getRequestParamsForSearchContent, including paged ones, sends this value.
     */
    static String searchText = "";
    /**
     * Holds the latest follow or unfollow response; the follow callbacks store the bean here and
     * then read it back from this field.
     */
    private static FollowUserBean followUserBean;
    /**
     * A single dialog shared by the follow, unfollow and unblock requests. It is created lazily by
     * the hit methods, dismissed by their callbacks and reset to null in onCreate.
     */
    private static ProgressDialog progressDialog;
    private static BlockUnBlockUserNetworkCallHandler blockUserNetworkCallHandler;

    private TermSearchBean termSearchBean;
    /**
     * Each flag allows only one request of its kind at a time, and only the result callbacks clear
     * it. A term search is also skipped while a content search is running.
     */
    private static boolean alreadyTermSearching = false;
    public static boolean alreadySearching = false;
    /**
     * True while the device is in landscape; in that state the back key returns to portrait
     * instead of leaving the screen.
     */
    public static boolean mFullScreen = false;
    public static int selectedFragmentPosition = 0;
    /**
     * Set in onResume and cleared in onStop, so it stays true while the screen is paused but still
     * visible.
     */
    public static boolean isSearchActivityVisible = false;

    private ImageButton aSearchBtn, aBackButton;
    public static TabLayout tabLayout;
    public static RelativeLayout search_toolbar_layout;
    private TabAdapter adapter;
    /**
     * The latest content search response, which the result callbacks read after storing it.
     */
    public static SearchDataBean searchDataBean;
    /**
     * isAlreadyHit is cleared after every content search response, whether it succeeded or failed.
     */
    public static Boolean isFirstTime = true, isAlreadyHit = false;
    /**
     * Sent as the "sort" parameter: "true" for searches started from the button or the keyboard,
     * "false" when a suggestion is picked.
     */
    private static Boolean isSort = true;
    public static boolean isAutoPlay;
    private boolean autoRotateFlag = false;

    private boolean isReverse_Landscape = false;

    /**
     * Suggestion strings built from the latest term search response, together with the beans they
     * came from.
     */
    Vector<String> termArray = null;
    private Vector<TermSearchItemsBean> termSearchItemsBeanVector;

    /**
     * Paging values for the first request of a search; resetAllData sets them back to 0, 10 and 0
     * before each new search.
     */
    public int startIndex = 0, maxResults = 10, totalResults = 0;

    //banner ad
    private AdView mAdView; // ad
    //banner ad
    private LinearLayout bottom_banner;

    /**
     * Called with the page type worked out in onPageSelected; the body here does nothing with it.
     */
    public void tabChanged(Utils.SearchPageType tabName) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        try {
            // The thread policy allows every operation on the main thread and only logs
            // violations, so blocking work done here is written to the log instead of raising an
            // error.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().penaltyLog().build();
                StrictMode.setThreadPolicy(policy);
            }
        } catch (Exception ignored) {
        }

        // Must be set before the network handlers are created and before any static helper runs,
        // because those helpers read these fields.
        context = this;
        activity = this;
        progressDialog = null;
        VURollApplication.setSearchActivity(this);
        searchBar = (AutoCompleteTextView) findViewById(R.id.search_bar);
        // With a threshold of one character the dropdown can open early, but suggestion requests
        // only start at two characters, in afterTextChanged.
        searchBar.setThreshold(1);
        aSearchBtn = (ImageButton) findViewById(R.id.searchBtn);
        aBackButton = (ImageButton) findViewById(R.id.back_button);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        search_toolbar_layout = (RelativeLayout) findViewById(R.id.search_layout);
        // A limit of three pages on each side means all four tabs stay alive together, whichever
        // tab is showing.
        viewPager.setOffscreenPageLimit(3);

        followUnFollowNetworkCallHandler = new FollowUnFollowUserNetworkCallHandler(this);
        searchContentNetworkCallHandler = new SearchContentNetworkCallHandler(this);
        blockUserNetworkCallHandler = new BlockUnBlockUserNetworkCallHandler(this);

        isAutoPlay = Preferences.isAutoPlay(context);

        // The adapter must be set before setupWithViewPager, because the tabs take their titles
        // from the adapter.
        if (viewPager != null) {
            setupViewPager(viewPager);
        }

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(Color.WHITE);
        tabLayout.setTabTextColors(Color.BLACK, Color.BLACK);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(activity, R.color.tab_indicator_color));

        setClickListener();

        mAdView = (AdView) findViewById(R.id.admob);
        bottom_banner = (LinearLayout) findViewById(R.id.bottom_banner);

        // The banner is requested only when both the user preference and the global screen flag
        // allow it.
        if (Preferences.isSmallBannerAdShow(context) && Global_Constants.screen_search) {
            showGoogleAdsBanner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isSearchActivityVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isSearchActivityVisible = false;
        // A stats request is made each time the screen stops, not only when it is destroyed.
        VURollApplication.hitForSetStatsAPIOnSearch(activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, ignoring key repeats, and returning true consumes
        // it. Every other key returns false without calling the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            doWorkOnBackKeyPressed();
            return true;
        }
        return false;
    }

    private void doWorkOnBackKeyPressed() {
        // In landscape, the first back press only forces portrait and clears the flag; a second
        // press then leaves the screen.
        if (!mFullScreen) {
            goToBackScreen();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mFullScreen = false;
        }
    }

    private void goToBackScreen() {
        // When the screen was opened from a notification, the flag is cleared so the redirect
        // happens once, and MainActivity is started as a new task with the stack above it cleared,
        // so back does not fall out of the app. Otherwise the result lists are emptied and the
        // screen simply finishes.
        if (!SplashActivity.isNotificationEnable) {
            SearchActivity.searchContentsList.clear();
            SearchActivity.searchedLiveTVContentList.clear();
            finish();
        } else {
            SplashActivity.isNotificationEnable = false;
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Resets the two fragments' first-time flags and empties every shared list, since this
            // static state would otherwise carry into the next opening of the screen. Any
            // exception here is ignored so that the dialog cleanup below still runs.
            SearchedVideoListFragmentNew.isFirstTime = true;
            SearchedLiveTVTabListFragment.isFirstTime = true;
            SearchActivity.searchContentsList.clear();
            SearchActivity.searchedLiveTVContentList.clear();
            SearchActivity.searchUserList.clear();
            SearchActivity.hashTagsList.clear();

        } catch (Exception ignored) {
        }
        // The shared dialog belongs to the latest screen, so an older one leaves it alone.
        if (activity == this && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tracks orientation only: any orientation that is not landscape, portrait included,
        // clears the flag.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mFullScreen = true;
        } else {
            mFullScreen = false;
        }
    }

    private void setClickListener() {

        aSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A typed search asks for sorted results.
                isSort = true;
                search();
            }
        });

        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                @Override
                                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                    // Returns true for every editor action, so actions
                                                    // other than search are also consumed, with no
                                                    // effect.
                                                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                                        isSort = true;
                                                        search();
                                                    }
                                                    return true;
                                                }

                                            }
        );

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchString = editable.toString();
                // A one-character string sends nothing. Text typed while a request is in flight is
                // dropped, so the suggestions can lag behind the field; for example, with a
                // request pending for "ca", typing "cat" sends no new request.
                if (searchString.length() > 1) {
                    termSearch(editable.toString());
                }
            }
        });

        searchBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field already holds the picked suggestion when this runs, so the search uses
                // that text, unsorted.
                isSort = false;
                search();
            }
        });

        aBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes directly, skipping the list clearing and the notification redirect that
                // the back key performs in goToBackScreen.
                SearchActivity.this.finish();
            }
        });
    }

    private void search() {
        // Trimming is used only for the emptiness check; the untrimmed text is stored and sent, so
        // "  cat " goes out with its spaces.
        searchText = searchBar.getText().toString();
        if (!searchText.trim().isEmpty()) {
            // Old results are cleared before the network check, so even an offline search empties
            // the tabs first.
            resetAllData();
            // Offline, only three tabs are told to show the retry view; the Live TV tab is not.
            if (Utils.isNetworkConnected(activity))
                hitForSearchContents("all", startIndex, maxResults);
            else
            {
                SearchedVideoListFragmentNew.showTryAgainNoInternet();
                SearchHashTagTabFragment.showTryAgainNoInternet();
                SearchVuRollerTabFragment.showTryAgainNoInternet();
            }
            // For any non-empty query the dropdown and the soft keyboard are closed, whether or
            // not a request was sent.
            searchBar.dismissDropDown();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
        } else {
            Toast.makeText(SearchActivity.this,
                    R.string.searching_empty_text, Toast.LENGTH_LONG).show();
        }
    }

    private void resetAllData()
    {
        // Empties the shared lists, puts paging back to index 0 with 10 results, then lets each of
        // the four fragments reset its own state.
        SearchActivity.searchContentsList.clear();
        SearchActivity.searchedLiveTVContentList.clear();
        SearchActivity.hashTagsList.clear();
        SearchActivity.searchUserList.clear();
        startIndex = 0;
        maxResults = 10;
        totalResults = 0;
        SearchedVideoListFragmentNew.resetAllData();
        SearchHashTagTabFragment.resetAllData();
        SearchVuRollerTabFragment.resetAllData();
        SearchedLiveTVTabListFragment.resetAllData();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_activiry, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the fullscreen window flag and shows the toolbar and tabs again. Because it is static
     * it acts on whichever instance was created last.
     */
    public static void showTitleBar() {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
        search_toolbar_layout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of showTitleBar: sets the fullscreen flag and hides the toolbar and tabs
     * completely.
     */
    public static void hideTitleBar() {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
        search_toolbar_layout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Page order fixes the positions: 0 videos, 1 users, 2 tags, 3 Live TV.
        adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(new SearchedVideoListFragmentNew(), getString(R.string.search_vus));
        adapter.addFragment(new SearchVuRollerTabFragment(), getString(R.string.search_vuroller));
        adapter.addFragment(new SearchHashTagTabFragment(), getString(R.string.search_tag));
        adapter.addFragment(new SearchedLiveTVTabListFragment(), getString(R.string.Text_live_tv));
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedFragmentPosition = position;
                // The page title is compared with three other string resources; a title that
                // matches none of them is treated as Live TV.
                String mCsontentType = (String) adapter.getPageTitle(position);

                if (mCsontentType.equalsIgnoreCase(getString(R.string.search_screen_videos_tab))) {
                    tabChanged(Utils.SearchPageType.Videos);
                } else if (mCsontentType.equalsIgnoreCase(getString(R.string.search_screen_creators_tab))) {
                    tabChanged(Utils.SearchPageType.Creators);
                } else if (mCsontentType.equalsIgnoreCase(getString(R.string.search_screen_tags_tab))) {
                    tabChanged(Utils.SearchPageType.Tags);
                } else {
                    tabChanged(Utils.SearchPageType.LiveTV);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Does nothing if a search is already running, so a second call is dropped without notice. The
     * type decides which tabs show their loading view, and an unknown or null type shows none but
     * still sends the request. For example, ("Videos", 10, 10) shows only the videos tab's loader
     * and asks for ten results starting at index 10.
     */
    public static void hitForSearchContents(String contentType, int startIndex, int maxResults)
    {
        if (!alreadySearching) {
            alreadySearching = true;
            if (contentType != null && contentType.equalsIgnoreCase("all")) {
                SearchedVideoListFragmentNew.showDialogForSearchedData();
                SearchHashTagTabFragment.showDialogForSearchedData();
                SearchVuRollerTabFragment.showDialogForSearchedData();
                SearchedLiveTVTabListFragment.showDialogForSearchedData();

            } else if (contentType != null && contentType.equalsIgnoreCase("Videos")) {
                SearchedVideoListFragmentNew.showDialogForSearchedData();
            } else if (contentType != null && contentType.equalsIgnoreCase("LiveTV")) {
                SearchedLiveTVTabListFragment.showDialogForSearchedData();
            } else if (contentType != null && contentType.equalsIgnoreCase("user")) {
                SearchVuRollerTabFragment.showDialogForSearchedData();
            } else if (contentType != null && contentType.equalsIgnoreCase("hashtag")) {
                SearchHashTagTabFragment.showDialogForSearchedData();
            }

            searchContentNetworkCallHandler.SearchContent(getRequestParamsForSearchContent(contentType, startIndex, maxResults));
        }
    }

    /**
     * Numbers are sent as decimal strings, so a startIndex of 10 becomes "10", and isSort becomes
     * "true" or "false". The user name and model id come from preferences through the static
     * context.
     */
    private static HashMap<String, String> getRequestParamsForSearchContent(String contentType, int startIndex, int maxResults) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("action", "searchv2");
        requestParams.put("startIndex", startIndex + "");
        requestParams.put("maxResult", maxResults + "");
        requestParams.put("userName", Preferences.getUserName(context));
        requestParams.put("modelId", Preferences.getModelId(context));
        requestParams.put("searchKeyword", searchText);
        requestParams.put("isTokenReq", "true");
        requestParams.put("sort", String.valueOf(isSort));//parameter for sorting
        requestParams.put("secure", "true");
        requestParams.put("cType", contentType);
        return requestParams;
    }

    /**
     * The request is sent only when neither kind of search is running; the flag is set before
     * sending so that keystrokes arriving meanwhile are skipped.
     */
    private void termSearch(String searchString) {
        if (!alreadyTermSearching && !alreadySearching) {
            alreadyTermSearching = true;
            searchContentNetworkCallHandler.SearchTerm(getRequestParamsForTermSearch(searchString));
        }
    }

    private HashMap<String, String> getRequestParamsForTermSearch(String searchString) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("action", "termsearch");
        requestParams.put("q", searchString);
        return requestParams;
    }

    /**
     * A new adapter is made for each response that contains terms. When the response has no terms,
     * the old adapter and its suggestions stay in place.
     */
    private void setAdapterForTermSearch() {

        // A term with a null value is still added, because each bean's term is copied as it is.
        termArray = new Vector<>();

        termSearchItemsBeanVector = termSearchBean.getTermResponseBeans();

        if (termSearchItemsBeanVector != null && termSearchItemsBeanVector.size() > 0) {
            for (int i = 0; i < termSearchItemsBeanVector.size(); i++) {
                termArray.add(termSearchItemsBeanVector.get(i).getTerm());
            }
        }

        if (termArray != null && termArray.size() > 0) {
            AutocompleteCustomArrayAdapter myAdapter = new AutocompleteCustomArrayAdapter(activity, R.layout.listview_item_term_search, termArray);
            searchBar.setAdapter(myAdapter);
            try{
            if (searchBar != null)
                myAdapter.notifyDataSetChanged();
            }catch (Exception ignored){}
        }
    }

    @Override
    public void onSuccessGetBlockUserData(BlockedUserBean blockedUserBean) {

    }

    @Override
    public void onFailureGetBlockUserData(String errorMsg, Boolean isError) {

    }

    @Override
    public void onSuccessBlockUser(BlockUserBean block_user, Activity mActivity, int adapterPosition) {
    }

    @Override
    public void onFailureBlockUser(String errorCode, Boolean isConnectionTimeOut) {

    }

    /**
     * A non-null error code means failure. Otherwise a status of "true", in any case, marks the
     * row at adapterPosition in searchUserList as unblocked and refreshes the users tab, while any
     * other status marks it blocked again. The shared dialog is dismissed after every branch.
     */
    @Override
    public void onSuccessUnBlockUser(BlockUserBean unblock_user, Activity mActivity, int adapterPosition) {

        if (!(unblock_user.getErrorCode() == null)) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.user_unblocked_failed), Toast.LENGTH_LONG).show();
        } else {
            if (unblock_user.getStatus().equalsIgnoreCase("true")) {
                searchUserList.get(adapterPosition).setIsBlocked("false");
                SearchVuRollerTabFragment.searchedUsersAdapter.notifyDataSetChanged();
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.user_unblocked_successfully), Toast.LENGTH_LONG).show();
                try {
                    // The tracking call is wrapped so that a failure there still lets the dialog
                    // be dismissed.
                    VURollApplication.getInstance().trackEvent("User unBlock", "unBlock", searchUserList.get(adapterPosition).getName());
                }catch (Exception ignored){}
            } else {
                searchUserList.get(adapterPosition).setIsBlocked("true");
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.user_unblocked_failed), Toast.LENGTH_LONG).show();

            }
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onFailureUnBlockUser(String errorCode, Boolean isConnectionTimeOut) {
        // On failure nothing in the list changes; the shared dialog is only dismissed.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onSuccessFollowUser(FollowUserBean followUserBean, int position) {
        try {
            SearchActivity.followUserBean = followUserBean;
        } catch (Exception ignored) {
        }
        // An error code shows the server's message. Otherwise a result of "Success", in any case,
        // marks the user as followed, and any other result marks them as not followed and shows a
        // toast. The position indexes the current searchUserList.
        if (!(SearchActivity.followUserBean.getErrorCode() == null)) {
            Toast.makeText(activity, SearchActivity.followUserBean.getErrorMessage(), Toast.LENGTH_LONG).show();
        } else {
            if (SearchActivity.followUserBean.getResult().equalsIgnoreCase("Success")) {
                searchUserList.get(position).setIsFollwing("true");
                SearchVuRollerTabFragment.searchedUsersAdapter.notifyDataSetChanged();
            } else {
                searchUserList.get(position).setIsFollwing("false");
                SearchVuRollerTabFragment.searchedUsersAdapter.notifyDataSetChanged();
                Toast.makeText(activity, "follow user failed", Toast.LENGTH_LONG).show();
            }
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onFailureFollowUser(String errorCode, Boolean isConnectionTimeOut) {
        // A failed follow request leaves the row as it was and only dismisses the dialog.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onSuccessUnFollowUser(FollowUserBean unfollowUserBean, int position) {
        try {
            SearchActivity.followUserBean = unfollowUserBean;
        } catch (Exception ignored) {
        }
        // Mirrors onSuccessFollowUser: "Success" marks the user as no longer followed, and any
        // other result restores the following state and shows a toast.
        if (!(SearchActivity.followUserBean.getErrorCode() == null)) {
            Toast.makeText(activity, "unFollowed user failed", Toast.LENGTH_LONG).show();
        } else {
            if (SearchActivity.followUserBean.getResult().equalsIgnoreCase("Success")) {
                searchUserList.get(position).setIsFollwing("false");
                SearchVuRollerTabFragment.searchedUsersAdapter.notifyDataSetChanged();
            } else {
                searchUserList.get(position).setIsFollwing("true");
                SearchVuRollerTabFragment.searchedUsersAdapter.notifyDataSetChanged();
                Toast.makeText(activity, "unFollowed user failed", Toast.LENGTH_LONG).show();
            }
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onFailureUnFollowUser(String errorCode, Boolean isConnectionTimeOut) {
        // A failed unfollow request leaves the row unchanged and only dismisses the dialog.
        if (progressDialog != null) progressDialog.dismiss();

    }

    @Override
    public void onSuccessContentSearch(SearchDataBean searchData, String contentType) {
        try {
            SearchActivity.searchDataBean = searchData;
        } catch (Exception ignored) {
        }

        // A non-null error code leaves the lists as they are and ends the tabs' loading as a failed
        // request does. The flags below are still cleared so the next search can run.
        if (searchDataBean.getErrorCode() == null) {


            // For "all", each list tab fills itself when its list is non-empty and otherwise calls
            // setTab. The tag and user lists are replaced from the response, and all four tabs
            // close their loading views.
            if (contentType != null && contentType.equalsIgnoreCase("all")) {


                if (searchDataBean.getContents() != null && searchDataBean.getContents().size() > 0)
                    SearchedVideoListFragmentNew.setVideoList();
                else
                    SearchedVideoListFragmentNew.setTab();

                if (searchDataBean.getLiveTvContents() != null && searchDataBean.getLiveTvContents().size() > 0)
                    SearchedLiveTVTabListFragment.setVideoList();
                else
                    SearchedLiveTVTabListFragment.setTab();

                hashTagsList = searchDataBean.getHasTag();
                searchUserList = searchDataBean.getUser();

                SearchedVideoListFragmentNew.closeDialog();
                SearchHashTagTabFragment.closeDialog();
                SearchVuRollerTabFragment.closeDialog();
                SearchedLiveTVTabListFragment.closeDialog();
            } else if (contentType != null && contentType.equalsIgnoreCase("Videos")) {
                // For a single type only that tab is updated and closed; an empty page of results
                // still closes its loader without calling setVideoList.
                if (searchDataBean.getContents() != null && searchDataBean.getContents().size() > 0)
                    SearchedVideoListFragmentNew.setVideoList();
                SearchedVideoListFragmentNew.closeDialog();

            } else if (contentType != null && contentType.equalsIgnoreCase("LiveTV")) {
                if (searchDataBean.getLiveTvContents() != null && searchDataBean.getLiveTvContents().size() > 0)
                    SearchedLiveTVTabListFragment.setVideoList();
                SearchedLiveTVTabListFragment.closeDialog();

            } else if (contentType != null && contentType.equalsIgnoreCase("user")) {
                // A user-only response replaces the whole user list rather than adding to it.
                searchUserList = searchDataBean.getUser();
                SearchVuRollerTabFragment.closeDialog();
            } else if (contentType != null && contentType.equalsIgnoreCase("hashtag")) {
                hashTagsList = searchDataBean.getHasTag();
                SearchHashTagTabFragment.closeDialog();
            }
        } else {
            onFailureContentSearch(searchDataBean.getErrorCode(), false, contentType);
        }
        // Cleared after handling, whatever the type or error code, including types that match none
        // of the branches.
        alreadySearching = false;
        isAlreadyHit = false;
        // The scroll listeners of the two list tabs are set again after every response.
        SearchedVideoListFragmentNew.setScrollBottomListener();
        SearchedLiveTVTabListFragment.setScrollBottomListener();

    }

    @Override
    public void onFailureContentSearch(String errorCode, Boolean isConnectionTimeOut, String contentType) {
        // The flags are cleared before the tabs are closed, so a retry started from a tab's
        // failure view is not blocked.
        alreadySearching = false;
        isAlreadyHit = false;


        // Only the tabs matching the type show their failure state; an unknown or null type closes
        // none of them.
        if (contentType != null && contentType.equalsIgnoreCase("all")) {
            SearchedVideoListFragmentNew.closeDialogOnFailure();
            SearchHashTagTabFragment.closeDialogOnFailure();
            SearchVuRollerTabFragment.closeDialogOnFailure();
            SearchedLiveTVTabListFragment.closeDialogOnFailure();
        } else if (contentType != null && contentType.equalsIgnoreCase("Videos")) {
            SearchedVideoListFragmentNew.closeDialogOnFailure();
        } else if (contentType != null && contentType.equalsIgnoreCase("LiveTV")) {
            SearchedLiveTVTabListFragment.closeDialogOnFailure();
        } else if (contentType != null && contentType.equalsIgnoreCase("user")) {
            SearchVuRollerTabFragment.closeDialogOnFailure();
        } else if (contentType != null && contentType.equalsIgnoreCase("hashtag")) {
            SearchHashTagTabFragment.closeDialogOnFailure();
        }
    }

    @Override
    public void onSuccessTermSearch(TermSearchBean termSearchBean) {
        // The response is kept in termSearchBean because setAdapterForTermSearch reads it from
        // there. Suggestions are rebuilt only when there is no error code, and any exception is
        // ignored.
        try {
            this.termSearchBean = termSearchBean;

            String errorCode = termSearchBean.getErrorCode();
            alreadyTermSearching = false;
            if (errorCode == null)
                setAdapterForTermSearch();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailureTermSearch(String errorCode, Boolean isConnectionTimeOut) {
        alreadyTermSearching = false;
    }

    /**
     * Shows the shared dialog, creating it on first use, then sends the request. The position is
     * passed through so that the callback updates the same row; a failure to show the dialog is
     * ignored and the request is still sent.
     */
    public static void hitForFollowUser(int position) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception ignored) {
        }
        followUnFollowNetworkCallHandler.getForFollowUser(getRequestParamsForFollowUser(position), position);
    }

    /**
     * The name of the user to follow is taken from searchUserList at the given position, so the
     * list must still hold that user when this is called.
     */
    private static HashMap<String, String> getRequestParamsForFollowUser(int position) {
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("action", "followuser");
        requestParam.put("userName", Preferences.getUserName(activity));
        requestParam.put("followUser", searchUserList.get(position).getName());
        requestParam.put("secure", "true");
        return requestParam;
    }

    /**
     * Same flow as hitForFollowUser, but sends an unfollow request for the row at pos.
     */
    public static void hitForUnFollowUser(int pos) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception ignored) {
        }
        followUnFollowNetworkCallHandler.getForUnFollowUser(getRequestParamsForUnFollowUser(pos), pos);
    }

    /**
     * Uses the "unFollowUser" key for the name at pos in searchUserList.
     */
    private static HashMap<String, String> getRequestParamsForUnFollowUser(int pos) {
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("action", "unfollowuser");
        requestParam.put("userName", Preferences.getUserName(activity));
        requestParam.put("unFollowUser", searchUserList.get(pos).getName());
        requestParam.put("secure", "true");
        return requestParam;
    }

    /**
     * Same dialog handling as the follow helpers; the activity and pos are passed to the handler,
     * which hands them back to onSuccessUnBlockUser.
     */
    public static void hitForUserUnBlock(int pos) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception ignored) {
        }
        blockUserNetworkCallHandler.unBlockUser(getRequestParamsForUnblockUser(pos), activity, pos);
    }

    /**
     * Sends the name at pos under the "userBlock" key with the "userunblock" action.
     */
    private static HashMap<String, String> getRequestParamsForUnblockUser(int pos) {
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("action", "userunblock");
        requestParam.put("userName", Preferences.getUserName(activity));
        requestParam.put("userBlock", searchUserList.get(pos).getName());
        requestParam.put("secure", "true");
        return requestParam;
    }

    /**
     * An inner class, so it can use the enclosing screen's resources and layout inflater to draw
     * each suggestion row.
     */
    public class AutocompleteCustomArrayAdapter extends ArrayAdapter<String> {
        Context mContext;
        int layoutResourceId;
        Vector<String> data = null;

        public AutocompleteCustomArrayAdapter(Context mContext, int layoutResourceId, Vector<String> data) {

            super(mContext, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.mContext = mContext;
            this.data = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // A recycled row is reused, and a new row is inflated only when none is given.
                if (convertView == null) {
                    convertView = activity.getLayoutInflater().inflate(layoutResourceId, parent, false);
                }

                String obj = data.get(position);

                TextView textViewItem = (TextView) convertView.findViewById(R.id.textViewItem);
                textViewItem.setText(obj);
                DisplayMetrics metrics = SearchActivity.this.getResources().getDisplayMetrics();
                // The value is xdpi times density, plus 0.5, truncated. For example, xdpi 320 and
                // density 2.0 give 640.5, which becomes 640; xdpi 200 and density 1.5 give 300.
                int dpi = (int) (metrics.xdpi * getContext().getResources().getDisplayMetrics().density + 0.5f);

                // Sizes are in scaled pixels: 400 or less gives 16, 401 to 599 gives 14, and 600
                // or more gives 18. So 640 gives 18 and 300 gives 16.
                if (dpi <= 400) {
                    textViewItem.setTextSize(16);
                } else if (dpi > 400 && dpi < 600) {
                    textViewItem.setTextSize(14);
                } else {
                    textViewItem.setTextSize(18);
                }
            } catch (Exception ignored) {
            }
            return convertView;
        }
    }

    /**
     * The banner and its container become visible only after an ad has loaded, and are hidden when
     * loading fails.
     */
    private void showGoogleAdsBanner()
    {
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //Banner ad visible on listener
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bottom_banner.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                bottom_banner.setVisibility(View.GONE);
                mAdView.setVisibility(View.GONE);
            }
        });

    }
}
