/*
 * Loads the next page of the selected works-info tab when the list footer is pulled. Each of tabs
 * 0 to 2 keeps its own page counter.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

/**
 * Footer pull on the current tab: that tab's page index goes up first, so loadTabData requests the
 * next page.
 */
class WorksInfoFooterRefreshListener implements FooterRefreshListener {

	final MyWorksInfoActivity activity;

	WorksInfoFooterRefreshListener(MyWorksInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshRequest) {
		switch (activity.selectedTab) {
		case 0:
			activity.praisePageIndex++;
			activity.loadTabData(0, false, true);
			break;
		case 1:
			activity.commentPageIndex++;
			activity.loadTabData(1, false, true);
			break;
		case 2:
			activity.sharePageIndex++;
			activity.loadTabData(2, false, true);
			break;
		// Any other selectedTab neither advances a counter nor loads anything.
		default:
			break;
		}
	}
}
