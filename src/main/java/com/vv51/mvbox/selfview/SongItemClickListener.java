/*
 * Stores the clicked row as the list data's position, then passes that song to SongListView's
 * listener.
 */
package com.vv51.mvbox.selfview;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.SongBase;

class SongItemClickListener implements AdapterView.OnItemClickListener {
	final SongListView songListView;

	SongItemClickListener(SongListView songListViewIn) {
		songListView = songListViewIn;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
		songListView.log.debug("onItem song name:" + ((SongBase) songListView.songList.getSongs().get(position)).getSongName());

		songListView.songList.setPosition(position);
		// listener stays null when SongListView got no callback, so a click then fails here.
		songListView.listener.onSongClick((SongBase) songListView.songList.getSongs().get(position));
	}
}
