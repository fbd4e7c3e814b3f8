/*
 * Holds the bottom bar's widgets for BottomUtilAction, which fills every field in initViews; until
 * that runs, each field and getter yields null. The getters let MvPlayerControl read and set the
 * time bar and time labels directly, e.g. in setDuration and getProgress.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class MvPlayerViews extends MvPlayerBase
{
	// progress utils
	protected LinearLayout bottomUtilLayout = null;
	protected LinearLayout progressLayout = null;
	/**
	 * Progress and max are treated as seconds by formatTime when the labels are written.
	 */
	protected SeekBar timeBar = null;
	protected TextView currentTimeText = null;
	protected TextView endTimeText = null;
	// play tool button
	protected LinearLayout playToolLayout = null;
	protected LinearLayout playControlLayout = null;
	protected RelativeLayout likeLayout = null;
	protected RelativeLayout previousLayout = null;
	protected RelativeLayout playLayout = null;
	protected RelativeLayout nextLayout = null;
	protected RelativeLayout cycleLayout = null;
	protected ImageView likeImage = null;
	protected ImageView previousImage = null;
	protected ImageView playImage = null;
	protected ImageView nextImage = null;
	protected ImageView cycleImage = null;

	public SeekBar getTimeBar()
	{
		return this.timeBar;
	}

	public TextView getCurrentTimeText()
	{
		return this.currentTimeText;
	}

	public TextView getEndTimeText()
	{
		return this.endTimeText;
	}

}
