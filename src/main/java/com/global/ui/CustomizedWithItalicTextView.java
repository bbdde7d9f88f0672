/*
 * A TextView in the Roboto-Condensed.ttf asset font that always shows its text in italics. Each
 * constructor sets the typeface. The setText override copies the incoming text into a span
 * builder, marks the whole copy with an italic StyleSpan, and passes that copy on in place of the
 * original.
 */
package com.global.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomizedWithItalicTextView extends TextView {

	Context mContext;
	
	public CustomizedWithItalicTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Typeface ttf = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Condensed.ttf");
		super.setTypeface(ttf);
	}

	public CustomizedWithItalicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Typeface ttf = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Condensed.ttf");
		super.setTypeface(ttf);
	}

	public CustomizedWithItalicTextView(Context context) {
		super(context);
		Typeface ttf = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Condensed.ttf");
		super.setTypeface(ttf);
		}
	@Override
	public void setText(CharSequence text, BufferType type) {
	    // Render the whole text in italics
	    {
	        SpannableStringBuilder builder = new SpannableStringBuilder(text);
	        // The span runs from 0 to the builder's length, so for "Hello" it covers all five
	        // characters and no part of the text is left upright.
	        builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, builder.length(), 0);
	        // The caller's BufferType is passed through unchanged, so the styled copy is still
	        // stored in the requested mode.
	        super.setText(builder, type);
	    }
	}
}
