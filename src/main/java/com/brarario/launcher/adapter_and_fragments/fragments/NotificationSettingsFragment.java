/*
 * Builds a settings screen with a master switch for phone notifications, an auto-play switch and a
 * list of notification types loaded from the server. On creation it fetches the type list when
 * online. When offline it shows a no-internet view whose retry button repeats the check. The
 * fetched list is kept in a static field. The master switch's listener rewrites every item's block
 * flag and sends one block or unblock request for all type ids, while setMainToggle derives the
 * switch state back from the list. Views, dialogs, context and handlers are held in static fields
 * so the static request methods can reach them, and onDestroyView clears them.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.NotificationTypeAdapter;
import com.brarario.launcher.beans.GetNotificationsBean;
import com.brarario.launcher.beans.NotificationBlockUnBlockBean;
import com.brarario.launcher.beans.NotificationTypeBean;
import com.brarario.launcher.beans.NotificationTypeItemsBean;
import com.brarario.launcher.beans.NotificationsCountBean;
import com.brarario.launcher.network.networkcallhandler.BlockUnBlockNotificationNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.NotificationNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.BlockUnBlockNotificationNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.NotificationNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the results of both the notification-type request and the block and unblock requests;
 * the count and notification-data callbacks are left empty.
 */
public class NotificationSettingsFragment extends Fragment implements NotificationNetworkCallbackHandler, BlockUnBlockNotificationNetworkCallbackHandler {

