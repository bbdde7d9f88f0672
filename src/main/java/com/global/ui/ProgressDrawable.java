package com.global.ui;

import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.SystemClock;

import com.brarario.launcher.R;

/**
 * An indeterminate progress: just a drawable "spinner" whose level is advanced every 50 milliseconds
 */
public class ProgressDrawable extends LayerDrawable implements Animatable, Runnable {
	private static final float MAX_LEVEL = 10000f;		// Same as Drawable.MAX_LEVEL
	private static final float ONE_ROTATION_IN_LEVEL = 200f;	// Must be a divisor of MAX_LEVEL (so that we do a complete rotation every time we cross our "0")
	private int currentLevel = 0;
	private boolean running = false;

	public ProgressDrawable(Resources res) {
		super(new Drawable[]{res.getDrawable(R.drawable.search_spinner)});
	}

	@Override
	public void start() {
		if(!this.isRunning()) {
			this.running = true;
			// running must be set first, because run does nothing otherwise.
			this.run();		// First step runs synchronously
		}
	}

	public RotateDrawable getDrawable() {
		return (RotateDrawable)this.getDrawable(0);
	}

	@Override
	public void stop() {
		if(this.isRunning()) {
			// Cancels the pending step. run also checks running, so a step that was already queued
			// does nothing.
			this.unscheduleSelf(this);
			this.running = false;
		}
	}

	@Override
	public boolean isRunning() {
		return this.running;
	}

	@Override
	public void run() {
		if(this.isRunning()) {
			// Levels go 200, 400, … 9800, then 10000 wraps to 0. That is 50 steps of 50 ms, so one
			// full level cycle takes 2.5 s.
			this.currentLevel = (int)(this.currentLevel + ONE_ROTATION_IN_LEVEL);
			if(this.currentLevel >= MAX_LEVEL) this.currentLevel = 0;
			this.setLevel(this.currentLevel);
			this.invalidateSelf();
			// Scheduling goes through the drawable's callback, so the spinner only advances while
			// a view hosts it.
			this.scheduleSelf(this, SystemClock.uptimeMillis() + 50);
		}
	}
}
