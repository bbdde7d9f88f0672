/*
 * Shows a titled message dialog whose title, message and button labels come from intent extras and
 * whose buttons run static listeners the caller sets before launch. The text "null" as the title
 * or the negative label hides that part. Four boolean extras decide what Back does. Rate and
 * optional-update dialogs just close. The forced-update and app-close cases open the home screen,
 * finish, and end the process with System.exit(0).
 */
package com.brarario.launcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.launcher.R;

public class ToastDialogCustomized extends Activity {

    /**
     * Set to each new instance in onCreate, so code elsewhere can finish the dialog now showing.
     */
    public static Activity ToastActivity;

    /**
     * Read once in onCreate and attached to the buttons, so these must be assigned before the
     * activity starts; a null leaves that button with no click action.
     */
    public static View.OnClickListener onPositiveClickListener;
    public static View.OnClickListener onNegativeClickListener;

    public static final String KEY_POSITIVE_BUTTON_TEXT = "key_positive_button_text";
    public static final String KEY_NEGATIVE_BUTTON_TEXT = "key_negative_button_text";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_MESSAGE = "key_message";

    public static final String KEY_RATE_DIALOG = "rate_dialog";
    public static final String KEY_UPDATE_OPTIONALLY = "update_optionally";
    public static final String KEY_UPDATE_FORCEFULLY = "update_forcefully";
    public static final String KEY_APP_CLOSE = "app_close";

    String positiveButtonText = "", negativeButtonText = "", title = "", message = "";
    /**
     * Checked in this order in onBackPressed, and the first true flag decides.
     */
    boolean isRateDialogOpen = false, isForcefullyUpdateDialogOpen = false, isOptionalUpdateDialogOpen = false, isAppClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customized_new_dialog);

        ToastActivity = this;

        Intent intent = getIntent();
        positiveButtonText = intent.getStringExtra(KEY_POSITIVE_BUTTON_TEXT);
        negativeButtonText = intent.getStringExtra(KEY_NEGATIVE_BUTTON_TEXT);

        isRateDialogOpen = intent.getBooleanExtra(KEY_RATE_DIALOG, false);
        isOptionalUpdateDialogOpen = intent.getBooleanExtra(KEY_UPDATE_OPTIONALLY, false);
        isForcefullyUpdateDialogOpen = intent.getBooleanExtra(KEY_UPDATE_FORCEFULLY, false);

        isAppClose = intent.getBooleanExtra(KEY_APP_CLOSE, false);

        // Touches outside the dialog never close it.
        setFinishOnTouchOutside(false);

        title = intent.getStringExtra(KEY_TITLE);
        message = intent.getStringExtra(KEY_MESSAGE);

        final RelativeLayout layoutTitle = (RelativeLayout) findViewById(R.id.title_layout);
        TextView tv_title = (TextView) findViewById(R.id.title);
        TextView tv_message = (TextView) findViewById(R.id.message);
        CustomizedTextView btn_Positive = (CustomizedTextView) findViewById(R.id.btn_positive);
        CustomizedTextView btn_Negative = (CustomizedTextView) findViewById(R.id.btn_negative);
        View line_custom = (View) findViewById(R.id.line);

        ImageView img_cancel = (ImageView) findViewById(R.id.cancel);
        View line1 = (View) findViewById(R.id.line1);

        // The corner cancel image starts hidden; if it is shown later, a tap just closes the
        // dialog.
        img_cancel.setVisibility(View.GONE);
        img_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The literal text "null", in any case, hides the negative button and its divider.
        if (negativeButtonText.equalsIgnoreCase("null")) {
            btn_Negative.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        // Same rule for the title, which also hides its divider and the whole title bar; the text
        // is still set below.
        if (title.equalsIgnoreCase("null")) {
            tv_title.setVisibility(View.GONE);
            line_custom.setVisibility(View.GONE);
            layoutTitle.setVisibility(View.GONE);
        }

        tv_title.setText(title);
        tv_message.setText(message);
        btn_Positive.setText(positiveButtonText);
        btn_Negative.setText(negativeButtonText);

        // Lets a long message scroll inside its TextView.
        tv_message.setMovementMethod(new ScrollingMovementMethod());

        btn_Positive.setOnClickListener(onPositiveClickListener);
        btn_Negative.setOnClickListener(onNegativeClickListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (isRateDialogOpen) {
            finish();
        } else if (isOptionalUpdateDialogOpen) {
            finish();
        } else if (isForcefullyUpdateDialogOpen) {
            // Opens the home screen, then finishes and ends the process, so no screen of the app
            // remains.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finish();
            ToastActivity.finish();
            System.exit(0);
        } else if (isAppClose) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finish();
            ToastActivity.finish();
            System.exit(0);
        } else {
            finish();
        }
    }

}
