/*
 * A TextView that swaps in the Roboto-Condensed.ttf font from the app's assets in each of its
 * three constructors, so layouts and code that create it get that font without setting it
 * themselves.
 */
package com.global.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomizedTextView extends TextView {

	Context mContext;
	
	public CustomizedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The font is loaded from assets again for each instance rather than shared between
		// instances.
		Typeface ttf = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Condensed.ttf");
		super.setTypeface(ttf);
	}

	public CustomizedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Typeface ttf = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Condensed.ttf");
		super.setTypeface(ttf);
	}

	public CustomizedTextView(Context context) {
		super(context);
		Typeface ttf = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Condensed.ttf");
		super.setTypeface(ttf);
	}
}
