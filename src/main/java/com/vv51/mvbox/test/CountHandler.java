/*
 * Counts messages for a RequestBatchTester and logs each running total. When the total reaches 200
 * it finishes the tester's context, cast to Activity.
 */
package com.vv51.mvbox.test;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class CountHandler implements Handler.Callback {

	/*package*/ final RequestBatchTester owner;

	/*package*/ CountHandler(RequestBatchTester tester) {
		super();
		owner = tester;
	}

	@Override
	public boolean handleMessage(Message msg) {
		owner.count++;
		owner.logger.info(String.valueOf(owner.count));
		// close the activity once 200 responses have arrived
		if (owner.count == 200) {
			((Activity) owner.context).finish();
		}
		// Returning false passes the message on to the Handler's own handleMessage, and the ==
		// check means messages after the 200th never finish it again.
		return false;
	}

}
