package com.vv51.mvbox.selfview.player;

import android.widget.SeekBar;

/**
 * 播放器进度滚动监听
 *
 */
public interface PlayerSeekListener extends SeekBar.OnSeekBarChangeListener {
	
}
