/*
 * Relays seek bar events for the bottom bar: each progress change rewrites the current-time label,
 * and touch start and stop hand off to MvPlayerControl to suspend the player and then seek.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.widget.SeekBar;

class BottomProgressListener implements SeekBar.OnSeekBarChangeListener
{
	final BottomUtilAction bottomUtil;

	BottomProgressListener(BottomUtilAction util)
	{
		this.bottomUtil = util;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		this.bottomUtil.log.info("onProgressChanged");
		// Runs for programmatic changes too, since fromUser is ignored; progress is formatted as
		// seconds, e.g. 75 shows 00:01:15.
		this.bottomUtil.currentTimeText.setText(this.bottomUtil.control.formatTime(seekBar.getProgress()));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		this.bottomUtil.log.info("onStartTrackingTouch");
		this.bottomUtil.control.onSeekStart();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		this.bottomUtil.log.info("onStopTrackingTouch");
		this.bottomUtil.control.onSeekStop();
	}

}
