/*
 * Mutable view state shared by reference; the state listener stores the current song here on track
 * change and the prepared progress on buffer update.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.widget.SeekBar;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongBase;

public class PlayerViewState {
	/**当前歌曲*/
	public SongBase song;
	/**activity相关*/
	public BaseFragmentActivity activity;
	/**seekbar监听*/
	public SeekBar.OnSeekBarChangeListener seekListener;
	/**进度*/
	public int progress;
	/**专辑封面view*/
	public CoverView view;
}
