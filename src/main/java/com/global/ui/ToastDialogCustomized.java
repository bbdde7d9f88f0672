/*
 * An activity shown as a dialog. It reads a title, a message, button labels and three flags from
 * the intent that starts it, fills the customized_new_dialog layout, and wires the buttons to the
 * static listeners the caller sets before launching it. A title or negative label equal to "null"
 * in any letter case hides the matching views. What back does depends on the flags: the rate or
 * optional-update dialogs return to LauncherActivity, while the forced-update dialog opens the
 * home screen and ends the process.
 */
package com.global.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarario.launcher.LauncherActivity;
import com.brarario.launcher.R;

public class ToastDialogCustomized extends Activity {

	String positiveButtonText = "", negativeButtonText = "", title = "", message = "";
	/**
	 * These listeners are static, so they are shared by every instance and read once in onCreate;
	 * the caller must set them before each launch, or the buttons get whatever was set last.
	 */
	public static View.OnClickListener onPositiveClickListener, onNegativeClickListener;

	/**
	 * Points at the most recently created instance of this dialog.
	 */
	public static Activity ToastActivity;
	public static final String KEY_POSITIVE_BUTTON_TEXT = "key_positive_button_text";
	public static final String KEY_RATE_DIALOG = "rate_dialog";
	public static final String KEY_UPDATE_OPTIONALLY = "update_optionally";
	public static final String KEY_UPDATE_FORCEFULLY = "update_forcefully";
	public static final String KEY_NEGATIVE_BUTTON_TEXT = "key_negative_button_text";
	public static final String KEY_TITLE = "key_title";
	public static final String KEY_MESSAGE = "key_message";
	boolean isRateDialogOpen = false, isForcefullyUpdateDialogOpen = false,
			isOptionalUpdateDialogOpen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customized_new_dialog);
		ToastActivity = this;
		Intent intent = getIntent();
		// The "" defaults above are overwritten here. The negative label and title extras must be
		// present, because the equalsIgnoreCase checks below call methods on them.
		positiveButtonText = intent.getStringExtra(KEY_POSITIVE_BUTTON_TEXT);
		negativeButtonText = intent.getStringExtra(KEY_NEGATIVE_BUTTON_TEXT);
		isRateDialogOpen = intent.getBooleanExtra(KEY_RATE_DIALOG, false);
		isOptionalUpdateDialogOpen = intent.getBooleanExtra(KEY_UPDATE_OPTIONALLY,
				false);
		isForcefullyUpdateDialogOpen = intent.getBooleanExtra(KEY_UPDATE_FORCEFULLY,
				false);
		title = intent.getStringExtra(KEY_TITLE);
		message = intent.getStringExtra(KEY_MESSAGE);
		TextView txt_title = (TextView) findViewById(R.id.title);
		TextView txt_message = (TextView) findViewById(R.id.message);
		CustomizedTextView btn_positive = (CustomizedTextView) findViewById(R.id.btn_positive);
		CustomizedTextView btn_negative = (CustomizedTextView) findViewById(R.id.btn_negative);
		View line = (View) findViewById(R.id.line);
		ImageView btn_cancel = (ImageView) findViewById(R.id.cancel);
		View line1 = (View) findViewById(R.id.line1);
		// The cancel icon is hidden, but its listener is still attached, so making it visible
		// again would close the dialog.
		btn_cancel.setVisibility(View.GONE);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The literal word "null" marks a button as unused: for example "NULL" hides the negative
		// button together with its divider line1.
		if (negativeButtonText.equalsIgnoreCase("null")) {
			btn_negative.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
		}
		if (title.equalsIgnoreCase("null")) {
			txt_title.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
		// Text is set even on views hidden above, so they keep the "null" label but it is never
		// seen.
		txt_title.setText(title);
		txt_message.setText(message);
		btn_positive.setText(positiveButtonText);
		btn_negative.setText(negativeButtonText);
		// Lets a long message scroll inside its own TextView instead of stretching the dialog.
		txt_message.setMovementMethod(new ScrollingMovementMethod());

		btn_positive.setOnClickListener(onPositiveClickListener);

		btn_negative.setOnClickListener(onNegativeClickListener);
	}

	@Override
	public void onBackPressed() {
		// The super call already finishes this activity; the branches below then start another
		// screen. If none of the three flags is set, back only closes the dialog.
		super.onBackPressed();
		if (isRateDialogOpen) {
			Intent i = new Intent(ToastDialogCustomized.this,
					LauncherActivity.class);
			// CLEAR_TOP removes any activities above an existing LauncherActivity in its task, so
			// the user lands on that screen with this extra.
			i.putExtra("ActualName", "Home_home");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		} else if (isOptionalUpdateDialogOpen) {
			Intent i = new Intent(ToastDialogCustomized.this,
					LauncherActivity.class);
			i.putExtra("ActualName", "Home_home");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		} else if (isForcefullyUpdateDialogOpen) {
			// Forced update declined: go to the home screen and quit the app
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(startMain);

			finish();
			// ToastActivity is the most recently created dialog, which may be this one.
			// System.exit then ends the whole process after the home screen has been requested.
			ToastActivity.finish();
			System.exit(0);

		}

	}
}
