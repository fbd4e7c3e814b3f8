/*
 * Routes menu dialog actions back to one song of an MvListAdapter, reaching the adapter through
 * the listener that created it. Each action calls the adapter's SongActionHelper with the dialog's
 * activity cast to BaseFragmentActivity. The activity passed in must therefore be one.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.MenuActionCallback;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatsReporter;

class MvMenuCallback implements MenuActionCallback {
	final MvItemClickListener listener;
	final SongBase song;

	MvMenuCallback(MvItemClickListener l, SongBase s) {
		listener = l;
		song = s;
	}

	@Override
	public void openSongRecord(Activity act) {
		// Sends the singer experience entry first, then plays the song if it has been recorded.
		listener.adapter.openSingerPage();
		listener.adapter.songUtil.playIfRecorded(
				(BaseFragmentActivity) act, song);
	}

	@Override
	public void openSinger(Activity act) {
		// This action shares the song.
		listener.adapter.songUtil.share((BaseFragmentActivity) act, song);
	}

	@Override
	public void openListen(Activity act) {
		// Plays the song with the adapter's whole list passed along as the song list.
		listener.adapter.songUtil.playSongList(
				(BaseFragmentActivity) act, song, listener.adapter.songs);
	}

	@Override
	public boolean toggleFavour(Activity act) {
		((StatsReporter) VVApplication
				.from(listener.adapter.context).getServiceContainer().getService(
						StatsReporter.class)).logExtra(
						MusicLibTag.getValue(),
						7, song
								.getOnlineSong().getKscSongId());
		return listener.adapter.songUtil.toggleFavorite(
				(BaseFragmentActivity) act, song);
	}

	@Override
	public void download(Activity act) {
		// This action opens the song's detail rather than downloading it.
		listener.adapter.songUtil.showDetail((BaseFragmentActivity) act, song);
	}

	/**
	 * Closing the menu needs no action for this list.
	 */
	@Override
	public void cancelMenu(Activity act) {
	}

	@Override
	public void addToList(Activity act) {
		listener.adapter.songUtil.openSongForm((BaseFragmentActivity) act,
				song);
	}
}
