/*
 * Text view built on com.global.ui.CustomizedTextView whose three constructors each load
 * Roboto-Condensed.ttf from the app assets and apply it as the typeface. It also keeps its own
 * selected flag, separate from the View selection state.
 */
package com.brarario.launcher.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class CustomizedTextView extends com.global.ui.CustomizedTextView {
    Context mContext;
    boolean isSelected = false;

    public CustomizedTextView(Context context) {
        super(context);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Condensed.ttf");
        super.setTypeface(tf);
    }

    public CustomizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Condensed.ttf");
        super.setTypeface(tf);
    }

    public CustomizedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Condensed.ttf");
        super.setTypeface(tf);
    }

    /**
     * Replaces View.setSelected without calling super, so only the local flag changes; the view's
     * drawable state is not updated, and isSelected reports this flag.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }
}
