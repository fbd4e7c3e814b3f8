/*
 * Bridges video recorder events to the controller: on start it prepares the native recorder and
 * posts code 10 with the duration and the controller's funcCode, onFrame marks decoding done with
 * the given duration, and onError posts record event 1. The other callbacks do nothing.
 */
package com.vv51.mvbox.media.record;

import com.vv51.mvbox.videorecorder.RecordListener;

/**
 * Bridges video recorder events to the native audio recorder owned by RecordControllerImpl.
 */
class VideoRecordListener implements RecordListener
{
	final RecordControllerImpl owner;
	
	VideoRecordListener(RecordControllerImpl ctrl)
	{
		this.owner = ctrl;
	}
	
	@Override
	public void onStart()
	{
		// If either the video tools or the native recorder is missing, the start is ignored and no
		// duration is posted.
		if(null != owner.videoRecordTools && null != owner.nativeRecord)
		{
			owner.nativeRecord.prepare();
			// The cast applies before the division, so the long is narrowed to int and then
			// divided: 245000 gives 245.
			int duration = (int) owner.nativeRecord.getDuration() / 1000;
			// 10: total record duration
			owner.handler.sendMessage(owner.handler.obtainMessage(10, duration, owner.funcCode));
		}
	}
	
	@Override
	public void onStatus(int status)
	{

	}
	
	@Override
	public void onTimestamp(long timeMs)
	{

	}
	
	@Override
	public void onPause()
	{

	}
	
	@Override
	public void onFrame(int duration)
	{
		owner.logger.info("VideoRecordTools : onStop, duration = " + duration);
		owner.markDecodeDone(duration, false);
	}
	
	@Override
	public void onError(int errorCode)
	{
		owner.postRecordEvent(1);
	}
	
	@Override
	public void onStop()
	{

	}
}
