/*
 * Updates the scheduler's notification with the current song's name and singer once a cover image
 * request finishes. On success with a bitmap it shows the returned image path. On failure it shows
 * the song with an empty image path, and a success with a null bitmap changes nothing. File,
 * progress and text responses are ignored.
 */
package com.vv51.mvbox.media.controller;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

class CoverBitmapCallback implements ResponseListener {

	final MusicScheudlerImpl scheduler;

	CoverBitmapCallback(MusicScheudlerImpl musicScheudlerImpl) {
		scheduler = musicScheudlerImpl;
	}

	@Override
	public void onGetBitmapReponse(NetStatus status, String imagePath,
			Bitmap bitmap) {
		if (status == NetStatus.eSuccessful) {
			if (scheduler.notificationManager != null
					&& scheduler.currentSong != null && bitmap != null) {
				scheduler.notificationManager.showSong(imagePath,
						scheduler.currentSong.getOnlineSong().getSongName(),
						scheduler.currentSong.getOnlineSong().getSinger());
			}
		} else {
			if (scheduler.notificationManager != null
					&& scheduler.currentSong != null) {
				scheduler.notificationManager
						.showSong(
								"",
								scheduler.currentSong.getOnlineSong()
										.getSongName(),
								scheduler.currentSong.getOnlineSong()
										.getSinger());
			}
		}
	}

	@Override
	public void onGetFileReponse(NetStatus netStatus, String url, File file) {
	}

	@Override
	public void onProgress(String url, float progress) {
	}

	@Override
	public void onReponse(NetStatus netStatus, String url, String data) {
	}

}
