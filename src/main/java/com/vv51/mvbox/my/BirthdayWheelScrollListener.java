/*
 * When a birthday wheel stops scrolling, pulls the picked date back to the activity's
 * m_iDefaultYear2/Month2/Day2 limit, then moves the day back if it falls past the end of the
 * chosen month.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.wheelpicker.OnWheelScrollListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;

import java.util.Calendar;

class BirthdayWheelScrollListener implements OnWheelScrollListener {
	
	final SetBirthdayActivity activity;

	BirthdayWheelScrollListener(SetBirthdayActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		// 滚动开始区域
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// 滚动结束区域
		int year = activity.m_wvYear.getCurrentItem() + 1900;
		int month = activity.m_wvMonth.getCurrentItem();
		int day = activity.m_wvDay.getCurrentItem();
		// Month is checked only at the limit year, and day only at the limit month; with a day
		// limit of 15, index 14 stays and index 15 becomes 14.
		if (year >= activity.m_iDefaultYear2) {
			activity.m_wvYear.setCurrentItem(activity.m_iDefaultYear2-1900);
		    if (month >= activity.m_iDefaultMonth2) {
		    	activity.m_wvMonth.setCurrentItem(activity.m_iDefaultMonth2);
		    	if (day >= activity.m_iDefaultDay2) {
		    		activity.m_wvDay.setCurrentItem(activity.m_iDefaultDay2-1);
		    	}
		    }
		}
		Calendar c = Calendar.getInstance();  
		c.set(Calendar.YEAR, activity.m_wvYear.getCurrentItem()+1900);  
		c.set(Calendar.MONTH, activity.m_wvMonth.getCurrentItem());  
		
		// Day 1 is set before asking for the month length, so today's day cannot roll the calendar
		// into the next month; February 2001 gives 28, and a day index of 30 drops to 27.
		c.set(Calendar.DAY_OF_MONTH, 1);
		int dateNum = c.getActualMaximum(Calendar.DATE);  
		if (activity.m_wvDay.getCurrentItem() + 1 > dateNum) {
			activity.m_wvDay.setCurrentItem(dateNum -1);
		}
		
	}
	
}
