/*
 * A TextView in the Roboto-Condensed.ttf asset font whose text is always underlined. Each
 * constructor sets the typeface. setText copies any incoming text into a builder that carries one
 * UnderlineSpan over its full length, and passes that copy on.
 */
package com.global.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class UnderLineTextView extends TextView {

	public UnderLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Typeface ttf = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Condensed.ttf");
		super.setTypeface(ttf);
	}

	public UnderLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Typeface ttf = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Condensed.ttf");
		super.setTypeface(ttf);
	}

	public UnderLineTextView(Context context) {
		super(context);
		Typeface ttf = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Condensed.ttf");
		super.setTypeface(ttf);
		}

	@Override
	public void setText(CharSequence text, BufferType type) {
	    {
	        SpannableStringBuilder builder = new SpannableStringBuilder(text);
	        // The span covers 0 to length, so "Sign up" gets all seven characters underlined, the
	        // space included.
	        builder.setSpan(new UnderlineSpan(), 0, builder.length(), 0);
	        // The requested BufferType is kept, so only the underline is added to what the caller
	        // asked for.
	        super.setText(builder, type);
	    }
	}
}
