/*
 * Lets the user pick content categories from selectable tags and saves the choice. Category names
 * and ids come from pipe-separated strings in Preferences and form two parallel arrays. Previously
 * chosen ids are preselected: registered users get them from the server through a
 * getuserpreferences request, others from local preferences. Saving needs at least three tags;
 * their ids are joined with commas and either stored locally or sent as setuserpreferences, after
 * which MainActivity is started and this activity finished. Server replies arrive through the
 * PreferredCatNetworkCallbackHandler methods.
 */
package com.brarario.launcher.adapter_and_fragments.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.MainActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.SetPreferencesBean;
import com.brarario.launcher.network.networkcallhandler.PreferredCatNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.PreferredCatNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SetPreferencesFragment extends Fragment implements PreferredCatNetworkCallbackHandler {
    View rootView;
    private CardView mSelectCatLayout;
    /**
     * Category names and ids, parallel arrays where position i in one matches position i in the
     * other.
     */
    String[] mCategoriesListString;
    String[] mCategoriesIDListString;
    TagFlowLayout category_flowlayout;
    private Context context;
    private Button buttonSave;
    String selectedCategoriesId = "";
    /**
     * Comma-separated ids chosen earlier, used only to preselect tags.
     */
    String oldSelectedCategoriesId = "";
    Dialog dialog;
    private ProgressBar mCateProgressBar;
    LinearLayout mNoInternetView;
    TextView mTryAgainBtn;
    RelativeLayout mCatLayout;
    private PreferredCatNetworkCallHandler preferredCatNetworkCallHandler;
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.edit_selected_category_fragment, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        context = getContext();
        dialog = new Dialog(context);
        mSelectCatLayout = (CardView) rootView.findViewById(R.id.select_cat_layout_card);
        mCateProgressBar = rootView.findViewById(R.id.cat_progressBar);
        category_flowlayout = (TagFlowLayout) rootView.findViewById(R.id.category_flowlayout);
        buttonSave = (Button) rootView.findViewById(R.id.buttonSave);
        mNoInternetView = rootView.findViewById(R.id.no_internet_view);
        mTryAgainBtn = rootView.findViewById(R.id.try_again_btn);
        mCatLayout = rootView.findViewById(R.id.categoryRL);
        preferredCatNetworkCallHandler = new PreferredCatNetworkCallHandler(this);

        buttonSave.setText(R.string.save);

        selectNewsCategories();
        setPaddindAndMargin();
        return rootView;
    }

    /**
     * Does nothing until getCategories has filled the arrays. Each name becomes a tag view
     * inflated from R.layout.textview.
     */
    private void showNewsCategories() {
        if (mCategoriesListString != null) {
            mSelectCatLayout.setVisibility(View.VISIBLE);
            final LayoutInflater mInflater = LayoutInflater.from(context);
            TagAdapter<String> adapter = new TagAdapter<String>(mCategoriesListString) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.textview, category_flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            };
            category_flowlayout.setAdapter(adapter);
            Set<Integer> mDefaultSelectedCategories = new HashSet<>();
            // Names and ids are parallel arrays, so tag position i maps to id i. A tag is
            // preselected when its id is one of the comma-separated ids of the previous selection.
            for (int i = 0; i < mCategoriesIDListString.length; i++) {
                if (Arrays.asList(oldSelectedCategoriesId.split(",")).contains(mCategoriesIDListString[i])) {
                    mDefaultSelectedCategories.add(i);
                }

            }
            adapter.setSelectedList(mDefaultSelectedCategories);
        }
    }

    private void setPaddindAndMargin() {

        float dpi = getResources().getDisplayMetrics().density;
    }

    /**
     * Loads the categories and wires both buttons. Save shows a different message for 0, 1 or 2
     * selected tags and proceeds only at three or more. Registered users save to the server,
     * others save locally.
     */
    private void selectNewsCategories() {

        getCategoriesData();

        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCategoriesData();
            }
        });

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Set<Integer> selectPosition = category_flowlayout.getSelectedList();
                    if (selectPosition.size() == 0) {
                        Toast.makeText(context, context.getResources().getString(R.string.TOAST_PLEASE_SELECT_ATLEAST_3_OPTIONS), Toast.LENGTH_LONG).show();
                    } else if (selectPosition.size() == 1) {
                        Toast.makeText(context, context.getResources().getString(R.string.TOAST_PLEASE_SELECT_2_MORE_OPTIONS), Toast.LENGTH_LONG).show();
                    } else if (selectPosition.size() == 2) {
                        Toast.makeText(context, context.getResources().getString(R.string.TOAST_PLEASE_SELECT_1_MORE_OPTION), Toast.LENGTH_LONG).show();
                    } else if (Preferences.isUserRegistered(context)) {
                        setUserSelectedCategories();
                    } else {
                        setUserSelectedCategoriesInApp();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        });
    }


    /**
     * Offline shows the retry view. Online, registered users first fetch their saved ids from the
     * server and reach getCategories in the callback; others read their ids locally and build the
     * tags at once.
     */
    void getCategoriesData() {
        if (Utils.isNetworkConnected(getActivity())) {
            mNoInternetView.setVisibility(View.GONE);
            mCatLayout.setVisibility(View.VISIBLE);
            mCateProgressBar.setVisibility(View.VISIBLE);
            mSelectCatLayout.setVisibility(View.GONE);
            if (Preferences.isUserRegistered(context)) {
                hitForGetSelectedPreferences();
            } else {
                oldSelectedCategoriesId = Preferences.getSelectedCategoryIds(context);
                getCategories();
            }
        } else {
            mNoInternetView.setVisibility(View.VISIBLE);
            mCatLayout.setVisibility(View.GONE);
        }
    }

    void hitForGetSelectedPreferences() {
        mCateProgressBar.setVisibility(View.VISIBLE);
        preferredCatNetworkCallHandler.getPreferredCat(getRequestParamsForGetPreferences());
    }

    private HashMap<String, String> getRequestParamsForGetPreferences() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getuserpreferences");
        params.put("userId", Preferences.getUserId(context) + "");
        return params;
    }


    /**
     * Builds the tags synchronously from stored strings: names "News|Sports" and ids "4|7" make
     * tag 0 map to id 4. An empty stored name string splits into one empty element, which the
     * check below treats as no data and answers by showing the retry view.
     */
    void getCategories() {
        mCateProgressBar.setVisibility(View.VISIBLE);
        StringBuilder categoryNames = new StringBuilder(Preferences.getPreferenceCategoryName(context));
        StringBuilder categoryId = new StringBuilder(Preferences.getPreferenceCategoryId(context));

        mCategoriesListString = categoryNames.toString().split("\\|");
        mCategoriesIDListString = categoryId.toString().split("\\|");
        showNewsCategories();
        mCateProgressBar.setVisibility(View.GONE);
        try {
            if ((mCategoriesListString == null || mCategoriesListString.length<= 0 || mCategoriesListString[0].isEmpty()) && mNoInternetView!= null && mCatLayout != null){
                mNoInternetView.setVisibility(View.VISIBLE);
                mCatLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Selected positions {0,2} with ids ["4","7","9"] build "4,9," and the trailing comma is cut
     * to give "4,9". The save guard ensures at least three selections, so a comma is always
     * present for lastIndexOf.
     */
    private void setUserSelectedCategoriesInApp() {

        mProgressDialog = ProgressDialog.show(context, "", "Please wait..." , true);
        mProgressDialog.setCancelable(true);
        selectedCategoriesId = "";
        for (int i = 0; i < mCategoriesIDListString.length; i++) {
            if (category_flowlayout.getSelectedList().contains(i)) {
                selectedCategoriesId = selectedCategoriesId + mCategoriesIDListString[i] + ",";
            }
        }
        selectedCategoriesId = selectedCategoriesId.substring(0, selectedCategoriesId.lastIndexOf(","));
        Preferences.setSelectedCategoryIds(context, selectedCategoriesId);
        launchHomeScreen();
    }

    /**
     * Builds the same comma-separated ids as the local path but sends them to the server; the
     * result arrives in onSuccessSetCategories or onFailureSetCategories.
     */
    private void setUserSelectedCategories() {
        try {
            mProgressDialog = ProgressDialog.show(context, "", "Please wait..." , true);
            mProgressDialog.setCancelable(true);
        }catch (Exception e){

        }
        selectedCategoriesId = "";
        for (int i = 0; i < mCategoriesIDListString.length; i++) {
            if (category_flowlayout.getSelectedList().contains(i)) {
                selectedCategoriesId = selectedCategoriesId + mCategoriesIDListString[i] + ",";
            }
        }
        selectedCategoriesId = selectedCategoriesId.substring(0, selectedCategoriesId.lastIndexOf(","));
        preferredCatNetworkCallHandler.setPreferredCat(getRequestParamsForSetPreferences());
    }

    private HashMap<String, String> getRequestParamsForSetPreferences() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "setuserpreferences");
        params.put("userId", Preferences.getUserId(context) + "");
        params.put("categoryId", selectedCategoriesId);
        return params;
    }

    /**
     * NEW_TASK with CLEAR_TOP starts MainActivity on top of a cleared stack; the progress dialog
     * is dismissed before the host activity finishes.
     */
    private void launchHomeScreen() {
        try {
            VURollApplication.getInstance().trackEvent("Set Categories", "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        dismissProgressDialog();
        getActivity().finish();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when not showing, so a later dismiss call does nothing.
        mProgressDialog = null;
    }

    /**
     * The server's saved ids become the preselection, then the catalog is built from local
     * preferences.
     */
    @Override
    public void onSuccessGetCategories(SetPreferencesBean preferencesBean) {
        if (preferencesBean.getErrorCode() != null) {
            Toast.makeText(context, preferencesBean.getErrorMessage(), Toast.LENGTH_LONG).show();
        } else {
            oldSelectedCategoriesId = preferencesBean.getCategoryId();
            getCategories();
        }
    }

    /**
     * Any failure to fetch saved ids shows the retry view, whose button calls getCategoriesData
     * again.
     */
    @Override
    public void onFailureGetCategories(String msg, Boolean isLogout) {
        mCateProgressBar.setVisibility(View.GONE);
        mNoInternetView.setVisibility(View.VISIBLE);
        mCatLayout.setVisibility(View.GONE);
    }

    /**
     * A server error code only shows its message. A "success" status also stores the ids locally
     * and opens the home screen. Any other status still opens the home screen, but without storing
     * the ids locally.
     */
    @Override
    public void onSuccessSetCategories(SetPreferencesBean preferencesBean) {
        dismissProgressDialog();
        if (preferencesBean.getErrorCode() != null) {
            Toast.makeText(context, preferencesBean.getErrorMessage(), Toast.LENGTH_LONG).show();
        } else if (preferencesBean.getStatus() != null && preferencesBean.getStatus().equalsIgnoreCase("success")) {
            Preferences.setSelectedCategoryIds(context, selectedCategoriesId);
            launchHomeScreen();
        } else {
            Toast.makeText(context, "Your preferences not saved.Please try again.", Toast.LENGTH_LONG).show();
            launchHomeScreen();
        }
    }

    /**
     * On failure the user stays here and can press save again.
     */
    @Override
    public void onFailureSetCategories(String msg, Boolean isLogout) {
        dismissProgressDialog();
        Toast.makeText(context, "Your preferences not saved.Please try again.", Toast.LENGTH_LONG).show();
    }
}
