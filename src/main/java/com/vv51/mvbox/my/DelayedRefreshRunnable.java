/*
 * Ends the pull-to-refresh animation when run, by calling onRefreshComplete on the activity's
 * refresh view.
 */
package com.vv51.mvbox.my;

class DelayedRefreshRunnable implements Runnable
{
	final MySharesInfoActivity activity;

	DelayedRefreshRunnable(MySharesInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.refreshView.onRefreshComplete();
	}
}
