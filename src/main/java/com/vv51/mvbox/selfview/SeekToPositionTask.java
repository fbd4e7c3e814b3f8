/*
 * Posted through the list view so it runs later on the UI thread; it centres the list, checks the
 * row if it is visible, and records the playing position.
 */
package com.vv51.mvbox.selfview;

class SeekToPositionTask implements Runnable {
	final int position;
	final SongListView songListView;

	SeekToPositionTask(SongListView songListViewIn, int positionIn) {
		songListView = songListViewIn;
		position = positionIn;
	}

	@Override
	public void run() {
		songListView.centerOnPosition(position);
		if (position >= songListView.listView.getFirstVisiblePosition()
				&& position <= songListView.listView.getLastVisiblePosition()) {
			// Row index is the list data's current position minus the first visible one, e.g. 12 -
			// 9 = child 3.
			FindPlayerItemView _item_view = (FindPlayerItemView) songListView.listView.getChildAt(songListView.songList
					.getPosition() - songListView.listView.getFirstVisiblePosition());

			if (_item_view != null)
				_item_view.setChecked(true);
			else {
				songListView.log.debug("_item_view is null");
			}
		}
		songListView.playingPosition = position;
	}
}
