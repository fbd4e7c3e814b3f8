/*
 * Receives the song the user tapped in the play list.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.SongBase;

public interface SongSelectListener {

	public void onSongSelected(SongBase songBase);
}
