/*
 * A ViewPager that swallows exceptions thrown during touch handling. Interception reports false if
 * super throws, and onTouchEvent always reports the event as handled, whatever super returned or
 * threw.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoErrorViewPager extends ViewPager
{

	public NoErrorViewPager(Context context)
	{
		super(context);
	}

	public NoErrorViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		try
		{
			return super.onInterceptTouchEvent(ev);
		} catch (Exception e)
		{
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		try
		{
			// The result from super is discarded.
			super.onTouchEvent(event);
		} catch (Exception e)
		{
		}
		return true;
	}

}
