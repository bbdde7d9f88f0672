/*
 * Collects the details for a recorded video before it is uploaded: a title, tags, a category, an
 * optional place and a cover image. The video path, angle and talent flag arrive as intent extras.
 * The default cover is a thumbnail taken from the video, which the user can replace with a gallery
 * image; both paths store the JPEG in imageByteArrayBody. Saving runs checkAllMandatoryField, then
 * a daily upload limit request whose callback starts UploadFileToServerGlobal and shows a dialog
 * that closes this screen and VideoReviewActivityNew. The spinner listener sets catId and
 * categoryName, and the save path reads them later.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.brarario.launcher.utils.UploadFileToServerGlobal;
import com.brarario.launcher.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.mime.content.ByteArrayBody;

public class FillVideoDetailsActivity extends AppCompatActivity implements CheckUploadLimitNetworkCallbackHandler {

    /**
     * Passed by pickImage and matched in onActivityResult to tell a cover image result apart from
     * a place result.
     */
    private static final int PICK_COVER_IMAGE_REQUEST_CODE = 100;
    int currentApiVersion;
    private LinearLayout saveLayout, goBackLayout, editThumbnail, addLocationLay;
    private ImageView imgSelectedVideoThumbNail,removeLocation;
    private EditText edtVideoTitle, edtVideoTags;
    private CheckBox checkBoxTC;
    private Spinner spinnerCategoryName;
    private String filePath = null;
    /**
     * Forwarded unchanged to the upload task; onCreate replaces this default with the "videoAngle"
     * extra whenever an intent is present.
     */
    private String videoAngle = "0";
    private TextView term_condition_text;
    private Intent intent;
    private Activity activity;
    /**
     * Chooses which stored category list fills the spinner: the talent list when true, the generic
     * list otherwise.
     */
    private boolean isTalent = false;
    /**
     * Index-aligned with categoriesId, so spinner position n gives both the shown name and its id.
     */
    List<String> categoriesName = new ArrayList<>();
    List<String> categoriesId = new ArrayList<>();
    /**
     * Stay empty until the spinner reports a selection; checkAllMandatoryField treats both "" and
     * "-1" as no category.
     */
    private String catId = "", categoryName = "";
    /**
     * JPEG bytes of the current cover image, handed to the upload task; set from the video
     * thumbnail or from a picked image.
     */
    ByteArrayBody imageByteArrayBody;
    private ProgressDialog progressDialog;
    private CheckUploadLimitNetworkCallHandler checkUploadLimitNetworkCallHandler;
    TextView place;
    /**
     * Shared by the title and tags watchers, so only one limit dialog shows at a time even if both
     * fields overflow.
     */
    private Boolean isDialogOpen = false;
    Bitmap imageBitmap,rotatedImageBitmap;
    private Uri selectedImageUri;
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_video_details);
        saveLayout = findViewById(R.id.saveLayout);
        goBackLayout = findViewById(R.id.goBackLayout);
        editThumbnail = findViewById(R.id.editThumbnailLay);
        imgSelectedVideoThumbNail = findViewById(R.id.videoThumbnail);
        edtVideoTitle = findViewById(R.id.videoTitle);
        edtVideoTags = findViewById(R.id.videoTags);
        spinnerCategoryName = findViewById(R.id.categorySpinner);
        checkBoxTC = findViewById(R.id.checkboxAgreeTC);
        addLocationLay = findViewById(R.id.addLocationLay);
        term_condition_text = findViewById(R.id.term_condition);
        activity = this;
        checkUploadLimitNetworkCallHandler = new CheckUploadLimitNetworkCallHandler(this);
        place  = findViewById(R.id.place_details);
        removeLocation = findViewById(R.id.remove_location);

        intent = getIntent();
        if(intent != null){
            filePath = intent.getStringExtra("filePath");
            videoAngle = intent.getStringExtra("videoAngle");
            isTalent = intent.getBooleanExtra("isTalent",false);
        }
        // This must run before the adapter is built below, because both helpers replace
        // categoriesName with a new list object. An adapter made earlier would keep the old empty
        // list.
        if(isTalent){
            getTalentCategoryNameAndIdList();
        }else{
            getCategoryNameAndIdList();
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categoriesName);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategoryName.setAdapter(dataAdapter);

        SpannableString spannableString = new SpannableString(" terms & conditions");
        // The span starts at index 1, so the leading space stays plain and only "terms &
        // conditions" is underlined.
        spannableString.setSpan(new UnderlineSpan(), 1, spannableString.length(), 0);
        term_condition_text.setText(spannableString);

        // Builds the default cover from the video before the user can pick one, so
        // imageByteArrayBody already holds something at save time.
        setSelectedVideoThumbnail(filePath);

        term_condition_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FillVideoDetailsActivity.this, WebViewActivity.class);
                intent.putExtra("is_from_reg_page", true);
                intent.putExtra("title", getString(R.string.term_condition));
                intent.putExtra("url", Preferences.getTermAndConditionUrl(FillVideoDetailsActivity.this));
                startActivity(intent);
            }
        });

        addLocationLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FillVideoDetailsActivity.this, PlaceNameAutoCompleteActivity.class);
                startActivityForResult(intent,PLACE_AUTOCOMPLETE_REQUEST_CODE);
            }
        });

        removeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                place.setText("");
                removeLocation.setVisibility(View.GONE);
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

        editThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });

        spinnerCategoryName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                categoryName = parent.getItemAtPosition(position).toString();
                // Reads the id at the same position as the name. If Preferences returned different
                // counts of names and ids, this lookup could go out of range.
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
                // Runs on every edit. The dialog appears once when the length goes past 150 and
                // not again until it is dismissed; the extra text is cut in afterTextChanged.
                if(s.length() > 150 && !isDialogOpen){
                    isDialogOpen = true;
                    new AlertDialog.Builder(FillVideoDetailsActivity.this)
                            .setCancelable(false)
                            .setTitle("Character limit exceeded")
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
                // Typing a 151st character first raises the dialog in onTextChanged, then this
                // cuts the text back to 150. The delete fires the watcher again, but the length is
                // now 150, so no further cut happens.
                if(s.length() > 150){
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
                // Same rule as the title, with a limit of 100.
                if(s.length() > 100 && !isDialogOpen){
                    isDialogOpen = true;
                    new AlertDialog.Builder(FillVideoDetailsActivity.this)
                            .setCancelable(false)
                            .setTitle("Character limit exceeded")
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
                if(s.length() > 100){
                    s.delete(100, s.length());
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds the generic category lists with a placeholder first. For example, stored names
     * "Music|Dance" and ids "4|7" give names [Select category Name, Music, Dance] and ids [-1, 4,
     * 7]. Position 0 therefore maps to "-1", which validation rejects.
     */
    private void getCategoryNameAndIdList(){
        String cName = "Select category Name|"+Preferences.getGenericCategoryName(activity);
        String cId = "-1|"+Preferences.getGenericCategoryId(activity);
        String[] nameSplit = cName.split("\\|");
        String[] idSplit = cId.split("\\|");
        categoriesName = new ArrayList(Arrays.asList(nameSplit));
        categoriesId = new ArrayList(Arrays.asList(idSplit));
    }
    /**
     * Same construction as getCategoryNameAndIdList, but it reads the talent category names and
     * ids from Preferences.
     */
    private void getTalentCategoryNameAndIdList(){
        String cName = "Select category Name|"+Preferences.getTalentCategoryName(activity);
        String cId = "-1|"+Preferences.getTalentCategoryId(activity);
        String[] nameSplit = cName.split("\\|");
        String[] idSplit = cId.split("\\|");
        categoriesName = new ArrayList(Arrays.asList(nameSplit));
        categoriesId = new ArrayList(Arrays.asList(idSplit));
    }

    /**
     * Checks run in order: title, then category, then terms. Only the first failing check is
     * reported. A non-blank title, a real category id and a checked box lead on to the network
     * check and the limit request.
     */
    private void checkAllMandatoryField(){
        // Trimming first means a title of only spaces counts as empty.
        if (edtVideoTitle.getText().toString().trim().equalsIgnoreCase("")){
            edtVideoTitle.setError(activity.getResources().getString(R.string.enter_video_title));
        }else if (catId.equalsIgnoreCase("") || catId.equalsIgnoreCase("-1")){
            Toast.makeText(this,"Please select a category..",Toast.LENGTH_LONG).show();
        }else if (!checkBoxTC.isChecked()){
            Toast.makeText(this,"Please check the terms and conditions..",Toast.LENGTH_LONG).show();
        }else{
            if (Utils.isNetworkConnected(activity)) {
                hitForCheckDailyUploadLimit();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_internet_connection_and_check), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shown right after the upload task is started. OK finishes both this screen and the review
     * screen through its static activity reference. A failure there is ignored, so the dialog is
     * still dismissed.
     */
    private void showDialog(){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.uploading_video_message);

        // add the button
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try{
                    VideoReviewActivityNew.activity.finish();
                    FillVideoDetailsActivity.this.finish();
                }catch (Exception e){}
                dialog.dismiss();
           }
        });

        // create and show the alert dialog
        builder.show();
    }

    /**
     * The platform thumbnail call returns null when no frame can be read, and compressing null
     * throws. The catch then shows the "select cover image" message, and the preview and
     * imageByteArrayBody stay unset.
     */
    private void setSelectedVideoThumbnail(String filePath){
        try{
            imageBitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 keeps the JPEG at maximum quality. The bytes are wrapped under the file
            // name "image" for the multipart upload.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byte_arr = stream.toByteArray();
            imageByteArrayBody = new ByteArrayBody(byte_arr, "image");

            imgSelectedVideoThumbNail.setImageBitmap(imageBitmap);
        }catch (Exception e){
            Toast.makeText(activity,activity.getResources().getString(R.string.select_cover_image_for_uploaded_video),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both branches use the same request code, so onActivityResult handles the result the same
     * way. Older platforms get a direct image picker, and KitKat and later get a chooser over
     * content providers.
     */
    private void pickImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.putExtra
                    (MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                            new File(Environment.getExternalStorageDirectory().getPath())));
            intent.setType("image/*");
            activity.startActivityForResult(intent, PICK_COVER_IMAGE_REQUEST_CODE);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra
                    (MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                            new File(Environment.getExternalStorageDirectory().getPath())));
            intent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(intent, "Choose a Picture");
            activity.startActivityForResult(chooserIntent, PICK_COVER_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Saving file uri to bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onRestoreInstanceState.
        outState.putParcelable("file_uri", selectedImageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedImageUri = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of picking a cover image
        if (requestCode == PICK_COVER_IMAGE_REQUEST_CODE) {
            if (data != null){
                Uri uri = data.getData();
                String path = Utils.getPath(FillVideoDetailsActivity.this,uri);
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at one eighth of the width and height, so a 4000x3000 photo becomes
                    // 500x375. This keeps memory and upload size small.
                    options.inSampleSize = 8;
                    // If decoding fails, the user is asked to pick a cover image. The preview and
                    // imageByteArrayBody then keep whatever they held before.
                    Bitmap bitmap = BitmapFactory.decodeFile(path,options);
                    if (bitmap == null) {
                        Toast.makeText(activity,activity.getResources().getString(R.string.select_cover_image_for_uploaded_video),Toast.LENGTH_LONG).show();
                        return;
                    }
                    imgSelectedVideoThumbNail.setImageBitmap(bitmap);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byte_arr = stream.toByteArray();
                    imageByteArrayBody = new ByteArrayBody(byte_arr, "image");
                } catch (Exception ex) {
                }
            }

        }else if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE && resultCode == RESULT_OK) {

            // Only a RESULT_OK reply fills the place. The remove icon then appears, and tapping it
            // clears the text so an empty place is sent.
            place.setText(data.getStringExtra("LOCATION"));
            removeLocation.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Connectivity is checked again here because time has passed since the first check, while the
     * limit request was in flight.
     */
    private void hitFotStartUploading(){
        if (Utils.isNetworkConnected(activity)) {
            try{
                // The upload runs from the current field values: the place text may be empty, and
                // the cover is whichever body was set last.
                new UploadFileToServerGlobal(filePath, imageByteArrayBody, Preferences.getUserId(FillVideoDetailsActivity.this),
                        edtVideoTitle.getText().toString(), edtVideoTags.getText().toString(),place.getText().toString(),"video", Preferences.getUserName(FillVideoDetailsActivity.this),catId,categoryName,videoAngle).execute();
            }catch (Exception e){}
            try{
                // The confirmation dialog is shown even if creating or starting the upload task
                // threw, since each try stands alone.
                showDialog();
            }catch (Exception e){}

        }else{
            Toast.makeText(activity,activity.getResources().getString(R.string.no_internet_connection_and_check),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The progress dialog is created on first use and reused on later saves. The limit request
     * result comes back through onSuccessDailyUploadLimit or onFailureDailyUploadLimit, and both
     * dismiss it.
     */
    private void hitForCheckDailyUploadLimit(){

        try{
            if(progressDialog == null){
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            }else{
                progressDialog.show();
            }
        }catch (Exception e){}

        checkUploadLimitNetworkCallHandler.hitForCheckDailyUploadLimit(getRequestParams());
    }

    /**
     * The server identifies the quota by user name, taken from Preferences.
     */
    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "dailyUploadLimit");
        hashMap.put("userName", Preferences.getUserName(activity));
        return hashMap;
    }

    @Override
    public void onSuccessDailyUploadLimit(DailyUploadLimitBean dailyUploadLimitBean) {
        // A non-null error code is a failed check, whatever the other fields hold. The failure is
        // tracked with that code, and the user sees a generic retry message.
        if(dailyUploadLimitBean.getErrorCode() != null){
            Toast.makeText(activity,activity.getResources().getString(R.string.something_went_wrong_try_again),Toast.LENGTH_LONG).show();
            try{
                VURollApplication.getInstance().trackEvent("DailyUploadLimit", "Failed", dailyUploadLimitBean.getErrorCode());
            }catch (Exception e){}
        }else{
            // Upload goes ahead only when isUpload is "true", compared without case. Any other
            // value shows the server's message and records it as the limit status.
            if(dailyUploadLimitBean.getIsUpload().equalsIgnoreCase("true")){
                hitFotStartUploading();
            }else {
                String msg = dailyUploadLimitBean.getMessage();
                Toast.makeText(activity,msg,Toast.LENGTH_LONG).show();
                try {
                    VURollApplication.getInstance().trackEvent("DailyUploadLimit", "Status", msg);
                } catch (Exception e) {
                }
            }
        }
        // Runs after every branch, so the progress dialog closes whether the upload started or was
        // refused.
        progressDialog.dismiss();
    }

    @Override
    public void onFailureDailyUploadLimit(String message, Boolean isDailyUploadLimit) {
        // Every failure gets the same generic message; the message and flag passed in are not
        // shown.
        Toast.makeText(activity,activity.getResources().getString(R.string.something_went_wrong_try_again),Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
    }
}
