/*
 * Runs the song menu actions for the one song captured at construction. Each action casts the
 * activity to BaseFragmentActivity and calls a method on the adapter's manager. openListen first
 * rebuilds the adapter's selectedSongs from every row and then passes them as the play list.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.HighlightedSongInfo;
import com.vv51.mvbox.my.MenuActionCallback;

/**
 * Menu callback bound to one song; some menu actions call helper methods with different names.
 */
class SongListMenuCallback implements MenuActionCallback {

	final SongBase song;
	final SongListClickListener clickListener;

	SongListMenuCallback(SongListClickListener clickListener, final SongBase song) {
		this.clickListener = clickListener;
		this.song = song;
	}

	/**
	 * Cancelling the menu leaves nothing to undo.
	 */
	@Override
	public void cancelMenu(Activity activity) {
	}

	@Override
	public void openSongRecord(Activity activity) {

		// The activity must be a BaseFragmentActivity, or the cast throws ClassCastException; the
		// same holds for every action here.
		clickListener.adapter.manager.playIfRecorded((BaseFragmentActivity) activity, song);
	}

	@Override
	public void download(Activity activity) {

		clickListener.adapter.manager.showDetail((BaseFragmentActivity) activity, song);
	}

	@Override
	public void openSinger(Activity activity) {

		clickListener.adapter.manager.share((BaseFragmentActivity) activity, song);
	}

	@Override
	public void addToList(Activity activity) {

		clickListener.adapter.manager.openSongForm((BaseFragmentActivity) activity, song);
	}

	@Override
	public void openListen(Activity activity) {
		// Builds the play queue from every row; this casts every item to HighlightedSongInfo.
		clickListener.adapter.selectedSongs.clear();
		for (int i = 0; i < clickListener.adapter.songs.size(); i++) {
			SongBase musicInfo = ((HighlightedSongInfo) clickListener.adapter.songs.get(i)).getMusicInfo();
			clickListener.adapter.selectedSongs.add(musicInfo);
		}
		clickListener.adapter.manager.playSongList((BaseFragmentActivity) activity, song, clickListener.adapter.selectedSongs);
	}

	@Override
	public boolean toggleFavour(Activity activity) {
		// The manager's result is returned unchanged to the menu.
		return clickListener.adapter.manager.toggleFavorite((BaseFragmentActivity) activity, song);
	}
}
