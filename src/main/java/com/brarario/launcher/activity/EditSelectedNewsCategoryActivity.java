/*
 * Lets the user pick at least three news categories from a tag grid, saves the choice and returns
 * to MainActivity. On start, getCategoriesData checks connectivity. Registered users first fetch
 * their saved category ids from the server through PreferredCatNetworkCallHandler, and
 * onSuccessGetCategories then hands them to getCategories; unregistered users read them from
 * Preferences. getCategories splits the pipe-separated names and ids stored in Preferences into
 * parallel arrays, and showNewsCategories preselects every tag whose id is in the comma-separated
 * earlier selection. Saving joins the selected ids with commas; registered users send them to the
 * server and store them locally only on a success status, while others store them locally at once.
 */
package com.brarario.launcher.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarario.launcher.R;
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

public class EditSelectedNewsCategoryActivity extends AppCompatActivity implements PreferredCatNetworkCallbackHandler {
    /*local variables*/
    static int EDIT_PREFERENCE_REQUEST = 101;
    /**
     * Held in a static field, so it outlives this instance; onDestroy clears it only while it
     * still points at this instance's button.
     */
    static Button buttonSave;
    Dialog dialog;
    TagFlowLayout category_flowlayout;
    /**
     * Parallel with mCategoriesIDListString: tag position i shows name mCategoriesListString[i]
     * and stands for id mCategoriesIDListString[i].
     */
    String[] mCategoriesListString;
    String[] mCategoriesIDListString;
    /**
     * Comma-separated ids rebuilt from the selected tags on each save;
     * getRequestParamsForSetPreferences sends it, and onSuccessSetCategories stores it locally.
     */
    String selectedCategoriesId = "";
    /**
     * Comma-separated ids chosen earlier, taken from the server reply or from Preferences; only
     * used to preselect tags.
     */
    String oldSelectedCategoriesId = "";
    RelativeLayout mCatLayout;
    LinearLayout mNoInternetView;
    TextView mTryAgainBtn;
    private Toolbar toolbar;
    private Gson gson;
    private CardView mSelectCatLayout;
    private ProgressBar mCateProgressBar;
    private ProgressDialog mProgressDialog;

