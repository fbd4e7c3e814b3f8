/*
 * Handles the two messages posted by PublishSuccessCallback. Message 0 marks loading done and
 * replays a waiting click. Message 1 resets the state to 0, so the next click requests again, and
 * shows an error toast.
 */
package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class PublishSuccessHandlerCallback implements Handler.Callback {
	final NativeRecordPublishSuccessActivity activity;

	PublishSuccessHandlerCallback(NativeRecordPublishSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Only a click stored while waiting (state 2) is replayed, and state becomes 3 first
			// so onClick runs the action directly.
			if (this.activity.state == 2) {
				this.activity.state = 3;
				this.activity.clickListener.onClick(this.activity.clickedView);
			}
			this.activity.state = 3;
			break;
		case 1:
			this.activity.state = 0;
			ToastUtils.showToast(this.activity, this.activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
