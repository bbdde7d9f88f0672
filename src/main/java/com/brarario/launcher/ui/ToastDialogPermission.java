/*
 * Shows a message dialog with the same layout and extras as the general message dialog: title,
 * message and two button labels from the intent, with the buttons bound to static listeners
 * assigned before launch. A title or negative label of the text "null" hides that view and its
 * divider. Back simply closes the dialog.
 */
package com.brarario.launcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarario.launcher.R;

public class ToastDialogPermission extends Activity {

    /**
     * Each new instance replaces it in onCreate.
     */
    public static Activity ToastActivity;

    public static View.OnClickListener onPositiveClickListener;
    public static View.OnClickListener onNegativeClickListener;

    public static final String KEY_POSITIVE_BUTTON_TEXT = "key_positive_button_text";
    public static final String KEY_NEGATIVE_BUTTON_TEXT = "key_negative_button_text";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_MESSAGE = "key_message";

    String positiveButtonText = "", negativeButtonText = "", title = "", message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customized_new_dialog);

        ToastActivity = this;

        Intent intent = getIntent();
        positiveButtonText = intent.getStringExtra(KEY_POSITIVE_BUTTON_TEXT);
        negativeButtonText = intent.getStringExtra(KEY_NEGATIVE_BUTTON_TEXT);

        setFinishOnTouchOutside(false);

        title = intent.getStringExtra(KEY_TITLE);
        message = intent.getStringExtra(KEY_MESSAGE);

        TextView tv_title = (TextView) findViewById(R.id.title);
        TextView tv_message = (TextView) findViewById(R.id.message);
        CustomizedTextView btn_Positive = (CustomizedTextView) findViewById(R.id.btn_positive);
        CustomizedTextView btn_Negative = (CustomizedTextView) findViewById(R.id.btn_negative);
        View line_custom = (View) findViewById(R.id.line);

        ImageView img_cancel = (ImageView) findViewById(R.id.cancel);
        View line1 = (View) findViewById(R.id.line1);

        img_cancel.setVisibility(View.GONE);
        img_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The literal "null", in any case, hides the negative button and its divider.
        if (negativeButtonText.equalsIgnoreCase("null")) {
            btn_Negative.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        // A "null" title hides only the title text and its divider; unlike the general dialog, the
        // title bar container stays.
        if (title.equalsIgnoreCase("null")) {
            tv_title.setVisibility(View.GONE);
            line_custom.setVisibility(View.GONE);
        }

        tv_title.setText(title);
        tv_message.setText(message);
        btn_Positive.setText(positiveButtonText);
        btn_Negative.setText(negativeButtonText);

        tv_message.setMovementMethod(new ScrollingMovementMethod());

        // The listeners are read once here, so later changes to the static fields do not affect an
        // open dialog.
        btn_Positive.setOnClickListener(onPositiveClickListener);
        btn_Negative.setOnClickListener(onNegativeClickListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

}
