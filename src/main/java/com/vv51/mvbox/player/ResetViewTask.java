/*
 * Runs on the UI thread for BackgroundPicView; stops the current visible view's animation and
 * shows that view.
 */
package com.vv51.mvbox.player;

import android.view.View;

class ResetViewTask implements Runnable
{
	final BackgroundPicView owner;
	ResetViewTask(BackgroundPicView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.visibleView.clearAnimation();
		owner.visibleView.setVisibility(View.VISIBLE);
	}
}
