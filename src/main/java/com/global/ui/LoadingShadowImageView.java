/*
 * An image view that can show a spinning ProgressDrawable in place of its image while something
 * loads. showProgress saves the current scale type, centres the spinner and starts it. Any later
 * call that sets a real image (a resource, bitmap, URI or another drawable) puts the saved scale
 * type back, clears it and stops the spinner before handing the image to the parent. The saved
 * scale type is the state these methods share.
 */
package com.global.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingShadowImageView extends ShadowImageView {
	private ProgressDrawable progress;
	/**
	 * Holds a value only while the spinner is shown; a non-null value tells each setter that a
	 * scale type must be put back.
	 */
	private ImageView.ScaleType oldScaleType;

	public LoadingShadowImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	public LoadingShadowImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public LoadingShadowImageView(Context context) {
		super(context);
		this.init(context);
	}

	private void init(Context context) {
		progress = new ProgressDrawable(context.getResources());
	}

	public void showProgress() {
		oldScaleType = getScaleType();
		setScaleType(ImageView.ScaleType.CENTER);
		// setImageDrawable recognises this exact drawable and skips its restore-and-stop step, so
		// the scale type saved above survives.
		setImageDrawable(progress);
		progress.start();
	}

	@Override
	public void setImageResource(int resId) {
		if(oldScaleType != null) {
			setScaleType(oldScaleType);
			oldScaleType = null;
		}
		// progress stays null until init runs, which happens only after the parent constructor
		// returns, so a setter reached during construction must not touch it.
		if(progress != null) {
			progress.stop();
		}
		super.setImageResource(resId);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		if(oldScaleType != null) {
			setScaleType(oldScaleType);
			oldScaleType = null;
		}
		if(progress != null) {
			progress.stop();
		}
		super.setImageBitmap(bm);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// The comparison is by reference: only the spinner itself bypasses the restore, and any
		// other drawable ends the progress state.
		if(drawable != progress) {
			if(oldScaleType != null) {
				setScaleType(oldScaleType);
				oldScaleType = null;
			}
			if(progress != null) {
				progress.stop();
			}
		}
		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageURI(Uri uri) {
		if(oldScaleType != null) {
			setScaleType(oldScaleType);
			oldScaleType = null;
		}
		if(progress != null) {
			progress.stop();
		}
		super.setImageURI(uri);
	}
}