    /**
     * Static so setMainToggle and other static members can reach the switches; they point at the
     * views of the most recently created instance until onDestroyView clears them.
     */
    public static SwitchCompat notificationOnPhoneSwitch, vuRollPicksSwitch, autoPlaySwitch;
    /**
     * Progress dialogs of the unblock and block requests; each is replaced on every request and
     * dismissed by that request's success or failure callback.
     */
    static ProgressDialog unblockNotificationDialog, blockNotificationDialog;
    static View rootView;
    ProgressDialog notificationTypeDialog;
    private NotificationNetworkCallHandler notificationNetworkCallHandler;
    private LinearLayout firstLayoutForToggle, secondLayoutForToggle;
    private ListView notificationTypeListView;
    private LinearLayout mNoInternetView;
    private RelativeLayout mContentLayout;
    private TextView mTryAgainBtn;
    private static Activity activity;
    private static Context context;
    private static BlockUnBlockNotificationNetworkCallHandler blockUnBlockNotificationNetworkCallHandler;
    private NotificationTypeAdapter notificationTypeAdapter;
    /**
     * Listener of the master switch, kept static so setMainToggle can detach it while setting the
     * switch in code and then reattach it.
     */
    public static CompoundButton.OnCheckedChangeListener mListener;
    /**
     * Type list shared by every instance; onSuccessNotificationTypeData replaces it with the
     * server response, and the master-switch listener and setMainToggle read it.
     */
    public static List<NotificationTypeItemsBean> mNotificationTypeList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle mSavedState) {

        rootView = inflater.inflate(R.layout.fragment_vuroll_profile_setting, container, false);
        context = getContext();
        notificationNetworkCallHandler = new NotificationNetworkCallHandler(this);
        blockUnBlockNotificationNetworkCallHandler = new BlockUnBlockNotificationNetworkCallHandler(this);
        autoPlaySwitch = rootView.findViewById(R.id.auto_play);
        vuRollPicksSwitch = rootView.findViewById(R.id.vuroll_pics_selector);
        notificationOnPhoneSwitch = rootView.findViewById(R.id.notification_on_phone_selector);
        notificationTypeListView = rootView.findViewById(R.id.notificationListView);
        mNoInternetView = rootView.findViewById(R.id.no_internet_view);
        mContentLayout = rootView.findViewById(R.id.contentLayout);
        mTryAgainBtn = rootView.findViewById(R.id.try_again_btn);
        firstLayoutForToggle = rootView.findViewById(R.id.firstLayoutForToggle);
        secondLayoutForToggle = rootView.findViewById(R.id.secondLayoutForToggle);
        activity = getActivity();
        context = getContext();

        // The listener is attached only at the end of this method, so this initial setChecked does
        // not write the preference back.
        autoPlaySwitch.setChecked(Preferences.isAutoPlay(context));
        // Both toggle rows stay hidden until setAdapter receives a non-empty type list.
        firstLayoutForToggle.setVisibility(View.GONE);
        secondLayoutForToggle.setVisibility(View.GONE);

        // Offline, only the no-internet view is shown. Online, the type request starts at once and
        // the content layout keeps its default visibility.
        if (!Utils.isNetworkConnected(activity)) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
        } else {
            mNoInternetView.setVisibility(View.GONE);
            getNotificationTypeData();
        }

        // Retry re-checks connectivity on each click and, when online, shows the content and
        // issues a fresh type request with a new progress dialog.
        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isNetworkConnected(activity)) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    mContentLayout.setVisibility(View.VISIBLE);
                    getNotificationTypeData();
                }
            }
        });

        // Turning the master switch on unblocks every type and turning it off blocks every type.
        // Each item gets block = !isChecked, the adapter is refreshed, and the types are joined
        // with commas, e.g. types 3, 5 and 9 give "3,5,9". Nothing happens while the list is
        // empty, and when offline the local flags change but no request is sent.
        mListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mNotificationTypeList != null && mNotificationTypeList.size() > 0) {
                    String commaSeparatedTypeIdString = "";
                    for (int i = 0; i < mNotificationTypeList.size(); i++) {
                        mNotificationTypeList.get(i).setBlock(String.valueOf(!isChecked));
                        if (null != notificationTypeAdapter)
                            notificationTypeAdapter.notifyDataSetChanged();
                        // The first type starts the string with no leading comma; each later one
                        // is appended after a comma.
                        if (commaSeparatedTypeIdString.equalsIgnoreCase("")) {
                            commaSeparatedTypeIdString = mNotificationTypeList.get(i).getType();
                        } else {
                            commaSeparatedTypeIdString = commaSeparatedTypeIdString + "," + mNotificationTypeList.get(i).getType();
                        }
                    }
                    if (isChecked) {
                        if (Utils.isNetworkConnected(activity))
                            hitForUnblockNotification(commaSeparatedTypeIdString);
                    } else {
                        if (Utils.isNetworkConnected(activity))
                            hitForBlockNotification(commaSeparatedTypeIdString);
                    }
                }
            }
        };


        // This listener is empty, so toggling this switch changes only its own checked state.
        vuRollPicksSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        autoPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Persists the choice immediately; onCreateView reads it back the next time the
                // view is created.
                Preferences.setAutoPlay(context, isChecked);
            }
        });

        notificationOnPhoneSwitch.setOnCheckedChangeListener(mListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The static fields may already belong to a newer instance of this fragment. They are
        // cleared only while rootView is still this instance's view, so a later instance's
        // references survive this one's teardown.
        if (rootView == getView()) {
            notificationOnPhoneSwitch = null;
            vuRollPicksSwitch = null;
            autoPlaySwitch = null;
            unblockNotificationDialog = null;
            blockNotificationDialog = null;
            rootView = null;
            activity = null;
            context = null;
            blockUnBlockNotificationNetworkCallHandler = null;
            mListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSuccessNotificationTypeData(NotificationTypeBean notificationTypeBean) {
        try {
            // A non-null error code shows the server message and keeps the current list and views
            // unchanged.
            if (notificationTypeBean.getErrorCode() != null) {
                Toast.makeText(activity, "getNotificationType Failed,MSG:-" + notificationTypeBean.getErrorMessage(), Toast.LENGTH_LONG).show();
            } else {
                // The list is replaced, not appended to, so each fetch shows only what the latest
                // response holds.
                mNotificationTypeList = notificationTypeBean.getNotification();
                setAdapter();
            }
            // The dialog is dismissed after either branch; any exception in this method is
            // swallowed.
            notificationTypeDialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onSuccessNotificationCount(NotificationsCountBean notificationsCountBean) {

    }

    @Override
    public void onSuccessNotificationData(GetNotificationsBean getNotificationsBean) {

    }


    @Override
    public void onFailureNotificationTypeData(String fallBackMessage, Boolean isShowToast) {
        try {
            // Failure only closes the progress dialog; the screen keeps whatever list it already
            // had.
            notificationTypeDialog.dismiss();
        } catch (Exception ignored) {

        }
    }


    @Override
    public void onFailureNotificationData(String fallBackMessage, Boolean isShowToast) {

    }

    @Override
    public void onFailureNotificationCount(String fallBackMessage, Boolean isShowToast) {

    }


    /**
     * Relies on the static context and rootView, so it works only between onCreateView and
     * onDestroyView of the current instance.
     */
    public static void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    //toggle state of mainToggle
    public static void setMainToggle() {
        // The switch reads on unless every type is blocked, because the loop stops at the first
        // unblocked item with state false. For flags "true","false","true" it stops at index 1, so
        // state is false and the switch is on. When every flag is "true", state ends true and the
        // switch is off. An empty list also leaves the switch on.
        Boolean state = false;
        if (mNotificationTypeList != null && mNotificationTypeList.size() > 0) {
            for (int i = 0; i < mNotificationTypeList.size(); i++) {
                // Boolean.valueOf gives true only for "true" in any case; null or any other text
                // counts as unblocked.
                state = Boolean.valueOf(mNotificationTypeList.get(i).getBlock());
                if (!state) {
                    break;
                }
            }
        }
        // Detaching the listener stops setChecked from firing mListener, which would otherwise
        // send a block or unblock request for every type.
        notificationOnPhoneSwitch.setOnCheckedChangeListener(null);
        notificationOnPhoneSwitch.setChecked(!state);
        notificationOnPhoneSwitch.setOnCheckedChangeListener(mListener);
    }


    private void setAdapter() {
        // A null or empty list hides the list view but leaves both toggle rows hidden, as
        // onCreateView set them.
        if (null != mNotificationTypeList && mNotificationTypeList.size() > 0) {
            firstLayoutForToggle.setVisibility(View.VISIBLE);
            secondLayoutForToggle.setVisibility(View.VISIBLE);
            notificationTypeListView.setVisibility(View.VISIBLE);
            // A new adapter is built on each successful fetch, and mListener refreshes whichever
            // one is current.
            notificationTypeAdapter = new NotificationTypeAdapter(context, activity);
            notificationTypeListView.setAdapter(notificationTypeAdapter);
            // The list gets an explicit height covering all rows, so every row is laid out at once
            // instead of scrolling inside the list's own bounds.
            setListViewHeightBasedOnItems(notificationTypeListView);
            setMainToggle();
        } else {
            notificationTypeListView.setVisibility(View.GONE);
        }
    }

    /**
     * Measures every row through the adapter and sets the list's layout height to their sum plus
     * the dividers. For example, three 48 px rows with a 2 px divider give 144 + 2 × 2 = 148 px.
     * Returns false and changes nothing when the list has no adapter.
     */
    private boolean setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                // measure(0, 0) passes an UNSPECIFIED spec for both dimensions, so each row
                // reports its natural height.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }

    private void getNotificationTypeData() {
        // A new dialog is created for each fetch, and the callbacks dismiss only the latest one.
        notificationTypeDialog = CustomProgressDialog.createProgressDialog(activity);
        notificationTypeDialog.show();
        notificationNetworkCallHandler.getNotificationTypeData(getRequestParamsForNotificationTypeData());
    }

    private HashMap<String, String> getRequestParamsForNotificationTypeData() {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("action", "getNotificationType");
        requestParams.put("userName", Preferences.getUserName(getContext()));
        return requestParams;
    }

    // Hit Un_Block Notification API
    public static void hitForUnblockNotification(String typeIds) {
        // Static and driven by static fields, so it can run without a fragment reference but needs
        // onCreateView to have set activity and the handler first. typeIds is a comma-separated
        // list such as "3,5,9".
        unblockNotificationDialog = CustomProgressDialog.createProgressDialog(activity);
        unblockNotificationDialog.show();
        blockUnBlockNotificationNetworkCallHandler.unBlockNotification(getRequestParamsForUnblockNotification(typeIds));
    }

    private static HashMap<String, String> getRequestParamsForUnblockNotification(String typeIds) {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("action", "unBlockNotification");
        requestParams.put("userName", Preferences.getUserName(context));
        // All ids travel in one request instead of one request per id.
        requestParams.put("type", typeIds);
        return requestParams;
    }

    // Hit Block Notification API
    public static void hitForBlockNotification(String typeIds) {
        // Same flow as the unblock request, with its own dialog field and action.
        blockNotificationDialog = CustomProgressDialog.createProgressDialog(activity);
        blockNotificationDialog.show();
        blockUnBlockNotificationNetworkCallHandler.blockNotification(getRequestParamsForBlockNotification(typeIds));
    }

    private static HashMap<String, String> getRequestParamsForBlockNotification(String typeIds) {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("action", "blockNotification");
        requestParams.put("userName", Preferences.getUserName(context));
        requestParams.put("type", typeIds);
        return requestParams;
    }

    @Override
    public void onSuccessUnblockNotification(NotificationBlockUnBlockBean unBlockNotificationBean) {
        try {
            if (unBlockNotificationBean.getErrorCode() != null) {
                Toast.makeText(activity, "unBlockNotification Failed,MSG:-" + unBlockNotificationBean.getErrorMessage(), Toast.LENGTH_LONG).show();
            } else {
                // Only a status of "1" counts as success; a null or any other status shows the
                // failure toast.
                if (unBlockNotificationBean.getStatus() != null && unBlockNotificationBean.getStatus().equalsIgnoreCase("1")) {
                    Toast.makeText(activity, "unBlockNotification success", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "unBlockNotification failed", Toast.LENGTH_LONG).show();
                }
            }
            unblockNotificationDialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onFailureUnblockNotification(String fallBackMessage, Boolean isShowToast) {
        try {
            unblockNotificationDialog.dismiss();
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onSuccessBlockNotification(NotificationBlockUnBlockBean blockNotificationBean) {
        try {
            if (blockNotificationBean.getErrorCode() != null) {
                Toast.makeText(activity, "blockNotification Failed,MSG:-" + blockNotificationBean.getErrorMessage(), Toast.LENGTH_LONG).show();
            } else {
                // As in the unblock callback, only status "1" counts as success.
                if (blockNotificationBean.getStatus() != null && blockNotificationBean.getStatus().equalsIgnoreCase("1")) {
                    Toast.makeText(activity, "BlockNotification success", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "BlockNotification failed", Toast.LENGTH_LONG).show();
                }
            }
            blockNotificationDialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onFailureBlockNotification(String fallBackMessage, Boolean isShowToast) {
        try {
            blockNotificationDialog.dismiss();
        } catch (Exception ignored) {

        }
    }

}