    private PreferredCatNetworkCallHandler preferredCatNetworkCallHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_selected_category);
        if (savedInstanceState != null) //Activity is being recreated from a saved state, so restart from the main screen
        {
            finish();
            Intent newIntent = new Intent(EditSelectedNewsCategoryActivity.this, MainActivity.class);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(newIntent);
        }
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        dialog = new Dialog(EditSelectedNewsCategoryActivity.this);
        mSelectCatLayout = (CardView) findViewById(R.id.select_cat_layout_card);
        mCateProgressBar = (ProgressBar) findViewById(R.id.cat_progressBar);
        category_flowlayout = (TagFlowLayout) findViewById(R.id.category_flowlayout);
        buttonSave = (Button) findViewById(R.id.buttonSave);
        mNoInternetView = (LinearLayout) findViewById(R.id.no_internet_view);
        mTryAgainBtn = (TextView) findViewById(R.id.try_again_btn);
        mCatLayout = (RelativeLayout) findViewById(R.id.categoryRL);
        preferredCatNetworkCallHandler = new PreferredCatNetworkCallHandler(this);
        gson = new Gson();
        init(getResources().getString(R.string.news_category_title));
        buttonSave.setText(R.string.save);
        selectNewsCategories();
        setPaddindAndMargin();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        // A newer instance may already have put its own button in the static field, so it is
        // cleared only if it is still this activity's button.
        if (buttonSave == findViewById(R.id.buttonSave)) {
            buttonSave = null;
        }
        super.onDestroy();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Set to null even when the dialog is not showing, so later calls from launchHomeScreen or
        // onDestroy do nothing.
        mProgressDialog = null;
    }

    /* When user press the hard back key of the device, this method gets called.
     * To handle the click event of hard back key*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts; held-key repeats and all other keys return false without
        // calling super, so they are reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            launchHomeScreen();
        } else
            return false;
        return true;
    }

    /* This method is used to show the news categories and preselect the previously chosen ones*/
    private void showNewsCategories() {
        if (mCategoriesListString != null) {
            mSelectCatLayout.setVisibility(View.VISIBLE);
            final LayoutInflater mInflater = LayoutInflater.from(this);
            TagAdapter<String> adapter = new TagAdapter<String>(mCategoriesListString) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.textview,
                            category_flowlayout, false);
                    tv.setText(o);
                    return tv;
                }
            };
            category_flowlayout.setAdapter(adapter);
            // Maps the earlier ids back to tag positions, e.g. ids ["3","7","9"] and earlier
            // selection "7,9" give the selected positions {1, 2}.
            Set<Integer> selectedList = new HashSet<>();
            for (int i = 0; i < mCategoriesIDListString.length; i++) {
                if (Arrays.asList(oldSelectedCategoriesId.split(",")).contains(mCategoriesIDListString[i])) {
                    selectedList.add(i);
                }
            }
            adapter.setSelectedList(selectedList);
        }
    }

    /* This method only reads the screen density; no sizes are applied*/
    private void setPaddindAndMargin() {
        float density = getResources().getDisplayMetrics().density;
    }

    /* This method is used to initialize the toolbar.*/
    public void init(String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null; any exception from these calls is ignored and only
        // the home button is lost.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            /*No need to handle this*/
        }
        setTitle(getResources().getString(R.string.news_category_title));
    }

 /* This method is used to handle click event of back button
    present at the top of toolbar*/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                launchHomeScreen();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /* This method is used to handle click event of submit button
    so that categories selected will be saved
    for particular user*/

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
                try {
                    Set<Integer> numbers = category_flowlayout.getSelectedList();
                    // Fewer than three selected tags only shows a toast for the number still
                    // missing; nothing is saved and the screen stays open.
                    if (numbers.size() == 0) {
                        Toast.makeText(EditSelectedNewsCategoryActivity.this, getResources().getString(R.string.TOAST_PLEASE_SELECT_ATLEAST_3_OPTIONS), Toast.LENGTH_LONG).show();
                    } else if (numbers.size() == 1) {
                        Toast.makeText(EditSelectedNewsCategoryActivity.this, getResources().getString(R.string.TOAST_PLEASE_SELECT_2_MORE_OPTIONS), Toast.LENGTH_LONG).show();
                    } else if (numbers.size() == 2) {
                        Toast.makeText(EditSelectedNewsCategoryActivity.this, getResources().getString(R.string.TOAST_PLEASE_SELECT_1_MORE_OPTION), Toast.LENGTH_LONG).show();

                    } else {
                        // Registered users save through the server, while unregistered users save
                        // only to Preferences.
                        if (Preferences.isUserRegistered(EditSelectedNewsCategoryActivity.this)) {
                            setUserSelectedCategories();
                        } else {
                            setUserSelectedCategoriesInApp();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called from onCreate and from the try-again button; with no connection it only swaps in the
     * no-internet view and makes no request.
     */
    void getCategoriesData() {
        if (Utils.isNetworkConnected(this)) {
            if (Preferences.isUserRegistered(this)) {
                // Registered users need their earlier selection from the server first; the list
                // itself is built later, in onSuccessGetCategories.
                hitForGetSelectedPreferences();
            } else {
                oldSelectedCategoriesId = Preferences.getSelectedCategoryIds(this);
                getCategories();
            }
            mNoInternetView.setVisibility(View.GONE);
            mCatLayout.setVisibility(View.VISIBLE);
        } else {
            mNoInternetView.setVisibility(View.VISIBLE);
            mCatLayout.setVisibility(View.GONE);
        }
    }

    void hitForGetSelectedPreferences() {

        mCateProgressBar.setVisibility(View.VISIBLE);
        preferredCatNetworkCallHandler.getPreferredCat(getRequestParamsForGetPreferences());

    }

    /*To get http hashmap for getting preferences*/

    private HashMap<String, String> getRequestParamsForGetPreferences() {
        HashMap<String, String> _hashPost = new HashMap<>();
        _hashPost.put("action", "getuserpreferences");
        // Appending "" turns the stored user id into the string the map needs.
        _hashPost.put("userId", Preferences.getUserId(this) + "");
        return _hashPost;
    }

    /*To get categories list from prefenrences*/

    void getCategories() {

        mCateProgressBar.setVisibility(View.VISIBLE);
        // Names and ids are stored as pipe-separated strings in the same order, so after
        // splitting, index i of each array describes the same category.
        String allCategoriesNames = Preferences.getPreferenceCategoryName(this);
        String allCategoriesId = Preferences.getPreferenceCategoryId(this);
        mCategoriesListString = allCategoriesNames.split("\\|");
        mCategoriesIDListString = allCategoriesId.split("\\|");
        showNewsCategories();
        mCateProgressBar.setVisibility(View.GONE);
        try {
            // If no category names were loaded, the no-internet view is shown instead of an empty
            // grid.
            if (mCategoriesListString == null || mCategoriesListString.length <= 0) {
                if (mNoInternetView != null && mCatLayout != null) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mCatLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
   To pass categories list through sharedPreference
   1.Convert the category list into string*/
    private void setUserSelectedCategoriesInApp() {
        try {
            // Any failure to show the dialog is ignored, and the ids are still saved.
            mProgressDialog = ProgressDialog.show(this, "", "Please wait...", true);
            mProgressDialog.setCancelable(true);
        } catch (Exception e) {
        }
        selectedCategoriesId = "";
        // Builds the id string from the selected positions, e.g. ids ["3","7","9"] with positions
        // {0, 2} give "3,9," and the substring below trims it to "3,9".
        for (int i = 0; i < mCategoriesIDListString.length; i++) {
            if ((category_flowlayout.getSelectedList().contains(i))) {
                selectedCategoriesId = selectedCategoriesId + mCategoriesIDListString[i] + ",";
            }
        }
        // The size check in the save listener ensures at least three selections, so there is a
        // trailing comma to cut.
        selectedCategoriesId = selectedCategoriesId.substring(0, selectedCategoriesId.lastIndexOf(","));
        Preferences.setSelectedCategoryIds(this, selectedCategoriesId);
        launchHomeScreen();
    }

    private void setUserSelectedCategories() {
        try {
            // Closes any dialog left from an earlier save before showing a new one, so only one is
            // tracked in mProgressDialog.
            dismissProgressDialog();
            mProgressDialog = ProgressDialog.show(this, "", "Please wait...", true);
            mProgressDialog.setCancelable(true);
        } catch (Exception e) {
        }
        selectedCategoriesId = "";
        for (int i = 0; i < mCategoriesIDListString.length; i++) {
            if ((category_flowlayout.getSelectedList().contains(i))) {
                selectedCategoriesId = selectedCategoriesId + mCategoriesIDListString[i] + ",";
            }
        }
        selectedCategoriesId = selectedCategoriesId.substring(0, selectedCategoriesId.lastIndexOf(","));
        // The result arrives in onSuccessSetCategories or onFailureSetCategories, which close the
        // dialog; Preferences is not updated here.
        preferredCatNetworkCallHandler.setPreferredCat(getRequestParamsForSetPreferences());
    }

    /*To get http hashmap for setting preferences*/

    private HashMap<String, String> getRequestParamsForSetPreferences() {
        HashMap<String, String> _hashPost = new HashMap<>();
        _hashPost.put("action", "setuserpreferences");
        _hashPost.put("userId", Preferences.getUserId(this) + "");
        _hashPost.put("categoryId", selectedCategoriesId);
        return _hashPost;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void launchHomeScreen() {
        try {
            // The analytics call is wrapped so that a failure there never stops the move to the
            // home screen.
            VURollApplication.getInstance().trackEvent("Set Categories", "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent newIntent = new Intent(EditSelectedNewsCategoryActivity.this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity is brought forward and the activities above it
        // are closed, instead of a second copy being stacked.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);
        // The dialog is closed before finish so it is not left attached to a window that is going
        // away.
        dismissProgressDialog();
        finish();
    }

    @Override
    public void onSuccessGetCategories(SetPreferencesBean bean) {
        mCateProgressBar.setVisibility(View.GONE);
        // A non-null error code means the server refused the request; its message is shown, no
        // list is built and the progress bar stays hidden.
        if (bean.getErrorCode() != null) {
            Toast.makeText(this, bean.getErrorMessage(), Toast.LENGTH_LONG).show();
        } else {
            // The server's id string becomes the preselection before getCategories builds the grid
            // from the locally stored names and ids.
            oldSelectedCategoriesId=bean.getCategoryId();
            getCategories();
        }
    }

    @Override
    public void onFailureGetCategories(String errorMessage, Boolean isNetworkFailure) {
        mCateProgressBar.setVisibility(View.GONE);
        try {
            // A failed fetch shows the no-internet view only if no categories were loaded; a list
            // that is already shown is left in place.
            if (mCategoriesListString == null || mCategoriesListString.length <= 0) {
                if (mNoInternetView != null && mCatLayout != null) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mCatLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccessSetCategories(SetPreferencesBean bean) {
        dismissProgressDialog();
        // With an error code, the user stays on this screen with the current selection and can
        // save again.
        if (bean.getErrorCode() != null) {
            Toast.makeText(this, bean.getErrorMessage(), Toast.LENGTH_LONG).show();
        } else {
            // The status is compared without regard to case; only "success" stores the new ids in
            // Preferences.
            if (bean.getStatus() != null && bean.getStatus().equalsIgnoreCase("success")) {
                Preferences.setSelectedCategoryIds(this, selectedCategoriesId);
                launchHomeScreen();
            } else {
                // Any other status also returns home, and the locally stored selection is left as
                // it was.
                Toast.makeText(this, "Your preferences not saved.Please try again.", Toast.LENGTH_LONG).show();
                launchHomeScreen();
            }

        }
    }

    @Override
    public void onFailureSetCategories(String errorMessage, Boolean isNetworkFailure) {
        dismissProgressDialog();
        // Unlike an unsuccessful status, a failed call keeps the user on this screen so that Save
        // can be tapped again.
        Toast.makeText(this, "Your preferences not saved.Please try again.", Toast.LENGTH_LONG).show();

    }
}
