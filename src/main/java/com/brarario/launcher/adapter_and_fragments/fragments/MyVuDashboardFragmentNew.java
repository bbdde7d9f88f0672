/*
 * Shows the signed-in user's dashboard: a paged list of their uploaded contents with a profile and
 * stats header, or a login prompt when the user is not registered. onCreateView wires the views
 * and then either requests the first page through HomeScreenNetworkCallHandler or rebinds contents
 * already held in the static myContentsList. Responses come back in onSuccessDashboardAPI and
 * onFailureDashboardAPI, which append pages, update the paging counters and switch between the
 * list, header-only and no-internet views. Static fields such as the list, adapter, bean, ListView
 * and progress dialog outlive one fragment instance, and the static updateWallet lets other code
 * refresh the shown balance. Deletion runs from hitForDeleteContentApi to onSuccessDeleteContent,
 * which removes the row at the same position.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarario.launcher.R;
import com.brarario.launcher.activity.CategoryWiseContentActivity;
import com.brarario.launcher.activity.EditProfileActivity;
import com.brarario.launcher.activity.FollowersActivity;
import com.brarario.launcher.activity.FollowingActivity;
import com.brarario.launcher.activity.LoginActivity;
import com.brarario.launcher.activity.MainActivity;
import com.brarario.launcher.activity.MyWalletActivity;
import com.brarario.launcher.activity.SignUpActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.adapter_and_fragments.adapter.MyDashBoardContentsAdapterNew;
import com.brarario.launcher.beans.DeleteContentBean;
import com.brarario.launcher.beans.DiscoverBean;
import com.brarario.launcher.beans.HomeBean;
import com.brarario.launcher.beans.HomeGalleryBean;
import com.brarario.launcher.beans.MyDashBoardBean;
import com.brarario.launcher.beans.MyDashBoardContentsItemBean;
import com.brarario.launcher.beans.PromotedContentBean;
import com.brarario.launcher.interfaces.UpdateUINotifier;
import com.brarario.launcher.network.networkcallhandler.HomeScreenNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.HomeScreenNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as a HomeScreenNetworkCallbackHandler, but only the dashboard and delete-content callbacks
 * do any work. Registering as an UpdateUINotifier in onCreateView lets the application ask it to
 * reload the profile picture, and onDestroy removes that registration.
 */
public class MyVuDashboardFragmentNew extends Fragment implements HomeScreenNetworkCallbackHandler, UpdateUINotifier {

    private static final String TAG = "Fragment Test3";

    /**
     * Static, so the loaded pages survive the destruction of the view and a later onCreateView can
     * rebind them without a new request. The adapter is rebuilt only when firstTime is true.
     */
    public static MyDashBoardContentsAdapterNew myDashBoardContentsAdapterNew;
    public static List<MyDashBoardContentsItemBean> myContentsList = new ArrayList<>();
    /**
     * Set from getContext in each onCreateView. The click handlers, the delete dialog and the
     * toasts all use it.
     */
    static Context context;
    /**
     * Static so that the static updateWallet can write the balance into it without a fragment
     * instance.
     */
    private static TextView dasTotalEarning;
    /**
     * firstTime is static, and a new view and onStop reset it. The next setAdapter call then builds
     * a fresh adapter for the newly inflated ListView instead of notifying one bound to the old view.
     */
    private static Boolean firstTime = true;
    /**
     * Set to true when a dashboard request starts and cleared by both dashboard callbacks. The
     * scroll listener will not start another page load while it is true.
     */
    public static boolean isAlreadyHit = false;
    /**
     * Holds the latest dashboard response, including error responses. The header branch of
     * setAdapter, the following and followers handlers, and updateWallet all read it, so each of
     * them needs at least one response to have arrived first.
     */
    public static MyDashBoardBean myDashBoardBean;
    /**
     * Copied from each successful response and also saved to preferences.
     */
    public static String totalEarnings = "";
    private static ListView mListView;
    /**
     * Reset to null in onCreateView, so hitForDeleteContentApi builds a new dialog from the
     * current context.
     */
    private static ProgressDialog progressDialog;
    LinearLayout mNoInternetView;
    private ScrollView headerViewOnly;
    private RelativeLayout mContentLayout, loginLayout, rl_more_results;
    private ProgressBar mProgressBar;
    private TextView mTryAgainBtn, txtTotalEarnings, dasFollowers, dasTotal_vus, dasTotalRolls, dailyRedeemLimit, dasFollowing, dasUserName, txtVuCount, txtRollsCount, txtRedeem, txtViewProfile;
    private CircleImageView dasUserProfilePic;
    private Button btnLogin, btnSignUp, start_upload;
    private ImageView imageProfileCover;
    private CircleImageView imageProfile;
    private LinearLayout dasEdit_Profile_lay,dasHow_to_earn_lay, dasFollowersLay, dasFollowingLay, dasWallet_layout;

