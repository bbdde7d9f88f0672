/*
 * Shows a paged guide of images with a dot indicator and leads into sign-up. The footer colour and
 * the labels of the Next and Skip buttons follow the selected page; Next moves one page on, while
 * the last-page button, Skip and the back key all open SignUpActivity and finish this screen. A
 * progress dialog is created lazily before leaving and dismissed in onDestroy if it is still up.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.GuideImageAdapter;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.viewpagerindicator.CirclePageIndicator;

@SuppressWarnings("deprecation")
public class GuideActivity extends Activity {
	final Activity activity = this;
	final Context context = this;
	CirclePageIndicator indicator;
	private ProgressDialog pd;
	TextView txtNext, txtSkip;
	private LinearLayout bottom_Layout;

 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		
		setContentView(R.layout.guide_activity);
		
		bottom_Layout = (LinearLayout) findViewById(R.id.bottom_Layout);
		ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		GuideImageAdapter imageAdapter = new GuideImageAdapter(this);
		viewPager.setAdapter(imageAdapter);

		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		indicator.setRadius(12);
		indicator.setFillColor(Color.WHITE);
		
		// ViewPager does not report the first page as selected, so the footer colour for page 0 is
		// set here.
		bottom_Layout.setBackgroundColor(ContextCompat.getColor(activity,
				R.color.guide_image_footer_1));
		txtSkip = (TextView) findViewById(R.id.skipguide);
		txtNext = (TextView) findViewById(R.id.nextguide);

		txtNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a label equal to NEXT, ignoring case, advances one page; any other label
				// opens sign-up.
				if (txtNext.getText().toString().equalsIgnoreCase("NEXT")) {
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				} else {

					// The dialog is created once and reused; any exception from creating or
					// showing it is ignored so navigation still happens.
					try {
						if (pd == null) {
							pd = CustomProgressDialog
									.createProgressDialog(activity);
							pd.show();
						} else {
							pd.show();
						}
					} catch (Exception e) {
					}

					Intent Gaurd_Welcome = new Intent(activity,
							SignUpActivity.class);
					startActivity(Gaurd_Welcome);
					activity.finish();
				}
			}
		});

		txtSkip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					if (pd == null) {
						pd = CustomProgressDialog
								.createProgressDialog(activity);
						pd.show();
					} else {
						pd.show();
					}
				} catch (Exception e) {
				}

				Intent Gaurd_Welcome = new Intent(activity,
						SignUpActivity.class);
				startActivity(Gaurd_Welcome);
				activity.finish();
			}
		});

		// Set on the indicator, which is bound to the pager, so page changes reach this listener
		// through it.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {

				// Pages 0 and 1 get their own footer colour; every later page, e.g. page 4, gets
				// the third.
				if (pos == 0) {
					bottom_Layout.setBackgroundColor(ContextCompat.getColor(
							activity, R.color.guide_image_footer_1));
				}
				
				else if (pos == 1) {
					bottom_Layout.setBackgroundColor(ContextCompat.getColor(
							activity, R.color.guide_image_footer_2));
				}

				else {
					bottom_Layout.setBackgroundColor(ContextCompat.getColor(
							activity, R.color.guide_image_footer_3));
				}

				// With 3 pages, page 2 is last: Skip is hidden and the button takes the Text_Done
				// label, and any earlier page brings back Skip and Text_Next.
				if (pos == imageAdapter.getCount() - 1) {
					txtSkip.setVisibility(View.GONE);
					txtNext.setText(getString(R.string.Text_Done));
				} else {
					txtSkip.setVisibility(View.VISIBLE);
					txtNext.setText(getString(R.string.Text_Next));
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Back does not return to an earlier screen; like Skip it opens sign-up, and the default
		// back handling is not called.
		Intent Gaurd_Welcome = new Intent(activity, SignUpActivity.class);
		startActivity(Gaurd_Welcome);
		activity.finish();
	}

	@Override
	protected void onDestroy() {
		// Dismissed before the activity goes away so the dialog's window does not outlive it.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}
}
