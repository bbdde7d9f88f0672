/*
 * Collects a feedback form (name, optional mobile number, email, a feedback type chosen from a
 * spinner, a message and up to three gallery images) and posts it as one multipart request.
 * onCreate wires the views and fills name and mobile from saved preferences. Once GET_ACCOUNTS is
 * granted, it also fills the email from the first Google account on the device. Each attach button
 * records its slot in attachmentNumber before it opens the picker or clears the slot, and
 * onActivityResult turns the chosen URI into a file path that setImageView stores for that slot.
 * The send button runs checkAllMandatoryField, which starts UploadProfileImageToServer only when
 * every check passes and the network is up. The task builds and sends the request off the main
 * thread, and onPostExecute closes the screen only on a SUCCESS reply.
 */
package com.brarario.launcher.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Apis;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.utils.Validation;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields shared by the click listeners, the picker callback and the upload
 * task: one path string and one flag per image slot, the active slot number and the chosen
 * feedback type.
 */
public class FeedBackActivity extends Activity {

    private Activity activity;
    private static final String TAG = FeedBackActivity.class.getSimpleName();
    private Context context;
    private LinearLayout goPreviousLay,sendFeedBackLay;
    private EditText edtUserName, edtEmail_id, edt_InputText,mMobileEditTxt;
    private ProgressDialog progressDialog;
    private ImageView screenShot1,screenShot2,screenShot3,attachImage1,attachImage2,attachImage3;
    private static final int ACTION_REQUEST_GALLERY = 100;
    /**
     * Only strScreenPath3 gets an initializer, so the first two paths start as null; uploadFile
     * therefore checks each path for null as well as for empty.
     */
    private String strScreenPath1, strScreenPath2, strScreenPath3 = "";
    /**
     * Slot 1, 2 or 3, set by the attach button tapped last; while it is 0, setImageView and
     * removeImageView change nothing.
     */
    private int attachmentNumber = 0;
    /**
     * The initializer applies only to isThirdImageAttached, but boolean fields default to false,
     * so all three slots start unattached.
     */
    private boolean isFirstImageAttached,isSecondImageAttached,isThirdImageAttached = false;
    int currentApiVersion;
    boolean isGetDevicePermissionGranted = true;
    final String xiaomi = "Xiaomi";
    String[] readAccountPerms = {Manifest.permission.GET_ACCOUNTS};
    /**
     * Matched in onRequestPermissionsResult to recognise the GET_ACCOUNTS request.
     */
    int REQUEST_CODE_SOME_FEATURES_PERMISSIONS_READ_ACCOUNT = 198;
    private Spinner spinnerFeedbackType;
    List<String> feedBackTypeList = new ArrayList<String>();
    /**
     * Holds the text of the selected spinner item, not its index; empty or the placeholder text
     * both count as no choice in checkAllMandatoryField.
     */
    private String feedBackType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        activity = this;
        context = this;
        goPreviousLay = findViewById(R.id.goBackLayout);
        sendFeedBackLay = findViewById(R.id.sendLayout);
        edtUserName = findViewById(R.id.edtUserName);
        mMobileEditTxt = findViewById(R.id.mobileNumber);

        edtEmail_id = findViewById(R.id.userEmail);
        edt_InputText = findViewById(R.id.input_text);
        spinnerFeedbackType = findViewById(R.id.feedbackTypeSpinner);
        screenShot1 = findViewById(R.id.screenshot1);
        screenShot2 = findViewById(R.id.screenshot2);
        screenShot3 = findViewById(R.id.screenshot3);
        attachImage1 = findViewById(R.id.addImage1);
        attachImage2 = findViewById(R.id.addImage2);
        attachImage3 = findViewById(R.id.addImage3);

