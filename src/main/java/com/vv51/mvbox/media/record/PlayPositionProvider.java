/*
 * Feeds the video recorder's clock from the native recorder's current position, returning 0 while
 * the controller has no native recorder.
 */
package com.vv51.mvbox.media.record;

import com.vv51.mvbox.videorecorder.TimeSource;

class PlayPositionProvider implements TimeSource
{
	final RecordControllerImpl owner;

	PlayPositionProvider(RecordControllerImpl ctrl)
	{
		this.owner = ctrl;
	}

	@Override
	public long getTimestamp()
	{
		if (null != owner.nativeRecord)
		{
			return owner.nativeRecord.getCurrentPos();
		}

		return 0;
	}
}
