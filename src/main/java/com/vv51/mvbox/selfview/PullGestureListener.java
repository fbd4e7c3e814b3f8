/*
 * Gesture listener bound to a PullToRefreshView whose every callback does nothing, returning false
 * where a result is needed, so a GestureDetector using it reports no event as consumed.
 */
package com.vv51.mvbox.selfview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PullGestureListener implements GestureDetector.OnGestureListener {
	final PullToRefreshView refreshView;

	PullGestureListener(PullToRefreshView refreshviewIn) {
		refreshView = refreshviewIn;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
