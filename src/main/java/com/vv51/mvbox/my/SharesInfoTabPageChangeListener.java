/*
 * Keeps the shares-info activity in step with the pager. On each page selection it sets up the
 * selected tab's fragment, records the tab, highlights it, refreshes it and posts a delayed
 * refresh. The scroll callbacks are empty.
 */
package com.vv51.mvbox.my;

import android.support.v4.view.ViewPager;

class SharesInfoTabPageChangeListener implements ViewPager.OnPageChangeListener
{
	final MySharesInfoActivity	activity;
	
	SharesInfoTabPageChangeListener(MySharesInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position) {
		activity.logger.info("onPageSelected, position: " + position);
		// Only positions 0 and 1 rebind a fragment loader. Any other position still becomes
		// currentTab and runs the highlight and refresh steps below.
		switch (position) {
		case 0: //赞
			activity.logger.info("praise");
			// The footer refresh is enabled only when canLoadMore reports more pages for tab 0, so
			// a finished list stops offering load-more.
			activity.showTabTriangle(position);
			activity.praiseFragment.setFootRefreshEnabled(activity.canLoadMore(0));
			break;
			
		case 1: //评论
			activity.logger.info("comment");
			activity.showTabTriangle(position);
			activity.commentFragment.setFootRefreshEnabled(activity.canLoadMore(1));
			break;
			
		default:
			break;
		}
		
		// currentTab changes only after the loader rebind and before refreshCurrentTab reads the
		// current tab.
		activity.currentTab = position;
		//选中指定索引
		activity.highlightTab(position);
		//刷新当前的tab
		activity.refreshCurrentTab();
		activity.postDelayedRefreshTask();
	}
}
