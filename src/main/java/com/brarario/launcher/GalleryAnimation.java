package com.brarario.launcher;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.ImageView;

// The short diagonal pan a gallery tile's image makes when it is shown.
public class GalleryAnimation {

	private final Context context;
	private final ImageView image;

	public GalleryAnimation(Context context, ImageView image) {
		this.context = context;
		this.image = image;
	}

	public void startAnimation() {
		AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.in_animation);
		set.setTarget(image);
		set.start();
	}
}
