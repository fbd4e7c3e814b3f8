/*
 * Loads the next page of the open tab when the list footer is pulled up. Tab 1 advances the
 * comment pager and tab 0 the praise pager, and each then calls loadTabData without a reload.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullUpLoadListener implements FooterRefreshListener
{
	final MySharesInfoActivity activity;
	
	PullUpLoadListener(MySharesInfoActivity owner)
	{
		activity = owner;
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshBase refreshRequest) {
		activity.needFragmentRefresh = true;
		// For any tab other than 0 or 1, only the needFragmentRefresh flag is set and nothing is
		// loaded.
		if (activity.currentTab == 1) {
			activity.commentLoader.nextPage();
			activity.loadTabData(1, false);
		} else if (activity.currentTab == 0) {
			activity.praiseLoader.nextPage();
			activity.loadTabData(0, false);
		}
	}
}
