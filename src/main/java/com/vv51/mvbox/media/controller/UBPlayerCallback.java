/*
 * Receives the media player's events and updates the shared fields and callback of
 * MusicScheudlerImpl. onPrepared ends the play-time measurement begun in
 * SchedulerCallback.onPlayPath and sets up the vocal track and effect in music mode. It also
 * requests a play-count increase in find mode and posts message 1 to the handler. onCompletion
 * advances through the playlist player, and progress, buffering and seek events reach the callback
 * only when one is set.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.media.player.PlayerListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.VocalTrackSwitcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class UBPlayerCallback implements PlayerListener {

	final MusicScheudlerImpl scheduler;

	UBPlayerCallback(MusicScheudlerImpl musicScheudlerImpl) {
		scheduler = musicScheudlerImpl;
	}

	@Override
	public void onBufferingUpdate(int percent) {
		scheduler.logger.debug((new StringBuilder())
				.append("UBPlayerCallback:onCache : ").append(percent).toString());
		if (scheduler.callback == null) {
			scheduler.logger
					.debug("MusicScheudlerCallback is null, return");
		} else {
			scheduler.callback.onVolumeChanged(percent);
		}
	}

	@Override
	public void onCompletion() {
		scheduler.logger.debug("UBPlayerCallback:onComplete");

		// Completions after the scheduler has stopped are ignored, so no new song starts.
		if (scheduler.stopped) {
			scheduler.logger
					.info("UBPlayerCallback:onComplete, destroy status not process");
			return;
		}

		// Record mode (2) advances only while there is a next song and always uses play index 0;
		// other modes use the chosen play mode.
		if (2 == scheduler.initMode) {
			if (null != scheduler.playlistScheduler
					&& scheduler.playlistScheduler.hasNext()) {
				scheduler.playlistScheduler.setPlayIndex(0);
				scheduler.playlistScheduler.playAfterCompletion();
			}
		} else if (null != scheduler.playlistScheduler) {
			scheduler.playlistScheduler
					.setPlayIndex(scheduler.playMode);
			scheduler.playlistScheduler.playAfterCompletion();
		}
	}

	@Override
	public void onError(int errorCode) {
		scheduler.logger.error((new StringBuilder())
				.append("UBPlayerCallback:onError, errorCode : ").append(errorCode)
				.toString());
		scheduler.notifyCallback(errorCode);
	}

	@Override
	public void onPrepared(int duration) {
		scheduler.logger.debug((new StringBuilder())
				.append("UBPlayerCallback:onPrepared, duration : ").append(duration)
				.toString());

		// For online songs of source type 0, playDuration changes from the start timestamp to
		// elapsed milliseconds; for example, a start of 1000 with the time now 1800 gives 800.
		// Stats are also enabled for the report in onSongReady.
		if (!scheduler.currentSong.isLocal()
				&& scheduler.currentSong.getOnlineSong().getSourceType() == 0) {
			scheduler.playDuration = (new Date()).getTime()
					- scheduler.playDuration;
			scheduler.statEnabled = true;
		}

		scheduler.sessionStart = duration;

		if (!scheduler.togglePause()) {
			scheduler.togglePause();
		}
		scheduler.resuming = false;

		// Music mode starts with trackStatus true. Songs whose net song type is in the SongFilter
		// list switch track only when the track type is 1, and keep trackStatus. For other songs,
		// any track type but 3 switches to the opposite track, sets trackSwitchResult to 2 and
		// flips trackStatus to false.
		if (1 == scheduler.initMode) {
			scheduler.trackStatus = true;
			SongFilter songFilter = scheduler.serviceFactory.getService(SongFilter.class);
			if (scheduler.currentSong.isNet() && songFilter.isInListG(scheduler.currentSong.getOnlineSong().getNetSongType())) {
				scheduler.trackSwitchResult = VocalTrackSwitcher.getInstance().getTrackType(scheduler.currentSong.getVocalId());
				if (1 == scheduler.trackSwitchResult) {
					int track = VocalTrackSwitcher.getInstance().switchTrack(scheduler.currentSong.getVocalId(), scheduler.trackStatus);
					scheduler.musicPlayer.selectTrack(track);
				}
			} else {
				scheduler.trackSwitchResult = VocalTrackSwitcher.getInstance().getTrackType(scheduler.currentSong.getVocalId());
				if (3 != scheduler.trackSwitchResult) {
					int track = VocalTrackSwitcher.getInstance().switchTrack(scheduler.currentSong.getVocalId(), !scheduler.trackStatus);
					scheduler.musicPlayer.selectTrack(track);
					scheduler.trackSwitchResult = 2;
					scheduler.trackStatus = !scheduler.trackStatus;
				}
			}

			scheduler.musicPlayer.selectPlayEffect(scheduler.effectValue, 0);
		}

		// Find mode sends the song's unique key to the play-count URL; PlayTimeRequestCallback
		// only logs the outcome.
		if (3 == scheduler.initMode) {
			List list = new ArrayList();
			list.add(scheduler.currentSong.getOnlineSong()
					.getUniqueKey());
			String url = ((ConfigSource) scheduler.serviceFactory
					.getService(ConfigSource.class))
					.buildIncPlayTimeUrl(list);
			(new NetRequest(true, true, scheduler.context))
					.get(url, new PlayTimeRequestCallback(this));
		}

		// prepared is set before the message is posted, and arg1 carries the duration for
		// SchedulerHandler.
		scheduler.prepared = true;
		scheduler.handler.sendMessage(scheduler.handler
				.obtainMessage(1, duration, 0));
	}

	@Override
	public void onProgress(int position, int duration) {
		if (scheduler.callback == null) {
			scheduler.logger
					.debug("MusicScheudlerCallback is null");
		} else {
			// playedTime is updated only while a callback is set, so only then does it feed the
			// stats in onSongReady.
			scheduler.playedTime = position;
			scheduler.callback.onPlayProgress(position, duration);
		}
	}

	@Override
	public boolean isProgressReady() {
		if (scheduler.callback == null) {
			scheduler.logger
					.debug("MusicScheudlerCallback is null");
			return false;
		} else {
			return scheduler.callback.isBusy();
		}
	}

	@Override
	public void onSeekComplete() {
		if (scheduler.callback == null) {
		} else {
			scheduler.callback.onFinish();
		}
	}

}
