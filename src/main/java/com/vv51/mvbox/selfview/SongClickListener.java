/*
 * Callback receiving the SongBase chosen in a song list; SongListView calls it on row clicks.
 */
package com.vv51.mvbox.selfview;

import com.vv51.mvbox.module.SongBase;

/**
 * 回调
 */
public interface SongClickListener {

	void onSongClick(SongBase song);

}
