/*
 * Logs touches on the list container and returns false, so the container's own touch handling
 * still runs; the action cases other than down do nothing.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.view.MotionEvent;
import android.view.View;

class SingerNameTouchListener implements View.OnTouchListener {
	final SingerNameListController controller;

	SingerNameTouchListener(SingerNameListController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		controller.logger.debug("onTouch");

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			controller.logger.debug("onTouch down");
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		default:
			break;
		}
		return false;
	}
}
