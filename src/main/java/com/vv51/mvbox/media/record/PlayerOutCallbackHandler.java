/*
 * Forwards tone-player callbacks to the shared RecordControllerImpl, mostly by posting numbered
 * messages on its handler so the work runs on the handler's thread. Release, ready and seek events
 * each carry the funcCode they belong to. Only release checks that code against the controller's
 * current funcCode.
 */
package com.vv51.mvbox.media.record;

/**
 * 播放器callback handler
 */
class PlayerOutCallbackHandler implements ToneCallback {

	final RecordControllerImpl recordController;
	
	PlayerOutCallbackHandler(RecordControllerImpl recordController) {
		this.recordController = recordController;
	}
	
	@Override
	public void onToneRelease(int funcCode) {
		recordController.logger.info("PlayerOutCallback : onPlayerComplete");

		// A release for a different funcCode posts the record event and returns, so message 6 is
		// sent only for the current operation.
		if (funcCode != recordController.funcCode) {
			recordController.logger.info("funccode is not matching, return:funCode " + funcCode + "; m_nFuncCode " + recordController.funcCode);
			recordController.postRecordEvent(50331648);
			return;
		}

		// Of the matching releases, only funcCode 3 sends message 6; any other matching code does
		// nothing more.
		if (3 == recordController.funcCode) { 
			recordController.handler.sendEmptyMessage(6);
		}
	}

	@Override
	public void onToneReady(int audioDuration, int funcCode) {
		int duration = audioDuration;
		// 视频模式下时长不超过视频时长（毫秒转秒）
		if(RecordSource.VIDEO == recordController.mediaType)
		{
			// recordTime is in milliseconds and 0 means no cap. For example, 95500 ms becomes
			// 95 s by integer division, so a 120 s track is cut to 95.
			if(recordController.recordTime != 0 && recordController.recordTime/1000 < duration)
				duration = recordController.recordTime/1000;
		}
		
		recordController.logger.info("PlayerOutCallback : onPlayerPrepard, duration : " + duration
				+ ", funcCode : " + funcCode);
		// The possibly capped duration goes in arg1 and the callback's own funcCode in arg2 of
		// message 10.
		recordController.handler.sendMessage(recordController.handler.obtainMessage(10, duration, funcCode));
	}

	@Override
	public void onToneSeek(int curProgress, int funcCode) {
		recordController.logger.info("PlayerOutCallback : onPlayerRefresh");
		// Message 5 carries progress in arg1 and funcCode in arg2; the recorder handler also posts
		// message 5, with 2 as arg2.
		recordController.handler.sendMessage(recordController.handler.obtainMessage(5, curProgress, funcCode));
	}

}
