/*
 * After a refresh, resets the pull-refresh footer and then recalculates the view pager height.
 */
package com.vv51.mvbox.musicbox;

class RefreshRunnable implements Runnable {
	
	final NativeSingerActivity activity;
	
	RefreshRunnable(NativeSingerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pullRefresh.resetFooter();
        if(activity.currentTab.getHasMore())
        {
        }
        activity.resetViewPagerHeight();
		
	}

}
