/*
 * Builds the fixed table of four image buffers that BottomUtilAction reads by slot: 0 like, 1
 * cycle mode, 2 vocal, 3 play or pause. Each buffer's index also serves as that button's state.
 */
package com.vv51.mvbox.player.mvPlayer;

import com.vv51.mvbox.util.view.CycleIntBuffer;

class BottomButtonImageList
{

	final BottomUtilAction bottomUtil;
	private CycleIntBuffer[] imageLists; // like cycle vocal play

	public BottomButtonImageList(BottomUtilAction util)
	{
		this.bottomUtil = util;
		this.imageLists = null;
		this.imageLists = new CycleIntBuffer[4];
		this.imageLists[0] = new LikeImageList();
		this.imageLists[1] = new MvPlayIconList();
		this.imageLists[2] = new VocalImageList();
		this.imageLists[3] = new PlayPauseImageList();
		// The logger comes from util, so util must have run init before this constructor.
		this.bottomUtil.log.info("BottomButtonImageListControl() --> end");
	}

	public CycleIntBuffer getImageList(int index)
	{
		// Any index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		return this.imageLists[index];
	}
}