    private HomeScreenNetworkCallHandler homeScreenNetworkCallHandler;
    /**
     * startIndex is the offset of the next page and grows by maxResults after each non-empty page,
     * while totalResults is the size of the last page. For example, a first page of 10 items gives
     * totalResults 10 and startIndex 10, so the next load asks for startIndex 10. A following page
     * of 7 sets totalResults to 7, which no longer equals maxResults, so paging stops.
     */
    private int startIndex = 0, maxResults = 10, totalResults = 0;
    /**
     * Read from preferences in onCreateView. While it is true, the next non-empty page replaces
     * the list instead of being appended to it.
     */
    private Boolean isNeedToRefreshList = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_my_vu_dasshboard_new, container, false);
        homeScreenNetworkCallHandler = new HomeScreenNetworkCallHandler(this);
        // Paired with removeUpdateUINotifier in onDestroy, not in onDestroyView.
        VURollApplication.getInstance().addUpdateUINotifier(this);

        mListView = (ListView) view.findViewById(R.id.list_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        headerViewOnly = (ScrollView) view.findViewById(R.id.headerViewOnly);
        mContentLayout = (RelativeLayout) view.findViewById(R.id.contentLayout);
        mNoInternetView = (LinearLayout) view.findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) view.findViewById(R.id.try_again_btn);
        rl_more_results = (RelativeLayout) view.findViewById(R.id.rl_more_results);
        dasWallet_layout = (LinearLayout) view.findViewById(R.id.wallet_layout);
        dasEdit_Profile_lay = (LinearLayout) view.findViewById(R.id.edit_profile_lay);

        dasUserName = (TextView) view.findViewById(R.id.username);
        dasTotal_vus = (TextView) view.findViewById(R.id.total_vus);
        dasTotalRolls = (TextView) view.findViewById(R.id.total_rolls);
        dasTotalEarning = (TextView) view.findViewById(R.id.total_earning);
        dasFollowing = (TextView) view.findViewById(R.id.txtFollowing);
        dasHow_to_earn_lay = (LinearLayout) view.findViewById(R.id.how_to_earn_lay);
        dailyRedeemLimit = (TextView) view.findViewById(R.id.dailyRedeemLimit);
        dasFollowers = (TextView) view.findViewById(R.id.txtFollowers);
        dasUserProfilePic = (CircleImageView) view.findViewById(R.id.my_dash_profile_image);
        dasFollowingLay = (LinearLayout) view.findViewById(R.id.following_layout);
        dasFollowersLay = (LinearLayout) view.findViewById(R.id.followers_layout);

        loginLayout = (RelativeLayout) view.findViewById(R.id.loginLayout);
        btnLogin = (Button) view.findViewById(R.id.loginButton);
        btnSignUp = (Button) view.findViewById(R.id.signupButton);
        start_upload = (Button) view.findViewById(R.id.start_upload);
        context = getContext();
        progressDialog = null;
        firstTime = true;
        // A refresh is wanted exactly when the stored isNewContentPublished preference reads
        // true.
        isNeedToRefreshList = Preferences.isNewContentPublished(VURollApplication.getMainActivity());
        /**
         * Verifying if user is logged In or not
         */
        if (Preferences.isUserRegistered(VURollApplication.getMainActivity())) {
            loginLayout.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
            // Offline: the no-internet view replaces the content, and the try-again button repeats
            // the check.
            if (!Utils.isNetworkConnected(getActivity())) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
            } else {
                mNoInternetView.setVisibility(View.GONE);
                // No cached contents, so the first page is requested.
                if (myContentsList.size() <= 0) {
                    getDashBoardData();
                } else {
                    // A refresh resets the paging so that page zero is fetched again. The old rows
                    // are only cleared in onSuccessDashboardAPI, once that page comes back with
                    // contents.
                    if (isNeedToRefreshList) {
                        startIndex = 0;
                        maxResults = 10;
                        totalResults = 0;
                        firstTime = true;
                        getDashBoardData();
                    } else {
                        // Cached contents and no refresh wanted: they are bound to the new
                        // ListView without any request.
                        setAdapter();
                    }
                }
            }
        } else {
            // Not registered: only the login and sign-up prompt is shown.
            loginLayout.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
        }

        // Repeats the network check and loading choice from onCreateView without the refresh
        // branch, and makes the content layout visible again on success.
        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isNetworkConnected(getActivity())) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    mContentLayout.setVisibility(View.VISIBLE);
                    if (myContentsList.size() <= 0) {
                        getDashBoardData();
                    } else {
                        setAdapter();
                    }
                }

            }
        });

        dasWallet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wallet opens only for a verified mobile number. Otherwise the application
                // runs its own verification check.
                if (Preferences.isMobileVerified(VURollApplication.getMainActivity())){
                    Intent intent = new Intent(VURollApplication.getMainActivity(), MyWalletActivity.class);
                    context.startActivity(intent);
                } else {
                    VURollApplication.hitForCheckMobileNumberVerified(VURollApplication.getMainActivity());
                }
            }
        });

        dasEdit_Profile_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, EditProfileActivity.class);
                i.putExtra("tab_pos", 0);
                context.startActivity(i);
            }
        });

        // The username and the profile picture both open the user's own profile screen with the
        // same extras.
        dasUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CategoryWiseContentActivity.class);
                intent.putExtra("user_name", Preferences.getUserName(context));
                intent.putExtra("Api_Type", "my_profile_api");
                intent.putExtra("screen_name", "Own Profile Screen");
                context.startActivity(intent);
            }
        });
        dasUserProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, CategoryWiseContentActivity.class);
                i.putExtra("user_name", Preferences.getUserName(context));
                i.putExtra("Api_Type", "my_profile_api");
                i.putExtra("screen_name", "Own Profile Screen");
                context.startActivity(i);
            }
        });
        dasFollowingLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The following list opens only when the count is not "0". myDashBoardBean must
                // already hold a response here.
                if (!myDashBoardBean.getFollowing().equalsIgnoreCase("0")) {
                    Intent i = new Intent(context, FollowingActivity.class);
                    i.putExtra("profileUserName", myDashBoardBean.getUserName());
                    context.startActivity(i);
                }
            }
        });
        dasFollowersLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the following layout: a count of "0" makes the tap do nothing.
                if (!myDashBoardBean.getFollowers().equalsIgnoreCase("0")) {
                    Intent i = new Intent(context, FollowersActivity.class);
                    i.putExtra("profileUserName", myDashBoardBean.getUserName());
                    context.startActivity(i);
                }
            }
        });
        dasHow_to_earn_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds a dialog that cannot be cancelled and shows the stored rules-to-earn
                    // message. Any exception while building or showing it is ignored.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(false);
                    builder.setMessage(Preferences.getRulesToEarnMessage(VURollApplication.getMainActivity()));
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } catch (Exception e){

                }

            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VURollApplication.getMainActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VURollApplication.getMainActivity(), SignUpActivity.class);
                startActivity(intent);
            }
        });
        start_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the upload flow through the static call on MainActivity.
                MainActivity.captureVideosInitialization(false);
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll event. The condition holds when the last item is visible
                // and no request is pending. For example, 10 items with 6 as the first visible and
                // 4 visible gives 6 + 4 = 10. Because totalResults starts at 0, an empty list
                // never loads from here.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && !isAlreadyHit) {
                    // End of the list reached: load the next page only if the last page was full
                    if ((maxResults == totalResults)) {
                        // The "more results" footer stays visible while the next page loads. When
                        // offline, it is hidden and no request is made.
                        if (Utils.isNetworkConnected(getActivity())) {
                            rl_more_results.setVisibility(View.VISIBLE);
                            getDashBoardData();
                        } else {
                            rl_more_results.setVisibility(View.GONE);
                        }

                    } else {
                        rl_more_results.setVisibility(View.GONE);
                    }
                }
            }
        });


        return view;
    }

    /**
     * With contents, it shows the list and either binds a new adapter (firstTime) or notifies the
     * existing one. With an empty list, it shows the header-only scroll view filled from
     * myDashBoardBean, which must not be null.
     */
    private void setAdapter() {
        if (myContentsList != null && myContentsList.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            if (firstTime) {
                myDashBoardContentsAdapterNew = new MyDashBoardContentsAdapterNew(context, this);
                mListView.setAdapter(myDashBoardContentsAdapterNew);
                firstTime = false;
            } else {
                myDashBoardContentsAdapterNew.notifyDataSetChanged();
            }
        } else {
            headerViewOnly.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            dasUserName.setText(myDashBoardBean.getUserName());
            dasFollowing.setText(myDashBoardBean.getFollowing());
            dailyRedeemLimit.setText("" + Preferences.getDailyRedeemLimit(VURollApplication.getMainActivity()));
            dasFollowers.setText(myDashBoardBean.getFollowers());
            dasTotal_vus.setText(myDashBoardBean.getVu());
            dasTotalRolls.setText(myDashBoardBean.getRolls());
            dasTotalEarning.setText(VURollApplication.getMainActivity().getResources().getString(R.string.txt_rs) + " " + myDashBoardBean.getWallet());
            try {
                // The list is empty in this branch, so updateWallet takes its else path: it sets
                // the earnings text again, stores the balance and tells MainActivity. Any
                // exception is ignored.
                updateWallet(myDashBoardBean.getWallet());
            } catch (Exception e) {

            }
            // The picture skips both Glide's disk and memory caches, so each load fetches the URL
            // again. On failure it falls back to ugc_handler.
            Glide.with(VURollApplication.getInstance()).load(myDashBoardBean.getWapIconUrl())
                    .apply(new RequestOptions().error(R.drawable.ugc_handler).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(dasUserProfilePic);

        }
    }

    /**
     * Static entry point for refreshing the balance. With contents loaded, it stores the value in
     * myDashBoardBean and preferences and notifies the adapter. Otherwise it writes directly into
     * dasTotalEarning. Both paths then tell MainActivity, and any exception there is ignored.
     */
    public static void updateWallet(String wallet) {
        if (myContentsList != null && myContentsList.size() > 0) {
            myDashBoardBean.setWallet(wallet);
            Preferences.setWalletBalance(VURollApplication.getInstance(), wallet);
            if (myDashBoardContentsAdapterNew != null) {
                myDashBoardContentsAdapterNew.notifyDataSetChanged();
            }
        } else {
            dasTotalEarning.setText(VURollApplication.getMainActivity().getResources().getString(R.string.txt_rs) + wallet);
            Preferences.setWalletBalance(VURollApplication.getInstance(), wallet);
        }

        try {
            MainActivity.walletBalanceChanged(wallet);
        } catch (Exception ee) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        firstTime = true;

    }

    /**
     * Marks a request as pending before sending it. The spinner appears only on a first load into
     * an empty list. Later pages rely on the footer shown by the scroll listener instead.
     */
    private void getDashBoardData() {
        isAlreadyHit = true;
        if (myContentsList != null && myContentsList.size() == 0) {
            mNoInternetView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
        homeScreenNetworkCallHandler.getVuDashboardData(getRequestParams());
    }

    /**
     * The paging values are sent as strings. For example, the second page of ten sends startIndex
     * "10" and maxResults "10".
     */
    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "myDashBoard");
        params.put("userName", Preferences.getUserName(context));
        params.put("startIndex", startIndex + "");
        params.put("maxResults", maxResults + "");
        params.put("secure", "true");
        return params;
    }

    /**
     * The progress dialog is created once per view and reused after that. Any error while showing
     * it is ignored, so the delete request is still sent. pos travels with the request and comes
     * back in the callback.
     */
    public void hitForDeleteContentApi(int pos) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(context);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {

        }
        // pos is passed through to onSuccessDeleteContent, which removes that row.
        homeScreenNetworkCallHandler.DeleteContent(getRequestParamsForDeleteContentAPI(pos), pos);
    }

    /**
     * pos must be a valid index into myContentsList, because the content id is read from that
     * item.
     */
    private HashMap<String, String> getRequestParamsForDeleteContentAPI(int pos) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "deleteContent");
        params.put("cId", myContentsList.get(pos).getClassId());
        params.put("userName", Preferences.getUserName(VURollApplication.getMainActivity()));
        return params;
    }

    /**
     * Locks the host activity to portrait whenever this page becomes visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onSuccessDashboardAPI(MyDashBoardBean myDashBoardBean) {
        try {
            // This assignment writes the static field, so every reader of myDashBoardBean sees
            // this response.
            this.myDashBoardBean = myDashBoardBean;
            // A response carrying an error code shows the no-internet view on a first load. On a
            // later page, it only hides the footer and keeps the existing rows.
            if (this.myDashBoardBean.getErrorCode() != null) {
                if (myContentsList != null && myContentsList.size() == 0) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                } else {
                    rl_more_results.setVisibility(View.GONE);
                }
            } else {
                // Wallet balance and total earnings are saved to preferences on every response
                // without an error.
                totalEarnings = this.myDashBoardBean.getTotalEarnings();
                String walletBalance = this.myDashBoardBean.getWallet();
                Preferences.setWalletBalance(VURollApplication.getInstance(), walletBalance);
                Preferences.setTotalEarning(VURollApplication.getInstance(), totalEarnings);

                if (this.myDashBoardBean.getContents() != null && this.myDashBoardBean.getContents().size() > 0) {

                    // Clearing happens only here, after a non-empty page has arrived. The
                    // preference is reset so that later views do not refresh again.
                    if (isNeedToRefreshList) {
                        myContentsList.clear();
                        isNeedToRefreshList = false;
                        Preferences.setNewContentPublished(VURollApplication.getMainActivity(), false);
                    }

                    // The rows are appended before setAdapter so the list shows them. The paging
                    // counters are then updated from this page's size.
                    myContentsList.addAll(this.myDashBoardBean.getContents());
                    setAdapter();
                    totalResults = this.myDashBoardBean.getContents().size();
                    startIndex += maxResults;
                } else {
                    // An empty contents page leaves startIndex unchanged and ends the paging.
                    totalResults = 0;
                }
            }

            // The list is still empty after this response, so the header-only view is filled from
            // the bean instead of showing the list.
            if (myContentsList != null && myContentsList.size() == 0) {
                mProgressBar.setVisibility(View.GONE);
                headerViewOnly.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                dasUserName.setText(this.myDashBoardBean.getUserName());
                dasFollowing.setText(this.myDashBoardBean.getFollowing());
                dasFollowers.setText(this.myDashBoardBean.getFollowers());
                dailyRedeemLimit.setText("" + Preferences.getDailyRedeemLimit(VURollApplication.getMainActivity()));
                dasTotal_vus.setText(this.myDashBoardBean.getVu());
                dasTotalRolls.setText(this.myDashBoardBean.getRolls());
                String walletAmount = VURollApplication.getMainActivity().getResources().getString(R.string.txt_rs) + " " + this.myDashBoardBean.getWallet();
                dasTotalEarning.setText(walletAmount);
                try {
                    updateWallet(this.myDashBoardBean.getWallet());
                } catch (Exception e) {

                }
                Glide.with(VURollApplication.getInstance()).load(this.myDashBoardBean.getWapIconUrl())
                        .apply(new RequestOptions().error(R.drawable.ugc_handler).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(dasUserProfilePic);

            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            mProgressBar.setVisibility(View.GONE);
            // Cleared so that scrolling to the end can request the next page.
            isAlreadyHit = false;
        } catch (Resources.NotFoundException nfe) {

        }

    }

    /**
     * On a first load, the failure shows the no-internet view. Otherwise it only hides the footer
     * and keeps the loaded rows. Clearing isAlreadyHit lets a later scroll try again.
     */
    @Override
    public void onFailureDashboardAPI(String errorMessage, Boolean isNetworkError) {
        try {
            if (myContentsList != null && myContentsList.size() == 0) {
                mNoInternetView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
            } else {
                rl_more_results.setVisibility(View.GONE);
            }
            isAlreadyHit = false;
        } catch (Exception e) {

        }

    }

    /**
     * On "success", it removes the row at pos and notifies the adapter. If that leaves the list
     * empty, setAdapter switches to the header-only view. The progress dialog is dismissed after a
     * handled result.
     */
    @Override
    public void onSuccessDeleteContent(DeleteContentBean deleteContentBean, int pos) {
        try {
            if (deleteContentBean.getErrorCode() != null) {
                Toast.makeText(context, "Content not deleted.Try again", Toast.LENGTH_LONG).show();
            } else {
                if (deleteContentBean.getResult().equalsIgnoreCase("success")) {
                    myContentsList.remove(pos);
                    myDashBoardContentsAdapterNew.notifyDataSetChanged();
                    if (myContentsList.size() == 0) {
                        setAdapter();
                    }
                    Toast.makeText(context, "Content deleted successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Content not deleted.Try again", Toast.LENGTH_LONG).show();
                }
            }
            progressDialog.dismiss();
        } catch (Exception e) {

        }

    }

    /**
     * The callbacks for featured, talent, live TV, discover, promoted and home screen data are
     * left empty, because this class only calls getVuDashboardData and DeleteContent.
     */
    @Override
    public void onSuccessFeaturedAPI(HomeGalleryBean homeGalleryBean) {

    }

    @Override
    public void onFailureFeaturedAPI(String errorMessage, Boolean isNetworkError) {

    }

    @Override
    public void onSuccessTalentAPI(HomeGalleryBean talentGalleryBean) {

    }

    @Override
    public void onFailureTalentAPI(String errorMessage, Boolean isNetworkError) {

    }

    /**
     * A failed delete only dismisses the dialog, and the list stays unchanged.
     */
    @Override
    public void onFailureDeleteContent(String errorMessage, Boolean isNetworkError) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {

        }

    }

    @Override
    public void onSuccessLiveTVAPI(HomeGalleryBean galleryBean) {

    }

    @Override
    public void onSuccessDiscoverAPI(DiscoverBean discoverBean) {

    }

    @Override
    public void onFailureDiscoverAPI(String errorMessage, Boolean isNetworkError) {

    }

    @Override
    public void onFailureLiveTVAPI(String errorMessage, Boolean isNetworkError) {

    }

    @Override
    public void onSuccessPromotedContentBannerData(PromotedContentBean promotedContentBean) {

    }

    @Override
    public void onFailurePromotedContentBannerData(String errorMessage, Boolean isNetworkError) {

    }

    /**
     * Only the profile picture is reloaded, from the last response's URL. Any exception, such as
     * no response yet, is ignored.
     */
    @Override
    public void UpdateProfilePictureAndPoints() {
        try {
            Glide.with(VURollApplication.getInstance()).load(myDashBoardBean.getWapIconUrl())
                    .apply(new RequestOptions().error(R.drawable.ugc_handler).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(dasUserProfilePic);
        } catch (Exception e) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreateView.
        VURollApplication.getInstance().removeUpdateUINotifier(this);
    }

    @Override
    public void onSuccessHomeScreenApi(HomeBean homeBean) {

    }

    @Override
    public void onFailureHomeScreenApi(String errorMessage, Boolean isNetworkError) {

    }

}
