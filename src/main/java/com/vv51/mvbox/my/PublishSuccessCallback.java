/*
 * Result listener for the publish-success screen's work-info request. On success it fills the
 * activity's songInfo from the WorkInfo and posts message 0; on failure it posts message 1.
 * PublishSuccessHandlerCallback handles both messages.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.util.ErrorType;
import com.vv51.mvbox.util.ResultListener;

class PublishSuccessCallback implements ResultListener {

	final NativeRecordPublishSuccessActivity activity;

	PublishSuccessCallback(NativeRecordPublishSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(WorkInfo workInfo) {
		// songInfo is filled before the message is sent, so a replayed click uses the loaded data.
		workInfo.fillSong(activity.songInfo);
		activity.handler.sendMessage(activity.handler.obtainMessage(0, null));
	}

	@Override
	public void onFailure(ErrorType errorType) {
		activity.handler.sendMessage(activity.handler.obtainMessage(1, null));
	}
}
