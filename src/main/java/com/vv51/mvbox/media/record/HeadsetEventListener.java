/*
 * Reacts to headset change events for a HeadsetRecordBackend: a pulled-out headset stops the
 * backend's playback, and any other reported state starts it. The backend registers this listener
 * in open and removes it in close.
 */
package com.vv51.mvbox.media.record;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.devicestate.HeadsetEvent;
import com.vv51.mvbox.devicestate.HeadsetState;

class HeadsetEventListener implements EventListener
{
	final HeadsetRecordBackend owner;
	
	HeadsetEventListener(HeadsetRecordBackend owner)
	{		
		this.owner = owner;
	}
	
	@Override
	public void onEvent(EventType eventType, EventData data)
	{
		if(eventType == EventType.eHeadsetCHanged)
		{
			HeadsetEvent hEvent = (HeadsetEvent)data;
			HeadsetState state = hEvent.getState();
			if(HeadsetState.ePullOut == state)
			{
				this.owner.stopPlayback();
			}
			else
			{
				this.owner.startPlayback();
			}
		}
	}
}