        // This flag follows the GET_ACCOUNTS grant, and onCreate uses it to choose between reading
        // accounts at once and requesting GET_ACCOUNTS first. Below API 23 it stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                isGetDevicePermissionGranted = false;
            }
        }
        // Position 0 is a placeholder, so the type check rejects the spinner's first shown value
        // until the user picks one of the other three items.
        feedBackTypeList.add(0, "Feedback Type");
        feedBackTypeList.add(1, "Positive");
        feedBackTypeList.add(2, "Negative");
        feedBackTypeList.add(3, "Request");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, feedBackTypeList);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// attaching data adapter to spinner
        spinnerFeedbackType.setAdapter(dataAdapter);

        // The permission request is answered asynchronously, so without the grant the email field
        // stays empty here and is filled later by onRequestPermissionsResult.
        if (isGetDevicePermissionGranted) {
            getEmailIdFromDevice();

        } else {
            askPermissionAndroidMForReadEmailId();
        }

        // An empty saved name falls back to the guest string, so the name field always starts with
        // text.
        if (!Preferences.getUserName(context).equalsIgnoreCase("")) {
            edtUserName.setText("" + Preferences.getUserName(context));
        }else {
            edtUserName.setText(""+ activity.getResources().getString(R.string.guest));
        }

        // Any failure while reading the saved mobile number is swallowed, and the field is left
        // empty.
        try {
            if (!Preferences.getMobileNumber(context).equalsIgnoreCase("")) {
                mMobileEditTxt.setText("" + Preferences.getMobileNumber(context));
            }
        }catch (Exception e){

        }

        // With no mobile number, focus goes to that field so the user can type one.
        if (mMobileEditTxt.getText().toString().equalsIgnoreCase("")) {
            mMobileEditTxt.requestFocus();
        }


        // Listener For Back

        goPreviousLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        // Listener For Send
        sendFeedBackLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAllMandatoryField();
            }
        });

        // Listener For Image 1
        attachImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each attach button toggles its slot: with no image it opens the picker,
                // otherwise it clears the slot. attachmentNumber is set first because both paths
                // read it, and onActivityResult uses it when the picker returns.
                if (!isFirstImageAttached) {
                    attachmentNumber = 1;
                    browseGalleryAndUploadImage();
                } else {
                    attachmentNumber = 1;
                    removeImageView();
                }

            }
        });

        // Listener For Image 2
        attachImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the first button, for slot 2.
                if (!isSecondImageAttached) {
                    attachmentNumber = 2;
                    browseGalleryAndUploadImage();
                } else {
                    attachmentNumber = 2;
                    removeImageView();
                }

            }
        });

        // Listener For Image 3
        attachImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the first button, for slot 3.
                if (!isThirdImageAttached) {
                    attachmentNumber = 3;
                    browseGalleryAndUploadImage();
                } else {
                    attachmentNumber = 3;
                    removeImageView();
                }

            }
        });

        //Listener For Spinner
        spinnerFeedbackType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // On selecting a spinner item
                feedBackType = arg0.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * The version guard keeps requestPermissions, an API 23 method, off older devices.
     */
    private void askPermissionAndroidMForReadEmailId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(this.readAccountPerms, REQUEST_CODE_SOME_FEATURES_PERMISSIONS_READ_ACCOUNT);
        }
    }

    /**
     * The grant is checked again here because onRequestPermissionsResult also calls this method;
     * without the grant it returns and leaves the field untouched.
     */
    private void getEmailIdFromDevice() {

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            AccountManager manager = AccountManager.get(this);
            Account[] accounts = manager.getAccountsByType("com.google");

        // The first Google account's name becomes the email. With no such account, accounts[0]
        // throws and the catch leaves the field as it was.
        try {
            edtEmail_id.setText(accounts[0].name);
        } catch (Exception e) {

        }
    }

    /**
     * Validating user details form
     */
    private void checkAllMandatoryField() {

        // Checks run in a fixed order and stop at the first failure, so each tap shows one error:
        // name, mobile, email presence, email format, feedback type and message. The mobile number
        // is optional: an empty field skips its check, and only a typed value goes through
        // checkValidation.
        if(edtUserName.getText().toString().equalsIgnoreCase("")){
            edtUserName.setError(this.activity.getResources().getString(R.string.enter_your_name));
        }
        else if (!mMobileEditTxt.getText().toString().equalsIgnoreCase("") && !checkValidation()) {
            // This sets the same mobile error text whichever check in checkValidation failed.
            mMobileEditTxt.setError(this.activity.getResources().getString(R.string.enter_your_mobile_number_error));
        }
        else  if(edtEmail_id.getText().toString().equalsIgnoreCase("")){
            edtEmail_id.setError(this.activity.getResources().getString(R.string.enter_email_id));
        }else if(!Validation.isEmailAddress(edtEmail_id, true)){
            // A missing email and a badly formed one get the same message.
            edtEmail_id.setError(this.activity.getResources().getString(R.string.enter_email_id));
        }else if(feedBackType.equalsIgnoreCase("") || feedBackType.equalsIgnoreCase("Feedback Type")){
            Toast.makeText(FeedBackActivity.this, "Please select a feedback type..", Toast.LENGTH_LONG).show();
        }else if(edt_InputText.getText().toString().trim().equalsIgnoreCase("")){
            // Only the message is trimmed, so a message made only of spaces is rejected; the name
            // field is not trimmed.
            edt_InputText.setError(this.activity.getResources().getString(R.string.feedback_enter_message_send));
        }else{
            // Even when every field is valid, nothing is sent while offline; only a toast is
            // shown.
            if(!Utils.isNetworkConnected(this.activity)){
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.no_internet_connection_and_check), Toast.LENGTH_LONG).show();
            }else {
                try {
                    // Each valid tap starts a new task instance, while the progress dialog field
                    // is reused across runs.
                    new UploadProfileImageToServer().execute();
                }catch (Exception e){

                }
            }
        }
    }

    /*
    * Method:To validate mobile number
    * */
    public boolean checkValidation() {

        // A leading zero fails before the format check, e.g. "0123" returns false here without
        // reaching isPhoneNumber.
        if (mMobileEditTxt.getText().toString().startsWith("0")) {

            mMobileEditTxt.setError(activity.getResources().getString(R.string.enter_your_mobile_number_error));
            return false;
        } else if (!Validation.isPhoneNumber(mMobileEditTxt, true)) {

            return false;
        }

        return true;
    }

    /*
   * This method is used for remove image attach
   */
    private void removeImageView() {

        try {

            // Clears only the slot in attachmentNumber. The path is emptied so uploadFile skips
            // it, the preview is blanked but stays visible, the button goes back to the plus icon,
            // and the flag is reset so the next tap opens the picker.
            if(attachmentNumber == 1){
                strScreenPath1 = "";
                screenShot1.setImageBitmap(null);
                screenShot1.setVisibility(View.VISIBLE);
                attachImage1.setImageResource(R.drawable.ic_plus_circle_grey600_24dp);
                isFirstImageAttached = false;
            }else if(attachmentNumber == 2){
                strScreenPath2 = "";
                screenShot2.setImageBitmap(null);
                screenShot2.setVisibility(View.VISIBLE);
                attachImage2.setImageResource(R.drawable.ic_plus_circle_grey600_24dp);
                isSecondImageAttached = false;
            }else if(attachmentNumber == 3){
                strScreenPath3 = "";
                screenShot3.setImageBitmap(null);
                screenShot3.setVisibility(View.VISIBLE);
                attachImage3.setImageResource(R.drawable.ic_plus_circle_grey600_24dp);
                isThirdImageAttached = false;
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Retry!", Toast.LENGTH_LONG).show();
        }
    }

    /*
    * This method is used for set image
    * */
    private void setImageView(String path) {

        try {
            // decodeFile returns null for a file it cannot decode rather than throwing, so the
            // slot can still be marked attached with an empty preview.
            Bitmap bitmap = BitmapFactory.decodeFile(path);


            // Stores the path and switches the button to the close icon, so the next tap on that
            // button runs removeImageView instead of the picker.
            if (attachmentNumber == 1) {
                strScreenPath1 = path;
                screenShot1.setImageBitmap(bitmap);
                screenShot1.setVisibility(View.VISIBLE);
                attachImage1.setImageResource(R.drawable.ic_close_circle_grey600_24dp);
                isFirstImageAttached = true;
            } else if (attachmentNumber == 2) {
                strScreenPath2 = path;
                screenShot2.setImageBitmap(bitmap);
                screenShot2.setVisibility(View.VISIBLE);
                attachImage2.setImageResource(R.drawable.ic_close_circle_grey600_24dp);
                isSecondImageAttached = true;
            } else if (attachmentNumber == 3) {
                strScreenPath3 = path;
                screenShot3.setImageBitmap(bitmap);
                screenShot3.setVisibility(View.VISIBLE);
                attachImage3.setImageResource(R.drawable.ic_close_circle_grey600_24dp);
                isThirdImageAttached = true;
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Retry!", Toast.LENGTH_LONG).show();
        }
    }

    /*
   * This method is used for browse image from gallery
   * */
    private void browseGalleryAndUploadImage() {

        // Below API 19 the picker opens with ACTION_PICK directly; from API 19 on,
        // ACTION_GET_CONTENT goes through a chooser. Both ask for image types and use request code
        // 100, which onActivityResult matches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath())));
            intent.setType("image/*");
            activity.startActivityForResult(intent, ACTION_REQUEST_GALLERY);

        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath())));
            intent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(intent, "Choose a Picture");
            activity.startActivityForResult(chooserIntent, ACTION_REQUEST_GALLERY);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the request code and a non-null data Intent are checked, not resultCode, so a
        // picker that returns without data changes nothing.
        if (requestCode == ACTION_REQUEST_GALLERY && data != null) {

            Uri selectedImageUri = data.getData();
            // Utils.getPath turns the content URI into a file path; setImageView decodes that
            // path, and uploadFile later sends it as a file part.
            String imagePath = Utils.getPath(activity, selectedImageUri);
            setImageView(imagePath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the GET_ACCOUNTS request is handled here: on a grant the email is filled now, on a
        // denial the field is left for the user to type. Other request codes go to the superclass.
        if (requestCode == REQUEST_CODE_SOME_FEATURES_PERMISSIONS_READ_ACCOUNT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getEmailIdFromDevice();
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /*
    * AsyncTask:To upload the feedback and attached screenshots to the server
    * */


    private class UploadProfileImageToServer extends AsyncTask<Void, Integer, String> {
        /**
         * Runs on the main thread before doInBackground. The dialog is created on the first send
         * and only shown again on later sends, and a failure to show it is ignored so the upload
         * still runs.
         */
        @Override
        protected void onPreExecute() {
            try {
                if (progressDialog == null) {
                    progressDialog = CustomProgressDialog.createProgressDialog(context);
                    progressDialog.show();
                } else {
                    progressDialog.show();
                }
            }catch (Exception e){

            }

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        /**
         * Its return value (the response body, or an exception's text) becomes the argument of
         * onPostExecute.
         */
        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = null;

            // A new client is made for each upload, and the finally block shuts down its
            // connection manager whatever the outcome.
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(Apis.server(Apis.REPORT_ISSUE_FEEDBACK_API_URL));

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {
                            @Override
                            public void transferred(long num) {
                            }
                        });

                String addedVersion = Utils.getVersionInfo(activity);

                String addedFeedBackMassage = "Email Id: " + edtEmail_id.getText().toString() + ",<br>Feedback Input:" + edt_InputText.getText().toString()  + ",<br>User Agent :" + Preferences.getUserAgent(activity) + ",<br>User Id:" + Preferences.getUserId(activity) + ",<br>Model Id:" + Preferences.getModelId(activity) +",<br>App Version:"+ addedVersion + ",<br>Mobile Number:"+ mMobileEditTxt.getText().toString();


                // The name and feedback parts set UTF-8 explicitly; the portal, type and version
                // parts use StringBody's default charset.
                entity.addPart("userName", new StringBody(edtUserName.getText().toString(), Charset.forName("UTF-8")));  // User name
                entity.addPart("portal", new StringBody("android"));
                entity.addPart("feedBackType", new StringBody(feedBackType));
                entity.addPart("feedBack", new StringBody(addedFeedBackMassage, Charset.forName("UTF-8")));
                entity.addPart("appVersion", new StringBody(addedVersion));


                // Screenshots Adding

                if (strScreenPath1  != null && !strScreenPath1.equalsIgnoreCase("")) {
                    // Only non-null, non-empty paths become file parts, so a slot never filled or
                    // cleared by removeImageView is skipped; part names follow the slot numbers,
                    // imageSrc1 to imageSrc3.
                    File sourceFile = new File(strScreenPath1);
                    entity.addPart("imageSrc1", new FileBody(sourceFile));
                }

                if (strScreenPath2  != null && !strScreenPath2.equalsIgnoreCase("")) {
                    File sourceFile = new File(strScreenPath2);
                    entity.addPart("imageSrc2", new FileBody(sourceFile));
                }

                if (strScreenPath3  != null && !strScreenPath3.equalsIgnoreCase("")) {
                    File sourceFile = new File(strScreenPath3);
                    entity.addPart("imageSrc3", new FileBody(sourceFile));
                }



                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();

                // Both branches read the body, so a non-200 reply is passed on like a 200 one and
                // judged in onPostExecute by its JSON.
                if (statusCode == HttpStatus.SC_OK) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = EntityUtils.toString(r_entity);
                    progressDialog.dismiss();
                }
            } catch (ClientProtocolException e) {
                // Transport errors return the exception text. That text is not JSON, so
                // onPostExecute shows the not-sent toast and keeps the activity open.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } finally {
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // Only a JSON reply whose "result" matches SUCCESS in any letter case closes the
                // screen, e.g. {"result":"success"}; any other value, or a body that is not JSON,
                // keeps the form filled for another try.
                JSONObject jsonObject = new JSONObject(result);
                // getString throws when "result" is missing. That exception is caught below, with
                // the not-sent toast.
                String mResult = jsonObject.getString("result");
                if (mResult != null && mResult.equalsIgnoreCase("SUCCESS")) {
                    // The toast uses the context returned by VURollApplication.getMainActivity()
                    // rather than this activity, which finishes right after.
                    Toast.makeText(VURollApplication.getMainActivity(), VURollApplication.getMainActivity().getResources().getString(R.string.feedback_send), Toast.LENGTH_LONG).show();
                    activity.finish();
                } else {
                    Toast.makeText(VURollApplication.getMainActivity(), VURollApplication.getMainActivity().getResources().getString(R.string.feedback_not_send), Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                Toast.makeText(VURollApplication.getMainActivity(), VURollApplication.getMainActivity().getResources().getString(R.string.feedback_not_send), Toast.LENGTH_LONG).show();
            }


            // Runs after the toast on every path that reaches here; the same dialog object is
            // shown again on the next send.
            progressDialog.dismiss();

        }

    }
}
