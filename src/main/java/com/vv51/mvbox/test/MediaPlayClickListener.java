/*
 * Click handler that starts a test recording playback built from a song given at construction.
 */
package com.vv51.mvbox.test;

import android.view.View;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;

class MediaPlayClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ final SongBase info;

	/*package*/ MediaPlayClickListener(TestActivity activity, SongBase song) {
		super();
		owner = activity;
		info = song;
	}

	@Override
	public void onClick(View v) {

		// A fresh SongBase is made on each click, so the stored song is only read. Seven fields
		// are copied over and the file type is set to 1 before PlayerLauncher.launchTestRecord.
		SongBase songBase = SongFactory.createSong(true);

		songBase.setFileName(info.getFileName());
		songBase.setFilePath(info.getFilePath());
		songBase.setKscUrl(info.getKscUrl());
		songBase.setSinger(info.getSinger());
		songBase.setSource(info.getSource());
		songBase.setUserId(info.getUserId());
		songBase.setVocalId(info.getVocalId());
		songBase.setFileType(1);
		PlayerLauncher.launchTestRecord(owner, songBase, true);
	}

}
