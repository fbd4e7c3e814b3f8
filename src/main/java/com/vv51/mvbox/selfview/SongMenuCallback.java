/*
 * Connects the menu dialog's actions to the row's SongActionHelper, each passing the row's song
 * and casting the given activity to BaseFragmentActivity. openListen instead casts the row view's
 * own context, and cancelMenu does nothing.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.MenuActionCallback;

class SongMenuCallback implements MenuActionCallback {

	final SongNameItemView itemView;

	SongMenuCallback(SongNameItemView songItemView) {
		itemView = songItemView;
	}

	@Override
	public boolean toggleFavour(Activity activity) {
		// Whatever the helper returns is handed back to the menu unchanged.
		return itemView.songActionHelper.toggleFavorite((BaseFragmentActivity) activity, itemView.song);
	}

	@Override
	public void openSongRecord(Activity activity) {
		itemView.songActionHelper.playIfRecorded((BaseFragmentActivity) activity, itemView.song);
	}

	@Override
	public void openSinger(Activity activity) {
		itemView.songActionHelper.share((BaseFragmentActivity) activity, itemView.song);
	}

	@Override
	public void openListen(Activity activity) {
		itemView.songActionHelper.playSong((BaseFragmentActivity) itemView.context, itemView.song);
	}

	@Override
	public void download(Activity activity) {
		itemView.songActionHelper.showDetail((BaseFragmentActivity) activity, itemView.song);
	}

	@Override
	public void cancelMenu(Activity activity) {

	}

	@Override
	public void addToList(Activity activity) {
		itemView.songActionHelper.openSongForm((BaseFragmentActivity) activity, itemView.song);
	}
}
