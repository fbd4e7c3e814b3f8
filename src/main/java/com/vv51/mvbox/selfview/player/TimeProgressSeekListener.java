/*
 * Forwards each SeekBar event to owner.seekListener. On progress changes it also refreshes the
 * current-time label.
 */
package com.vv51.mvbox.selfview.player;

import android.widget.SeekBar;

class TimeProgressSeekListener implements SeekBar.OnSeekBarChangeListener
{
	// 外部类对象
	final TimeProgressView owner;

	TimeProgressSeekListener(TimeProgressView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// seekListener is non-null here, because TimeProgressView attaches this listener only
		// after one is set.
		owner.seekListener.onProgressChanged(seekBar, progress, fromUser); // 转发
		TimeProgressView.setTimeText(owner.currentTimeView, seekBar.getProgress());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		owner.seekListener.onStartTrackingTouch(seekBar); // 转发
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		owner.seekListener.onStopTrackingTouch(seekBar); // 转发
	}
}
