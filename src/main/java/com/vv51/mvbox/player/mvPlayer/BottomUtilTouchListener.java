/*
 * Swallows every touch on the bottom bar: returning true marks the event handled, so it does not
 * fall through to parent views.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.MotionEvent;
import android.view.View;

class BottomUtilTouchListener implements View.OnTouchListener
{
	final BottomUtilAction bottomUtil;

	BottomUtilTouchListener(BottomUtilAction util)
	{
		this.bottomUtil = util;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return true;
	}

}
