/*
 * A dialog activity that uses the same layout and intent keys as the portrait version but has no
 * rate or update flags and no back handling of its own, so back simply closes it. It reads a
 * title, a message and button labels from the intent. If the title or the negative label is "null"
 * in any letter case, it hides that title with its divider, or that button. It then attaches the
 * static click listeners that the caller sets before launching it.
 */
package com.global.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarario.launcher.R;

public class ToastDialogCustomizedLandscape extends Activity {

	String positiveButtonText = "", negativeButtonText = "", title = "", message = "";
	/**
	 * These fields are static and belong to this class alone, so callers must fill these ones
	 * rather than the portrait dialog's fields.
	 */
	public static View.OnClickListener onPositiveClickListener, onNegativeClickListener;
	public static Activity ToastActivity;
	public static final String KEY_POSITIVE_BUTTON_TEXT = "key_positive_button_text";
	public static final String KEY_NEGATIVE_BUTTON_TEXT = "key_negative_button_text";
	public static final String KEY_TITLE = "key_title";
	public static final String KEY_MESSAGE = "key_message";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customized_new_dialog);
		ToastActivity = this;
		Intent intent = getIntent();
		positiveButtonText = intent.getStringExtra(KEY_POSITIVE_BUTTON_TEXT);
		// The title and negative label extras must be present, since they are dereferenced by the
		// checks below.
		negativeButtonText = intent.getStringExtra(KEY_NEGATIVE_BUTTON_TEXT);
		title = intent.getStringExtra(KEY_TITLE);
		message = intent.getStringExtra(KEY_MESSAGE);
		TextView txt_title = (TextView) findViewById(R.id.title);
		TextView txt_message = (TextView) findViewById(R.id.message);
		CustomizedTextView btn_positive = (CustomizedTextView) findViewById(R.id.btn_positive);
		CustomizedTextView btn_negative = (CustomizedTextView) findViewById(R.id.btn_negative);
		View line = (View) findViewById(R.id.line);
		ImageView btn_cancel = (ImageView) findViewById(R.id.cancel);
		// The cancel icon stays hidden although its listener is set.
		btn_cancel.setVisibility(View.GONE);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Only the button is hidden here; this variant looks up no second divider.
		if (negativeButtonText.equalsIgnoreCase("null")) {
			btn_negative.setVisibility(View.GONE);
		}
		if (title.equalsIgnoreCase("null")) {
			txt_title.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
		txt_title.setText(title);
		txt_message.setText(message);
		btn_positive.setText(positiveButtonText);
		btn_negative.setText(negativeButtonText);

		btn_positive.setOnClickListener(onPositiveClickListener);

		btn_negative.setOnClickListener(onNegativeClickListener);

	}
}
