/*
 * Reacts to playback events for MusicScheudlerImpl, reading and writing its shared fields
 * directly. onPlayPath stores the current song for the active mode, then either plays the URL or
 * skips to the next song, and starts play-time timing. onSongReady reports statistics for the song
 * being left, swaps in the new song and restarts the playlist player. Rapid switches are debounced
 * through the handler's messages 6 and 8, which SchedulerHandler processes. Errors go to
 * notifyCallback.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;
import com.vv51.mvbox.player.record.RecordPlayActivity;
import com.vv51.mvbox.player.semiworksplayer.SemiWorksPlayerActivity;
import com.vv51.mvbox.util.StringUtils2;

import java.util.Date;

class SchedulerCallback implements PlaybackListener {

	final MusicScheudlerImpl scheduler;

	SchedulerCallback(MusicScheudlerImpl musicScheudlerImpl) {
		scheduler = musicScheudlerImpl;
	}

	@Override
	public void onError(int errorcode) {
		scheduler.logger.debug((new StringBuilder())
				.append("SchedulerCallback:onError, errorCode : ")
				.append(errorcode).toString());
		scheduler.notifyCallback(errorcode);
	}

	@Override
	public void onPlayLocal() {
	}

	@Override
	public void onPlayPath(String path) {
		scheduler.logger.info((new StringBuilder())
				.append("SchedulerCallback:onPlay, param : ").append(path)
				.toString());

		// initMode 3, 1 and 2 map to the find, music and record song stores; any other mode stores
		// nothing.
		if (scheduler.initMode == 3) {
			scheduler.logger
					.info("onPlay, find mode put song to find scheduler");
			scheduler.songManager.putSong(ScheduleMode.eFind,
					scheduler.currentSong);
		} else if (scheduler.initMode == 1) {
			scheduler.logger
					.info("onPlay, music mode put song to music scheduler");
			scheduler.songManager.putSong(ScheduleMode.eMusic,
					scheduler.currentSong);

		} else if (scheduler.initMode == 2) {
			scheduler.logger
					.info("onPlay, music mode put song to music scheduler");
			scheduler.songManager.putSong(ScheduleMode.eRecord,
					scheduler.currentSong);
		}

		// The URL is played for local songs, for online songs whose net song type is not 4, or
		// when the scheduler's activity is one of the three player activities. Otherwise next() is
		// called and nothing below runs.
		if (scheduler.currentSong.isLocal()
				|| scheduler.currentSong.getOnlineSong().getNetSongType() != 4
				|| scheduler.getActivity() instanceof DiscoverPlayerActivity
				|| scheduler.getActivity() instanceof SemiWorksPlayerActivity
				|| scheduler.getActivity() instanceof RecordPlayActivity) {
			scheduler.playUrl(path);
		} else {
			scheduler.next();
			return;
		}

		// playDuration holds the start timestamp here with stats off; for source type 0 songs,
		// UBPlayerCallback.onPrepared turns it into elapsed time and turns stats on again.
		if (!scheduler.currentSong.isLocal()) {
			scheduler.playDuration = (new Date()).getTime();
			scheduler.statEnabled = false;
		}
		// Takes the text after the last dot, so .../song.mp3 gives mp3; a path with no dot gives
		// the whole path, since lastIndexOf returns -1.
		scheduler.sessionId = path.substring(path.lastIndexOf('.') + 1);

		if (scheduler.initMode == 1) {
			scheduler.logger.info("notifyPlayerNotification begin");
			scheduler.hideNotification();
			scheduler.logger.info("notifyPlayerNotification end");

			scheduler.logger.info("updatePlayerNotificaton begin");
			scheduler.notificationManager.setControls(
					scheduler.canLast(), scheduler.canNext(), false);
			scheduler.logger.info("updatePlayerNotificaton end");
		}
	}

	@Override
	public void onPrepare() {
		scheduler.logger.debug("SchedulerCallback:onRetry");

		// If the first togglePause returns false, it is called a second time.
		if (!scheduler.togglePause()){
			scheduler.togglePause();
		}

		if (scheduler.callback != null) {
			scheduler.callback.onMessageCode(1);
		}
	}

	@Override
	public void onSongReady(SongBase songBase, ListData listData) {
		scheduler.logger.debug("SchedulerCallback:onNew");

		// Statistics describe the song being replaced, so they are sent before currentSong is
		// overwritten. Fields are tab-separated, and a local song uses track id -1.
		if (1 == scheduler.initMode && scheduler.statEnabled
				&& scheduler.currentSong != null) {
			String trackId;
			if (scheduler.currentSong.isLocal()) {
				trackId = "-1";
			} else {
				trackId = scheduler.currentSong.getOnlineSong().getKscSongId();
			}
			String statStr = (new StringBuilder())
					.append(scheduler.sessionId).append("\t").append(trackId)
					.append("\t").append(scheduler.sessionStart).append("\t")
					.append(scheduler.playedTime).toString();
			scheduler.statReporter.logTimedExtra(PlayTag.getValue(),
					PlayStatEvents.CATEGORY, PlayStatEvents.ACTION, statStr);
		}

		// A second report for music (1) and find (3) modes on online songs whose source type is
		// not 1. The track id is the KSC id in music mode and the unique key otherwise, with -1
		// when empty.
		if ((1 == scheduler.initMode || 3 == scheduler.initMode)
				&& scheduler.statEnabled && scheduler.currentSong != null
				&& !scheduler.currentSong.isLocal()
				&& scheduler.currentSong.getOnlineSong().getSourceType() != 1) {
			String trackId = null;
			if (1 == scheduler.initMode) {
				trackId = scheduler.currentSong.getOnlineSong().getKscSongId();
			} else {
				trackId = scheduler.currentSong.getOnlineSong().getUniqueKey();
			}

			if (StringUtils2.isEmpty(trackId)) {
				trackId = "-1";
			}

			String statStr = (new StringBuilder()).append(trackId)
					.append("\t").append(scheduler.sessionId).append("\t")
					.append(scheduler.playDuration).append("\t")
					.append(scheduler.playedTime).append("\t")
					.append(scheduler.sessionStart).toString();
			scheduler.statReporter.logTimedExtra(PlayTag.getValue(), 10, 1L, statStr);
		}

		scheduler.currentSong = songBase;

		// Switches closer than 500 ms apart are deferred: a pending message 8 is cancelled and
		// rescheduled 600 ms later, while message 6 still reports the position. For example, with
		// switches at 0, 300 and 700 ms, the first restarts at once. The later two push message 8
		// to 1300 ms, where 600 ms have passed and SchedulerHandler calls setCurrentSong.
		if (((new Date()).getTime() - scheduler.lastSwitchTime) < 500L) {
			scheduler.handler.removeMessages(8);
			scheduler.handler.sendEmptyMessage(6);
			scheduler.lastSwitchTime = (new Date()).getTime();
			scheduler.handler.sendEmptyMessageDelayed(8, 600L);
		} else {
			scheduler.lastSwitchTime = (new Date()).getTime();
			scheduler.stopPlayers();
			// The player is rebuilt only when one already exists: the old one is released and a
			// new MusicPlayer starts the new song and list with the current play mode.
			if (scheduler.playlistScheduler != null) {
				scheduler.playlistScheduler.release();
				scheduler.playlistScheduler = null;
				scheduler.playlistScheduler = new MusicPlayer(
						scheduler.getActivity(), scheduler.kernelListener);
				scheduler.playlistScheduler.startSongWithScheduler(songBase,
						listData);
				scheduler.playlistScheduler.setPlayIndex(scheduler.playMode);
			}
			
			if (scheduler.initMode == 1) {
				scheduler.logger.info("notifyPlayerNotification begin");
				scheduler.hideNotification();
				scheduler.logger.info("notifyPlayerNotification end");

				scheduler.logger.info("updatePlayerNotificaton begin");
				scheduler.notificationManager.setControls(
						scheduler.canLast(), scheduler.canNext(), false);
				scheduler.logger.info("updatePlayerNotificaton end");
			}
			scheduler.handler.sendEmptyMessage(6);
		}
	}
}
