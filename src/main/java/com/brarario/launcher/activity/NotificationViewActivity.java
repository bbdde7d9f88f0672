/*
 * Shows the signed-in user's notifications as a paged list and opens a different screen for each
 * tapped row. onCreate wires the views and, when online, asks NotificationNetworkCallHandler for
 * the first page. The handler answers through onSuccessNotificationData or
 * onFailureNotificationData. Each successful page is appended to the static mNotificationList and
 * shown through setAdapter. Scrolling to the last row asks for the next page only when no request
 * is pending and the previous page was full. The fields startIndex, totalResults, firstTime and
 * isAlreadyHit carry the paging state between the request method, the callbacks and the scroll
 * listener.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brarario.launcher.R;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.adapter_and_fragments.adapter.NotificationAdapter;
import com.brarario.launcher.beans.GetNotificationsBean;
import com.brarario.launcher.beans.NotificationItemsBean;
import com.brarario.launcher.beans.NotificationTypeBean;
import com.brarario.launcher.beans.NotificationsCountBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.network.networkcallhandler.NotificationNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.NotificationNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationViewActivity extends VURollActivity implements NotificationNetworkCallbackHandler  {

    private Context context;
    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy only while
     * it still points to that instance.
     */
    public static Activity activity;
    /**
     * Last response received, kept so the success callback can read its error code and items after
     * storing it.
     */
    private static GetNotificationsBean getNotificationsBean;
    /**
     * Static list that every page is appended to; the item click handler indexes it by row
     * position, so its order must match the rows shown.
     */
    public static List<NotificationItemsBean> mNotificationList = new ArrayList<>();
    private Toolbar toolbar;
    private static ProgressDialog progressDialog;
    private NotificationNetworkCallHandler notificationNetworkCallHandler;
    private RelativeLayout mContentLayout;
    private LinearLayout mNoInternetView;
    private TextView mTryAgainBtn;
    private RelativeLayout mProgressBar_Lay;
    private ListView listView;
    private NotificationAdapter notificationAdapter;
    private RelativeLayout rl_more_results;
    private LinearLayout no_record_Layout;
    /**
     * Offset sent as startIndex, advanced by maxResults after each successful page: 0, then 10,
     * then 20.
     */
    private int startIndex = 0;
    /**
     * Page size sent with each request, and also the value totalResults must equal before another
     * page is fetched.
     */
    private int maxResults = 10;
    /**
     * Size of the most recent page, not a running total. It starts at 0, so the scroll listener
     * cannot fetch before a first full page arrives; a page of 7 against maxResults 10 ends
     * paging.
     */
    private int totalResults = 0;
    /**
     * True until the adapter is first attached. While true, request and response states use the
     * full-screen progress and no-internet views; after that, only the rl_more_results footer. It
     * stays true if the first page is empty.
     */
    private Boolean firstTime = true;
    /**
     * Set while a request is outstanding and cleared by both callbacks, so repeated onScroll calls
     * at the list end do not send duplicate requests.
     */
    private Boolean isAlreadyHit = false;

    // GOOGLE BANNER ADS
    private AdView mAdView;
    private LinearLayout bottom_banner;

    /**
     * Builds the screen, starts the first fetch and attaches the retry, paging and ad handlers.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_notification_setting);
        activity = this;
        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mContentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        mNoInternetView = (LinearLayout) findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) findViewById(R.id.rl_more_results);
        mProgressBar_Lay = (RelativeLayout) findViewById(R.id.progressBar_Lay);
        no_record_Layout = (LinearLayout) findViewById(R.id.no_commentsLay);


        // The activity passes itself so the handler's results come back through this class's
        // NotificationNetworkCallbackHandler methods.
        notificationNetworkCallHandler = new NotificationNetworkCallHandler(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, and any exception here is ignored so the screen
        // still opens without the up arrow.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {

        }
        setTitle(activity.getResources().getString(R.string.view_notification));

        listView = (ListView) findViewById(R.id.listView);

        // The list is static and can outlive an instance, so it is emptied before the first page
        // is appended to avoid showing stale rows.
        mNotificationList.clear();

        // Offline at start: only the no-internet view is shown and no request is sent until the
        // retry button is tapped.
        if (!Utils.isNetworkConnected(activity)) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mProgressBar_Lay.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
        } else {
            mNoInternetView.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);
            getNotificationData();
        }

        // Retry re-checks connectivity. On success it calls getNotificationData, which shows the
        // progress view itself while firstTime is still true.
        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isNetworkConnected(activity)) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                    mProgressBar_Lay.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    getNotificationData();
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is visible. On an empty list it is also true (0 + 0 ==
                // 0), but the totalResults check below stops any fetch then.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    if (!isAlreadyHit) {
                        // A full previous page, for example 10 of 10, suggests more may exist, so
                        // the footer spinner is shown and the next page requested. A shorter page
                        // hides the footer.
                        if (maxResults == totalResults) {
                            rl_more_results.setVisibility(View.VISIBLE);
                            getNotificationData();
                        } else {
                            rl_more_results.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });


        //GOOGLE ADS BANNER
        mAdView = (AdView) findViewById(R.id.admob);
        bottom_banner = (LinearLayout) findViewById(R.id.bottom_banner);
        // The banner is requested only when both the stored preference and the global switch for
        // this screen allow it.
        if (Preferences.isSmallBannerAdShow(context) && Global_Constants.SCREEN_PULL_NOTIFICATION) {
            showGoogleAdsBanner();
        }
    }

    /**
     * Releases the static state this instance put in place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static reference, so only a reference to
        // this instance is cleared.
        if (activity == this) {
            activity = null;
        }
        try {
            if (mNotificationList != null) {
                mNotificationList.clear();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the rows, or the empty-state layout when nothing has been loaded, and attaches the tap
     * routing.
     */
    private void setAdapter() {
        if (mNotificationList != null && mNotificationList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            no_record_Layout.setVisibility(View.GONE);
            // The adapter is built once, with only the context. Later pages just call
            // notifyDataSetChanged after the shared list has grown.
            if (firstTime) {
                notificationAdapter = new NotificationAdapter(
                        context);
                listView
                        .setAdapter(notificationAdapter);
                firstTime = false;
            } else {
                notificationAdapter.notifyDataSetChanged();
            }

            // The click listener is set again on every page load, replacing the previous one with
            // the same behaviour.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The notification type decides the destination. Matching ignores case, and a
                    // null or unrecognised type does nothing.
                    String mTypeStr = mNotificationList.get(position).getType();

                    // REDIRECT TO COMMENT SCREEN
                    if (mTypeStr != null
                            && mTypeStr.equalsIgnoreCase(
                            "comment")) {
                        Intent intent = new Intent(activity, CommentActivity.class);
                        intent.putExtra("classId", mNotificationList.get(position).getClassId());
                        activity.startActivity(intent);
                    }
                   // REDIRECT TO CONTENT DISPLAY SCREEN
                    else if (mTypeStr != null && (mTypeStr
                            .equalsIgnoreCase(
                                    "newcontent")
                            || mTypeStr
                            .equalsIgnoreCase(
                                    "categoryfollow")
                            ||
                            mTypeStr
                                    .equalsIgnoreCase(
                                            "like")
                            ||
                            mTypeStr
                                    .equalsIgnoreCase(
                                            "live")
                            ||
                            mTypeStr
                                    .equalsIgnoreCase(
                                            "rolls")
                            ||
                            mTypeStr
                                    .equalsIgnoreCase(
                                            "spam"))) {

                        // The target screen is chosen only when both genericType and contentType
                        // are present. Otherwise the generic content screen below opens without an
                        // interstitial flag.
                        if (mNotificationList.get(position).getGenericType() != null && mNotificationList.get(position).getContentType() != null) {
                            // "Videos" with "video" opens the video player. "Live Tv" with
                            // "streaming_video" opens the live player. Any other pair falls
                            // through to CategoryWiseContentActivity.
                            if (mNotificationList.get(position).getGenericType().equalsIgnoreCase("Videos") &&
                                    mNotificationList.get(position).getContentType().equalsIgnoreCase("video")) {

                                try {
                                    Intent intent = new Intent(activity, Videos_Content_Display_Free.class);
                                    Bundle bundle = new Bundle();
                                    // isNeedToShare is added only when the sender equals the
                                    // stored user name, ignoring case. For anyone else the key is
                                    // absent.
                                    if (mNotificationList.get(position).getSender() != null && mNotificationList.get(position).getSender().equalsIgnoreCase(Preferences.getUserName(activity))) {
                                        bundle.putBoolean("isNeedToShare", true);
                                    }
                                    bundle.putString("class_id", mNotificationList.get(position).getClassId());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } catch (Exception e) {

                                }

                            } else if (mNotificationList.get(position).getGenericType().equalsIgnoreCase("Live Tv") &&
                                    mNotificationList.get(position).getContentType().equalsIgnoreCase("streaming_video")) {
                                try {
                                    // The live-TV flag passed as is_fb_interstitial_on is read
                                    // from the videos pull-notification preference.
                                    boolean isLiveTvPullNotificationInterstitialOn = Preferences.getIsVideosPullNotificationInterstitialOn(NotificationViewActivity.this);
                                    Intent intent = new Intent(activity, LiveTv_Content_Display_Free.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("is_fb_interstitial_on", isLiveTvPullNotificationInterstitialOn);
                                    bundle.putString("class_id", mNotificationList.get(position).getClassId());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } catch (Exception e) {

                                }

                            } else {
                                // In this branch the same extra takes its value from the YouTube
                                // pull-notification preference.
                                boolean isFacebookPullNotificationInterstitialOn = Preferences.getIsYoutubePullNotificationInterstitialOn(NotificationViewActivity.this);
                                Intent intent = new Intent(activity, CategoryWiseContentActivity.class);
                                intent.putExtra("Api_Type", "content_api");
                                intent.putExtra("screen_name", "Content Screen");
                                intent.putExtra("class_id", mNotificationList.get(position).getClassId());
                                intent.putExtra("is_fb_interstitial_on", isFacebookPullNotificationInterstitialOn);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(activity, CategoryWiseContentActivity.class);
                            intent.putExtra("Api_Type", "content_api");
                            intent.putExtra("screen_name", "Content Screen");
                            intent.putExtra("class_id", mNotificationList.get(position).getClassId());
                            startActivity(intent);
                        }

                    }

                    // REDIRECT TO USER PROFILE SCREEN
                    else if (mTypeStr != null
                            && (mTypeStr
                            .equalsIgnoreCase(
                                    "userfollow") || mTypeStr
                            .equalsIgnoreCase(
                                    "fbfriend"))) {
                        // Follow and friend notifications reuse CategoryWiseContentActivity in
                        // profile mode, with the sender as the profile to load and follow state
                        // passed as "unKnown".
                        Intent intent = new Intent(activity, CategoryWiseContentActivity.class);
                        intent.putExtra("isFollwed", "unKnown");
                        intent.putExtra("user_name",
                                mNotificationList.get(position).getSender());
                        intent.putExtra("Api_Type", "my_profile_api");
                        intent.putExtra("screen_name", "User Profile Screen");
                        startActivity(intent);
                    }

                    // REDIRECT TO CONNECT ACCOUNT SCREEN
                    else if (mTypeStr != null
                            && (mTypeStr
                            .equalsIgnoreCase(
                                    "fbconnect"))) {
                        Intent intent = new Intent(activity, ConnectActivity.class);
                        startActivity(intent);
                    }

                    // REDIRECT TO WEB VIEW
                    else if (mTypeStr != null
                            && mTypeStr
                            .equalsIgnoreCase(
                                    "welcome")) {
                        // Welcome notifications open the FAQ page stored in preferences inside the
                        // in-app web view, titled from the FAQ string.
                        Intent intent = new Intent(NotificationViewActivity.this, WebViewActivity.class);
                        intent.putExtra("is_from_reg_page", true);
                        intent.putExtra("title", getString(R.string.faq));
                        intent.putExtra("url", Preferences.getFaqUrl(context));
                        startActivity(intent);

                    }

                    // REDIRECT TO BROWSER
                    else if (mTypeStr != null
                            && mTypeStr
                            .equalsIgnoreCase(
                                    "promotion")) {
                        // Promotions open hitUrl in whatever app handles ACTION_VIEW. A failure,
                        // such as a null URL or no matching app, is swallowed and the tap does
                        // nothing.
                        try {
                            Uri url = Uri.parse(mNotificationList.get(position)
                                    .getHitUrl());
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                                    url);
                            startActivity(viewIntent);
                        } catch (Exception e) {
                        }
                    }

                    // OPEN THE SCREEN WHOSE CLASS NAME IS GIVEN IN THE HIT URL
                    else if (mTypeStr != null
                            && mTypeStr
                            .equalsIgnoreCase(
                                    "screenName")) {
                        String hit_url = mNotificationList.get(position)
                                .getHitUrl();
                        // A null or empty hitUrl does nothing for a screenName notification.
                        if (hit_url == null || hit_url.equalsIgnoreCase("")) {

                        } else {
                            try {
                                // hitUrl must hold a fully qualified activity class name. An
                                // unknown name or a failed start is logged rather than thrown.
                                Class m = Class.forName(hit_url);
                                startActivity(new Intent(NotificationViewActivity.this,
                                        m));
                            } catch (Exception e) {
                                Log.e("Exception:", e.toString());
                            }

                        }
                    }
                }
            });

        } else {
            // No rows loaded, so the list is hidden and the empty-state layout shown instead.
            listView.setVisibility(View.GONE);
            no_record_Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks a request as pending before sending it so the scroll listener will not send another.
     * The full-screen progress view is shown only before the first page.
     */
    private void getNotificationData() {
        isAlreadyHit = true;
        if (firstTime) {
            mNoInternetView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.VISIBLE);

        }
         // The result arrives later in onSuccessNotificationData or onFailureNotificationData,
         // which clear isAlreadyHit.
         notificationNetworkCallHandler.getNotificationData(getRequestParamsForNotificationData());
    }

    /**
     * Builds the request parameters. All values are strings, so the second page sends startIndex
     * "10" and maxResults "10".
     */
    private HashMap<String, String> getRequestParamsForNotificationData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "getNotification");
        params.put("userName", Preferences.getUserName(context));
        params.put("startIndex", startIndex + "");
        params.put("maxResults", maxResults + "");
        params.put("secure", "true");
        return params;
    }


    /**
     * The toolbar's up arrow closes this screen and returns to the previous one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    // GOOGLE ADS BANNER CALL-BACK
    private void showGoogleAdsBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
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

    /**
     * Handles a completed page request: a non-null error code is treated like a failure, otherwise
     * the page is appended and the paging state advanced.
     */
    @Override
    public void onSuccessNotificationData(GetNotificationsBean getNotificationsBean) {
        try {
            this.getNotificationsBean = getNotificationsBean;

        } catch (Exception e) {

        }
        // On the first load an error code shows the no-internet view; on later pages it only hides
        // the footer spinner, keeping the rows already shown.
        if (this.getNotificationsBean.getErrorCode() != null) {
            if (firstTime) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
                mProgressBar_Lay.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
        } else {
            if (firstTime) {
                mProgressBar_Lay.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            // Rows are appended before setAdapter runs so the adapter sees the new items, either
            // when it is created or when notified.
            mNotificationList.addAll(this.getNotificationsBean.getNotification());
            setAdapter();
            // The page size becomes totalResults for the next scroll check, and startIndex moves
            // one page forward, from 0 to 10 for example.
            totalResults = this.getNotificationsBean.getNotification().size();
            startIndex = startIndex + maxResults;
        }
        // Cleared in both branches so a later scroll can fetch again, even after an error-code
        // response.
        isAlreadyHit = false;
    }

    /**
     * Same visible handling as an error-code response: full-screen error on the first load, footer
     * hidden on later pages. startIndex is left as it was.
     */
    @Override
    public void onFailureNotificationData(String errorMsg, Boolean status) {
        if (firstTime) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
            mProgressBar_Lay.setVisibility(View.GONE);
        } else {
            rl_more_results.setVisibility(View.GONE);
        }
        isAlreadyHit = false;

    }

    /**
     * Required by the callback interface; this screen does not request notification types, so the
     * result is ignored.
     */
    @Override
    public void onSuccessNotificationTypeData(NotificationTypeBean notificationTypeBean) {

    }

    /**
     * Interface method with no effect on this screen.
     */
    @Override
    public void onFailureNotificationTypeData(String errorMsg, Boolean status) {

    }

    /**
     * Required by the callback interface; notification counts are not used here, so this does
     * nothing.
     */
    @Override
    public void onSuccessNotificationCount(NotificationsCountBean notificationsCountBean) {

    }

    /**
     * Interface method with no effect on this screen.
     */
    @Override
    public void onFailureNotificationCount(String errorMsg, Boolean status) {

    }
}
