/*
 * Every click dispatches an eTest event with null data through the event center given to the
 * constructor, so each listener registered for eTest reacts once per click.
 */
package com.vv51.mvbox.test;

import android.view.View;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;

class EventTriggerClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ final EventCenter eventCenter;

	/*package*/ EventTriggerClickListener(TestActivity activity, EventCenter center) {
		super();
		owner = activity;
		eventCenter = center;
	}

	@Override
	public void onClick(View v) {
		// Reaches the activity's global listener (TestEventListener).
		eventCenter.dispatchEvent(EventType.eTest, null);
	}

}
