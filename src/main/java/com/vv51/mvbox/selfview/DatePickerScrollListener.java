/*
 * Scroll listener for the date picker wheels; its start and finish callbacks are both empty, so
 * attaching it has no effect.
 */
package com.vv51.mvbox.selfview;

import com.vv51.mvbox.selfview.wheelpicker.OnWheelScrollListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;

class DatePickerScrollListener implements OnWheelScrollListener {

	final DatePickerDialogActivity activity;
	
	DatePickerScrollListener(DatePickerDialogActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
	}
	@Override
	public void onScrollingFinished(WheelView wheel) {
	}

}
