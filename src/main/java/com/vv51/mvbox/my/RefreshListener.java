/*
 * Restarts the selected tab from its first page on a pull-down: selectedTab 0, 1 or 2 sets the
 * praise, comment or share page index to 0 and refetches that list for the work's avid; other
 * values do nothing. Index 0 makes MyWorksInfoHandler clear the list rather than append to it.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class RefreshListener implements HeaderRefreshListener {

	final MyWorksInfoActivity activity;

	RefreshListener(MyWorksInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshRequest) {
		switch (activity.selectedTab) {
		case 0:
			activity.praisePageIndex = 0;
			activity.fetchPraises(activity.worksInfo.getAvid(), true);
			break;
		case 1:
			activity.commentPageIndex = 0;
			activity.fetchComments(activity.worksInfo.getAvid(), true);
			break;
		case 2:
			activity.sharePageIndex = 0;
			activity.fetchShares(activity.worksInfo.getAvid(), true);
			break;
		default:
			break;
		}
	}

}
