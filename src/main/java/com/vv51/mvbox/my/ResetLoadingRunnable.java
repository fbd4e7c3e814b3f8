/*
 * Puts the title bar back after a load: it re-enables the praise button, hides the progress bar,
 * shows the title and finishes the refresh view.
 */
package com.vv51.mvbox.my;

import android.view.View;

class ResetLoadingRunnable implements Runnable
{
	final MySharesInfoActivity activity;
	
	ResetLoadingRunnable(MySharesInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.praiseButton.setEnabled(true);
		activity.waitProgressBar.setVisibility(View.INVISIBLE);
		activity.titleText.setVisibility(View.VISIBLE);
		activity.refreshView.finishRefresh();
	}
}
