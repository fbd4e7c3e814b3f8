/*
 * Resizes the view pager so it is at least as tall as the space below the header, or taller when
 * the current tab's rows need more room. It then syncs footer refresh with the tab's more-data
 * flag.
 */
package com.vv51.mvbox.musicbox;

import android.view.ViewGroup;

class ListHeightUpdater implements Runnable{
	final NativeSingerActivity activity;
	int childCount;
	int childHeight;
	int targetHeight;
	
	ListHeightUpdater(NativeSingerActivity activity)
	{
		this.activity = activity;
		childCount = 0;
		childHeight = 0;
		targetHeight = 0;
	}

	@Override
	public void run() {
		// A pageIndex of -1 means the free height has not been measured yet. It is computed once,
		// as the scroll view height minus the header layout height.
		if(-1==activity.pageIndex)
        {
			activity.pageIndex = activity.scrollView.getHeight() - activity.personalBgLayout.getHeight();
        }
        childCount = activity.currentTab.getContainer().getChildCount();
        if(childCount != 0)
        {
        	// Every row is taken to be as tall as the first child. An empty container counts as
        	// zero height.
        	childHeight = activity.currentTab.getContainer().getChildAt(0).getHeight();
        }else{
        	childHeight = 0;
        }
        // Takes the larger of the free height and the rows' total height. For example, free height
        // 800 with 10 rows of 120 gives 1200; 3 rows give 360, so 800 is kept.
        targetHeight = activity.pageIndex<=(childHeight * childCount) ? (childHeight * childCount):activity.pageIndex;
        // Layout params are set only when the height changes, which avoids a needless relayout.
        if(targetHeight != activity.viewPager.getHeight())
        {
        	ViewGroup.LayoutParams params = activity.viewPager.getLayoutParams();
            params.height = targetHeight;
            activity.viewPager.setLayoutParams(params);
        }
        activity.pullRefresh.setCanNotFootRefresh(activity.currentTab.getHasMore());
		
	}
}
