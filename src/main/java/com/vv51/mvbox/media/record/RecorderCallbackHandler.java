/*
 * Turns recorder callbacks into work on RecordControllerImpl. Most post handler messages. A
 * finished recording in video mode goes straight to markDecodeDone, and an error posts record
 * event 1. Stop shuts down feedback effects and video tools before sending message 3.
 */
package com.vv51.mvbox.media.record;

/**
 * 录音callback handler
 */
class RecorderCallbackHandler implements RecordCallback {

	final RecordControllerImpl recordController;
	
	RecorderCallbackHandler(RecordControllerImpl recordController) {
		this.recordController = recordController;
	}

	@Override
	public void onDiffThreadStop() {
		recordController.logger.info("onRecorderStart");
		recordController.handler.sendEmptyMessage(12);
	}
	

	@Override
	public void onRecordFinished(int realTimeMs) {
		recordController.logger.info("record complete. duration = " + realTimeMs);

		// Video mode passes the raw milliseconds to markDecodeDone; only audio mode converts to
		// seconds.
		if (RecordSource.VIDEO == recordController.mediaType) {
			recordController.markDecodeDone(realTimeMs, true);
		} else {
			// Integer division keeps whole seconds only, so 61999 ms becomes 61 in arg1 of message
			// 4.
			recordController.handler.sendMessage(recordController.handler.obtainMessage(
					4, realTimeMs / 1000, 0));
		}
	}

	@Override
	public void onRecordStop() {
		recordController.logger.info("record stop.");
		// effectHelper is closed only when recorder feedback is enabled in featureConfig.
		if (recordController.featureConfig.isRecorderFeedback()) {
			recordController.effectHelper.close();
		}
		
		// The null check skips stopping when video mode has no videoRecordTools.
		if (RecordSource.VIDEO == recordController.mediaType && recordController.videoRecordTools != null)
		{
			recordController.videoRecordTools.stop();
		}

		recordController.handler.sendEmptyMessage(3);		
	}

	@Override
	public void onPlayPosition(int pos) {
		recordController.handler.sendMessage(recordController.
				handler.obtainMessage(5, pos, 2));
	}



	@Override
	public void onError() {
		recordController
				.postRecordEvent(1);
	}

}
