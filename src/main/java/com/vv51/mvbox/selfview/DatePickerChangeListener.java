/*
 * Wheel-change listener that rebuilds the selected date from the three wheels and only logs it.
 */
package com.vv51.mvbox.selfview;

import android.util.Log;

import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;

class DatePickerChangeListener implements OnWheelChangedListener {

	final DatePickerDialogActivity activity;
	
	DatePickerChangeListener(DatePickerDialogActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Wheel indexes are offsets: index 0 maps to year 1900, month 1 and day 1, so year index
		// 24 gives 1924.
		int year = activity.yearWheel.getCurrentItem() + 1900;
		int month = activity.monthWheel.getCurrentItem() + 1;
		int day = activity.dayWheel.getCurrentItem() + 1;
		Log.i("dateActivity", "year = " + year + " month = " + month + " day = " + day);
	}

}
