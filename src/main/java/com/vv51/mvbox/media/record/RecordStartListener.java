/*
 * Starts the native recorder once the video recorder reports that its start has finished, and
 * posts a record event instead when the controller has no native recorder.
 */
package com.vv51.mvbox.media.record;

import com.vv51.mvbox.videorecorder.FinishCallback;

class RecordStartListener implements FinishCallback
{
	final RecordControllerImpl owner;

	RecordStartListener(RecordControllerImpl ctrl)
	{
		this.owner = ctrl;
	}

	@Override
	public void onFinished()
	{
		if (null != owner.nativeRecord)
		{
			owner.nativeRecord.start();
		}
		else
		{
			// start record failed, reported as coming from outside
			owner.postRecordEvent(50331651);
		}
	}

}
