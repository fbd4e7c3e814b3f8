/*
 * Wraps a DownloadSongListView sized to fill a FrameLayout and gives callers that view, a song
 * lookup by name through LocalDataService, and a refresh hook. The constructor takes the service
 * from the host activity. The list view reports back through a DownloadSongListener built on this
 * panel, which can reach the SongSelectCallback field.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.downloadsong.DownloadSongListView;
import com.vv51.mvbox.selfview.downloadsong.OnDownloadSongListener;

public class DownloadSongPanel {
	final SongSelectCallback callback;
	private final BaseFragmentActivity activity;
	private final LocalDataService songService;
	private final DownloadSongListView songView;
	private final OnDownloadSongListener songViewListener = new DownloadSongListener(this);

	/**
	 * The activity must be a BaseFragmentActivity; any other Activity makes the cast throw
	 * ClassCastException.
	 */
	public DownloadSongPanel(Activity it, SongSelectCallback callback) {
		activity = (BaseFragmentActivity) it;
		songService = activity.getService(LocalDataService.class);
		this.callback = callback;

		songView = new DownloadSongListView(activity);
		songView.setViewType(1);
		songView.setOnDownloadSongViewListener(songViewListener);
		songView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public View getSongView() {
		return songView;
	}

	/**
	 * Builds a MediaFile whose online song carries the given name plus fixed type fields, and
	 * passes it to deleteRecord. It returns that task's song only when the call reports true, and
	 * null otherwise.
	 */
	public SongBase requestSong(String songName) {
		SongBase song = null;

		{
			DownloadTaskBase downTask = new MediaFile();
			downTask.getSong().getOnlineSong().setNetSongType(5);
			downTask.getSong().getOnlineSong().setExFileType(0);
			downTask.getSong().getOnlineSong().setSongName(songName);

			boolean ret = songService.deleteRecord(downTask);
			if (ret) {
				song = downTask.getSong();
			}
		}
		return song;
	}

	public void release() {
		songView.refresh();
	}

}
