/*
 * Reacts only to eTest events, logging the type and switching the owner's loading bar between
 * visible and gone. Other event types, or a missing loading bar, are ignored.
 */
package com.vv51.mvbox.test;

import android.view.View;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

/**
 * Each eTest event toggles the loading bar, so the event path can be seen working.
 */
class TestEventListener implements EventListener {

	/*package*/ final TestActivity owner;

	/*package*/ TestEventListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onEvent(EventType type, EventData data) {
		if (type != EventType.eTest || owner.loadingBar == null) {
			return;
		}
		owner.logger.info("onEvent " + type);
		// Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE.
		owner.loadingBar.setVisibility(owner.loadingBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

}
