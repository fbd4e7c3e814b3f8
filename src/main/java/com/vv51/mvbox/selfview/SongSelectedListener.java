/*
 * Callback receiving a SongBase; SpaceAvUpdateTask calls it after filling the player's song.
 */
package com.vv51.mvbox.selfview;

import com.vv51.mvbox.module.SongBase;

/**
 * 页面控件回调
 */

public interface SongSelectedListener {
	void onSongSelected(SongBase song);
}
