/*
 * A GridView that is measured tall enough for all its rows and lets a caller decide how touches on
 * empty grid space are handled, through an IndexPredicate given the masked action.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {
	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The given height is replaced with AT_MOST 20000 pixels, so the grid takes the height of
		// its content up to that limit instead of the parent's.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(20000, MeasureSpec.AT_MOST));
	}
	
	private IndexPredicate invalidPositionListener;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled;
		// With no predicate the grid behaves normally; when disabled it only reports whether it is
		// clickable or long-clickable, as View does.
		if (invalidPositionListener == null)
			handled = super.onTouchEvent(ev);
		else if (!isEnabled())
			handled = isClickable() || isLongClickable();
		else if (pointToPosition((int) ev.getX(), (int) ev.getY()) == GridView.INVALID_POSITION) {
			// The default handling still runs for empty space so the grid's gesture state stays in
			// step, but its result is discarded in favour of the predicate's.
			super.onTouchEvent(ev);
			handled = invalidPositionListener.test(ev.getActionMasked());
		} else
			handled = super.onTouchEvent(ev);
		return handled;
	}

	public void setonTouchInvalidPositionListener(IndexPredicate listener) {
		invalidPositionListener = listener;
	}
}
