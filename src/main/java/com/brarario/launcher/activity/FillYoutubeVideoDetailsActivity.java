/*
 * Collects a YouTube link, title, tags, category and optional place for a video, validates them,
 * then asks a server whether the user may still upload today before the upload starts. onCreate
 * wires the views and fills the category spinner from stored preference strings. Pressing save
 * runs checkAllMandatoryField, which calls hitForCheckDailyUploadLimit; the answer returns through
 * onSuccessDailyUploadLimit or onFailureDailyUploadLimit, since this activity is the callback
 * given to the call handler. A positive answer leads to hitFotStartUploading, which starts the
 * upload task and shows a dialog whose OK closes the screen.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.beans.DailyUploadLimitBean;
import com.brarario.launcher.network.networkcallhandler.CheckUploadLimitNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.CheckUploadLimitNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.UploadYoutubeFileToServerGlobal;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FillYoutubeVideoDetailsActivity extends AppCompatActivity implements CheckUploadLimitNetworkCallbackHandler {
    private LinearLayout saveLayout;
    private LinearLayout goBackLayout;
    private Spinner spinnerCategoryName;
    private EditText edtYoutubeUrl;
    private EditText edtVideoTitle;
    private EditText edtVideoTags;
    private CheckBox  checkBoxTC;
    private String strYouTubeUrl = null;
    private Intent intent;
    /**
     * Parallel lists where index i of the names matches index i of the ids; index 0 is the
     * placeholder entry whose id is "-1".
     */
    List<String> categoriesName = new ArrayList<String>();
    List<String> categoriesId = new ArrayList<String>();
    /**
     * Starts empty and is set by the spinner listener; checkAllMandatoryField rejects both "" and
     * "-1", so a real category must be chosen.
     */
    private String catId = "";
    private Activity activity;
    /**
     * Read from the launching intent's "isTalent" extra and decides which stored category lists
     * fill the spinner.
     */
    private boolean isTalent = false;
    private CheckUploadLimitNetworkCallHandler checkUploadLimitNetworkCallHandler;
    private ProgressDialog progressDialog;
    private LinearLayout addLocationLay;
    TextView place;
    private String categoryName = "";
    private TextView term_condition_text;
    private ImageView removeLocation;
    /**
     * One flag shared by the title and tags watchers, so while either limit dialog is open neither
     * field opens another.
     */
    private boolean isDialogOpen = false;
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 99;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_youtube_video_details);
        saveLayout = (LinearLayout)findViewById(R.id.saveLayout);
        goBackLayout = (LinearLayout)findViewById(R.id.goBackLayout);
        edtVideoTitle = (EditText)findViewById(R.id.videoTitle);
        edtVideoTags = (EditText)findViewById(R.id.videoTags);
        edtYoutubeUrl = (EditText)findViewById(R.id.videoSrc);
        spinnerCategoryName = (Spinner)findViewById(R.id.categorySpinner);
        checkBoxTC = (CheckBox)findViewById(R.id.checkboxAgreeTC);
        addLocationLay = (LinearLayout) findViewById(R.id.addLocationLay);
        place = (TextView) findViewById(R.id.place_details);
        removeLocation = (ImageView) findViewById(R.id.remove_location);
        term_condition_text = (TextView)findViewById(R.id.term_condition);

        activity = this;
        checkUploadLimitNetworkCallHandler = new CheckUploadLimitNetworkCallHandler(this);

        // The category lists must be built before the adapter is made, because both helper methods
        // assign new list objects and the adapter keeps the list it was given.
        intent = getIntent();
        if(intent != null) {
            isTalent = intent.getBooleanExtra("isTalent", false);
        }
        if(isTalent){
            getTalentCategoryNameAndIdList();
        }else {
            getCategoryNameAndIdList();
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categoriesName);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategoryName.setAdapter(spinnerArrayAdapter);

        // The underline starts at index 1, so the leading space (index 0) is not underlined; the
        // span covers the remaining 18 characters.
        final SpannableString spannableString = new SpannableString(" terms & conditions");
        spannableString.setSpan(new UnderlineSpan(), 1, spannableString.length(), 0);
        term_condition_text.setText(spannableString);
        term_condition_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FillYoutubeVideoDetailsActivity.this, WebViewActivity.class);
                intent.putExtra("is_from_reg_page", true);
                intent.putExtra("title", getString(R.string.term_condition));
                intent.putExtra("url", "http://vendor.example/terms1");
                intent.putExtra("url", Preferences.getTermAndConditionUrl(FillYoutubeVideoDetailsActivity.this));
                startActivity(intent);
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               checkAllMandatoryField();
            }
        });

        goBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        spinnerCategoryName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Name and id are read at the same position, which relies on both lists having the
                // same order; choosing the placeholder at position 0 sets catId to "-1".
                categoryName = parent.getItemAtPosition(position).toString();
                catId = categoriesId.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        edtVideoTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The dialog appears once when the length goes past 150 and not again until it is
                // dismissed; the extra text is cut in afterTextChanged.
                if (s.length() > 150 && !isDialogOpen) {
                    isDialogOpen = true;
                    new AlertDialog.Builder(FillYoutubeVideoDetailsActivity.this).setCancelable(false).setTitle("Character limit exceeded")
                            .setMessage("you exceeded the max 150 characters of the title .")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isDialogOpen = false;
                                }
                            }).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting from index 150 to the end keeps the first 150 characters; the edit
                // fires this watcher again, but with length 150 nothing more happens.
                if (s.length() > 150) {
                    s.delete(150, s.length());
                }
            }
        });

        edtVideoTags.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same pattern as the title with a limit of 100; the dialog is not cancelable, so
                // only OK clears the shared flag.
                if (s.length() > 100 && !isDialogOpen) {
                    isDialogOpen = true;
                    new AlertDialog.Builder(FillYoutubeVideoDetailsActivity.this).setCancelable(false).setTitle("Character limit exceeded")
                            .setMessage("you exceeded the max 100 characters of the tags .")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isDialogOpen = false;
                                }
                            }).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims to the first 100 characters, so pasted text longer than the limit is also
                // cut.
                if (s.length() > 100) {
                    s.delete(100, s.length());
                }
            }
        });

        addLocationLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen place returns in onActivityResult under this request code.
                startActivityForResult(new Intent(FillYoutubeVideoDetailsActivity.this, PlaceNameAutoCompleteActivity.class), PLACE_AUTOCOMPLETE_REQUEST_CODE);
            }
        });

        removeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text means the upload later receives an empty place string.
                place.setText("");
                removeLocation.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply for the place request changes the view; a cancelled pick leaves
        // any earlier place untouched.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The picker returns the place text in the "LOCATION" extra, and showing the
                // remove icon lets the user clear it again.
                place.setText(data.getStringExtra("LOCATION"));
                removeLocation.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getTalentCategoryNameAndIdList() {
        // Stored names and ids are pipe-separated strings; the placeholder is prepended to each.
        // Example: names "A|B" and ids "7|9" give ["Select category Name","A","B"] and
        // ["-1","7","9"]. With an empty stored string, "-1|" splits to just ["-1"], since split
        // drops trailing empty strings.
        String catName = "Select category Name" + "|" + Preferences.getTalentCategoryName(activity);
        String catId = "-1" + "|" + Preferences.getTalentCategoryId(activity);
        String[] categoryName = catName.split("\\|");
        String[] categoryId = catId.split("\\|");
        categoriesName = new ArrayList<String>(Arrays.asList(categoryName));
        categoriesId = new ArrayList<String>(Arrays.asList(categoryId));
    }

    private void getCategoryNameAndIdList() {
        // Same building as the talent version, but read from the generic category preferences.
        String catName = "Select category Name" + "|" + Preferences.getGenericCategoryName(activity);
        String catId = "-1" + "|" + Preferences.getGenericCategoryId(activity);
        String[] categoryName = catName.split("\\|");
        String[] categoryId = catId.split("\\|");
        categoriesName = new ArrayList<String>(Arrays.asList(categoryName));
        categoriesId = new ArrayList<String>(Arrays.asList(categoryId));
    }

    private void checkAllMandatoryField() {
        // Checks run in order and stop at the first failure, so the user sees only one message per
        // press; the network check is reached only when every field passes.
        if (edtYoutubeUrl.getText().toString().trim().equalsIgnoreCase("")) {
            edtYoutubeUrl.setError(activity.getResources().getString(R.string.enter_youtube_video_link));
        }
        else if (!Utils.isValidYouTubeUrl(edtYoutubeUrl.getText().toString())) {
            Toast.makeText(this,"not valid url",Toast.LENGTH_LONG).show();
        }
        else if (edtVideoTitle.getText().toString().trim().equalsIgnoreCase("")) {
            edtVideoTitle.setError(activity.getResources().getString(R.string.enter_video_title));
        }
        else if (catId.equalsIgnoreCase("") || catId.equalsIgnoreCase("-1")) {
            Toast.makeText(this,"Please select a category..",Toast.LENGTH_LONG).show();
        }
        else if (!checkBoxTC.isChecked()) {
            Toast.makeText(this,"Please check the terms and conditions..",Toast.LENGTH_LONG).show();
        }
        else {
            if(Utils.isNetworkConnected(activity)) {
                hitForCheckDailyUploadLimit();
            } else {
                Toast.makeText(activity,activity.getResources().getString(R.string.no_internet_connection_and_check),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the uploading message; pressing OK closes this screen.
     */
    private void showDialog() {
        android.support.v7.app.AlertDialog.Builder builder;
        builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.uploading_video_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * This method will start the upload of the youtube video details
     */
    private void hitFotStartUploading() {
        // Connectivity is checked again here because this runs after the limit request has
        // returned.
        if(Utils.isNetworkConnected(activity)) {
            // Every field is read at this moment; the place is "" when no location was picked or
            // it was removed.
            UploadYoutubeFileToServerGlobal uploadYoutubeFileToServerGlobal = new UploadYoutubeFileToServerGlobal(edtYoutubeUrl.getText().toString(), edtVideoTitle.getText().toString(), edtVideoTags.getText().toString(),place.getText().toString(),Preferences.getUserId(this),Preferences.getUserName(this),catId, categoryName);
            uploadYoutubeFileToServerGlobal.execute();
            // The dialog opens right after execute is called, not after the upload finishes.
            showDialog();
        } else {
            Toast.makeText(activity,activity.getResources().getString(R.string.no_internet_connection_and_check),Toast.LENGTH_LONG).show();
        }
    }

    //-----------------------------------------Check Upload Limit------------------------------------//

    /**
     * This method will hit for check daily upload limit
     */
    private void hitForCheckDailyUploadLimit() {
        try{
            // The progress dialog is created once and reused on later presses; any exception while
            // showing it is ignored and the request is still sent.
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        }catch (Exception e){}
        // The reply arrives later through one of the two callback methods below, which dismiss
        // this dialog.
        checkUploadLimitNetworkCallHandler.hitForCheckDailyUploadLimit(getRequestParams());
    }

    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> requestParams = new HashMap<>();
        // The request holds two keys: the action name and the stored user name.
        requestParams.put("action", "dailyUploadLimit");
        requestParams.put("userName", Preferences.getUserName(activity));
        return requestParams;
    }

    @Override
    public void onSuccessDailyUploadLimit(DailyUploadLimitBean dailyUploadLimitBean) {
        // A non-null error code is treated as a failure whatever the other fields hold, and the
        // code is sent to event tracking inside a try so a tracking error cannot stop the flow.
        if (dailyUploadLimitBean.getErrorCode() != null) {
            Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong_try_again), Toast.LENGTH_LONG).show();
            try {
                VURollApplication.getInstance().trackEvent("DailyUploadLimit", "Failed", dailyUploadLimitBean.getErrorCode());
            } catch (Exception e) {}
        } else {
            // Only the string "true" in any letter case allows the upload; any other value shows
            // the server's message as the reason.
            if (dailyUploadLimitBean.getIsUpload().equalsIgnoreCase("true")) {
                hitFotStartUploading();
            } else {
                String  limit = dailyUploadLimitBean.getMessage();
                Toast.makeText(activity, limit, Toast.LENGTH_LONG).show();
                try {
                    VURollApplication.getInstance().trackEvent("DailyUploadLimit", "Status", limit);
                } catch (Exception e) {}
            }
        }
        // Dismissed after every branch, including the one that has just started the upload and
        // shown its dialog.
        progressDialog.dismiss();
    }

    @Override
    public void onFailureDailyUploadLimit(String message, Boolean flag) {
        // A transport failure closes the progress dialog and shows a generic message; the message
        // and flag passed in are not used.
        progressDialog.dismiss();
        Toast.makeText(activity,activity.getResources().getString(R.string.something_went_wrong_try_again),Toast.LENGTH_LONG).show();
    }
}
