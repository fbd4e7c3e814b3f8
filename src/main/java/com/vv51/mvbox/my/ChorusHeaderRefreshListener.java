/*
 * Reloads the chorus list from the start when the header is pulled. Setting refreshing to true
 * makes ChorusListHandler clear the list before adding the result. Resetting pageIndex to 0
 * restarts the offset.
 */
package com.vv51.mvbox.my;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class ChorusHeaderRefreshListener implements HeaderRefreshListener<ListView> {

	final MyChorusListActivity activity;

	ChorusHeaderRefreshListener(MyChorusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshBase<ListView> request) {
		activity.logger.info("onHeaderRefresh");
		activity.refreshing = true;
		activity.pageIndex = 0;
		activity.initData();
	}
}
