/*
 * Runs scheduler events on the handler's thread and turns them into calls on the
 * MusicScheudlerImpl callback, using state that the scheduler and its listeners set beforehand.
 * Every message is dropped while playlistScheduler is null. Message 1 carries the prepared
 * duration in arg1, 6 reports the list position, and 8 is the delayed end of SchedulerCallback's
 * switch debounce.
 */
package com.vv51.mvbox.media.controller;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

class SchedulerHandler extends Handler
{

	final MusicScheudlerImpl scheduler;

	SchedulerHandler(MusicScheudlerImpl musicScheudlerImpl)
	{
		scheduler = musicScheudlerImpl;
	}

	@Override
	public void handleMessage(Message message)
	{
		if (scheduler.playlistScheduler == null)
		{
			return;
		}

		switch (message.what)
		{

		case 1: // '\001'
			scheduler.logger.info((new StringBuilder()).append("Handler:PREPARED")
					.toString());
			if (scheduler.callback == null)
			{
				scheduler.logger.info((new StringBuilder()).append("MusicScheudlerCallback is null , return")
						.toString());
			} else
			{
				scheduler.callback.onBufferUpdate(message.arg1, scheduler.trackSwitchResult, scheduler.trackStatus);
			}
			break;

		case 4: // '\004'
			scheduler.logger.debug("Handler : ON_CHANGED_TRACK");
			if (scheduler.callback == null)
			{
				scheduler.logger.debug("MusicScheudlerCallback is null , return");
			} else
			{
				scheduler.callback.onSwitchResult(scheduler.trackSwitchResult, scheduler.trackStatus, scheduler.trackChangePending);
			}
			break;

		case 7: // '\007'
			scheduler.logger.info("Handler : ACTIVITY_RESUME");
			if (scheduler.callback == null)
			{
				scheduler.logger.info("MusicScheudlerCallback is null , return");
			} else
			{
				scheduler.callback.onPlayStateChanged(scheduler.trackSwitchResult, scheduler.trackStatus);
			}
			break;

		case 5: // '\005'
			scheduler.logger.debug("Handler : MEDIA_TYPE_CHANGE");
			if (scheduler.callback == null)
			{
				scheduler.logger.debug("MusicScheudlerCallback is null , return");
			} else
			{
				scheduler.callback.onShakeAction(scheduler.mediaType);
			}
			break;

		case 6: // '\006'
			scheduler.logger.info("Handler : CHANGED");
			if (scheduler.callback == null || scheduler.playlistScheduler == null)
				scheduler.logger.info("MusicScheudlerCallback or scheduler is null , return");
			else
				scheduler.callback.onTrackStatus(scheduler.playlistScheduler.getScheduler().getPosition());
			break;

		case 8:
			// Each later switch resets lastSwitchTime and reschedules this message, so only a
			// message arriving at least 500 ms after the latest switch applies the current song.
			if (((new Date()).getTime() - scheduler.lastSwitchTime) >= 500L)
			{
				scheduler.setCurrentSong(scheduler.currentSong);
			}
			break;

		default:
			break;
		}
		return;
	}
}
