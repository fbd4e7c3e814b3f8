/*
 * Passes the save result to SelfIntroHandler by boxing the boolean into message 3 on the
 * activity's handler; the message text is dropped.
 */
package com.vv51.mvbox.my;

import android.os.Message;

class SelfIntroUpdateCallback implements ResultCallback {
	final SelfIntroductionActivity activity;

	SelfIntroUpdateCallback(SelfIntroductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result, String message) {
		Message msg = this.activity.handler.obtainMessage(3);
		msg.obj = Boolean.valueOf(result);
		this.activity.handler.sendMessage(msg);
	}
}
