/*
 * Pager that keeps every gesture for itself: it takes all touches from its pages, stops ancestors
 * from taking the gesture, and hands a press and release at the same point to the listener set
 * through setOnSingleTouchListener instead of to ViewPager.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/***
 * 拦截所有触摸事件的ViewPager：抬起位置与按下位置相同时视为单击，通知单击监听器；
 * 其余事件交给ViewPager处理，并禁止父控件拦截。
 */
public class ChildViewPager extends ViewPager {

	PointF downPoint = new PointF();
	PointF currentPoint = new PointF();
	StateChangeListener singleTouchListener;

	public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void performSingleTap() {
		if (singleTouchListener != null) {
			singleTouchListener.onStateChanged();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean result;

		currentPoint.x = event.getX();
		currentPoint.y = event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();
			// Repeated on every move as well as on down, so an ancestor cannot take over in
			// mid-gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		// Coordinates must match exactly, so down at (10, 20) and up at (10, 21) counts as the end
		// of a drag and goes to ViewPager.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& (downPoint.x == currentPoint.x)
				&& (downPoint.y == currentPoint.y)) {
			performSingleTap();
			result = true;
		} else {
			result = super.onTouchEvent(event);
		}
		return result;
	}

	public void setOnSingleTouchListener(StateChangeListener singleTouchListener) {
		this.singleTouchListener = singleTouchListener;
	}

}
