package com.vv51.mvbox.vvshow.ui.show.view;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.downloadsong.OnDownloadSongListener;

class DownloadSongListener implements OnDownloadSongListener {
	final DownloadSongPanel panel;

	public DownloadSongListener(DownloadSongPanel instance) {
		panel = instance;
	}

	@Override
	public void onSongSelected(SongBase song) {
		// Tags the song as SongSource.Downloaded and passes it on to the panel's callback.
		panel.callback.onSongSelected(song,SongSource.Downloaded);
	}
}
