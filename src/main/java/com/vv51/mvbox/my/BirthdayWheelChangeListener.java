/*
 * Logs the owning activity's three birthday wheel values on every wheel change, and changes
 * nothing.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;

class BirthdayWheelChangeListener implements OnWheelChangedListener {
	
	final SetBirthdayActivity activity;
	
	BirthdayWheelChangeListener(SetBirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Year index 0 stands for 1900, so index 90 logs 1990; month and day indexes are
		// zero-based, which is why only the log text adds 1.
		int year = activity.m_wvYear.getCurrentItem() + 1900;
		int month = activity.m_wvMonth.getCurrentItem();
		int day = activity.m_wvDay.getCurrentItem();
		activity.m_oLogger.debug("year = " + year + " month = " + (month + 1) + " day = " + (day + 1));
	}
	
}
