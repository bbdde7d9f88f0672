/*
 * The first layout after the adapter is set or its data changes builds one child per adapter item,
 * and the children are kept until the next change. Each layout places them left to right, shifted
 * by the scroll offset. Drags move the offset directly, while flings hand it to a Scroller; each
 * layout then reads the scroller's position and posts another layout until the fling ends.
 */
package com.global;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A row of the adapter's items side by side, scrolled and flung sideways; a tap on an item goes to
 * the item click listener. The rows are short galleries, so every item's view is kept.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Pixels scrolled from the left edge; onLayout clamps it to between 0 and maxScroll().
	 */
	private int scrollX;
	private final Scroller scroller;
	private final GestureDetector gestures;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dx is the previous minus the current finger x, so dragging 30 px to the left
				// turns an offset of 100 into 130.
				scrollTo(scrollX + (int) dx);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// A leftward fling has a negative vx, so it is negated to grow the offset, bounded
				// by 0 and maxScroll(); the requested layout starts the per-frame loop.
				scroller.fling(scrollX, 0, (int) -vx, 0, 0, maxScroll(), 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				Rect frame = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(frame);
					if (frame.contains((int) e.getX(), (int) e.getY())) {
						// Children are added in adapter order starting at 0, so the child index is
						// the item's adapter position.
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		scrollX = 0;
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	// Scrolls so that the item at position starts at the left edge.
	@Override
	public void setSelection(int position) {
		// Sums the widths of the built children before position; before the first layout there are
		// none, and it scrolls to 0. With 120 px items, position 3 gives 360, which onLayout later
		// clamps.
		int left = 0;
		for (int i = 0; i < position && i < getChildCount(); i++) {
			left += getChildAt(i).getMeasuredWidth();
		}
		scrollTo(left);
	}

	private void reset() {
		removeAllViewsInLayout();
		requestLayout();
	}

	private int maxScroll() {
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			width += getChildAt(i).getMeasuredWidth();
		}
		// Five 120 px items in a 400 px row give 600 - 400 = 200; a row whose items fit gives 0.
		return Math.max(0, width - getWidth());
	}

	private void scrollTo(int x) {
		scrollX = x;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// When the height is not exact, the row takes the first item's natural height, measured on
		// a throwaway view.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
			View first = adapter.getView(0, null, this);
			first.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			setMeasuredDimension(getMeasuredWidth(), first.getMeasuredHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (getChildCount() == 0) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				addViewInLayout(child, -1, params == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT) : params, true);
				child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
			}
		}
		if (scroller.computeScrollOffset()) {
			scrollX = scroller.getCurrX();
		}
		// With maxScroll() at 200, an offset of 260 becomes 200 and -15 becomes 0.
		scrollX = Math.max(0, Math.min(scrollX, maxScroll()));
		int x = -scrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		if (!scroller.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The non-short-circuit | hands every event to both the detector and the children.
		return gestures.onTouchEvent(ev) | super.dispatchTouchEvent(ev);
	}
}
