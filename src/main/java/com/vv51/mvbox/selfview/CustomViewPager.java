/*
 * A ViewPager whose own touch handling is switched by one flag.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	private boolean canScroll = true;

	public CustomViewPager(Context context) {
		super(context);
		canScroll = true;
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		canScroll = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When canScroll is true, the pager neither intercepts nor consumes touches, so swipes go
		// to its children. ViewPager's normal paging runs only when canScroll is false.
		if (canScroll){
			return false;
		}else{
			return super.onInterceptTouchEvent(ev);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (canScroll){
			return false;
		}else{
			return super.onTouchEvent(ev);
		}
	}

	public void setIsCanScroll(boolean isCanScroll) {
		this.canScroll = isCanScroll;
	}
}
