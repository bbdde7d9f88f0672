/*
 * Each constructor calls init, which picks a translucent black paint and adds OFFSET to the right
 * and bottom padding so the image sits inset from those edges. When there is a drawable, onDraw
 * first paints the shadow rectangle from (OFFSET, OFFSET) to the view's full size, and the image
 * is then drawn on top of it.
 */
package com.global.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

// An image view that draws a shadow offset below and right of its image.
public class ShadowImageView extends ImageView {

	private static final int OFFSET = 4;
	private final Paint shadow = new Paint();

	public ShadowImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ShadowImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShadowImageView(Context context) {
		super(context);
		init();
	}

	private void init() {
		shadow.setColor(Color.argb(96, 0, 0, 0));
		// Adds to whatever padding the view already has rather than replacing it.
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + OFFSET, getPaddingBottom() + OFFSET);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getDrawable() != null) {
			canvas.drawRect(OFFSET, OFFSET, getWidth(), getHeight(), shadow);
		}
		super.onDraw(canvas);
	}
}
