/*
 * Loads the next page of the chorus list when the footer is pulled. Clearing refreshing makes
 * ChorusListHandler append the result instead of replacing the list. pageIndex keeps its current
 * offset.
 */
package com.vv51.mvbox.my;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class ChorusFooterRefreshListener implements FooterRefreshListener<ListView> {

	final MyChorusListActivity activity;

	ChorusFooterRefreshListener(MyChorusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshBase<ListView> request) {
		activity.logger.info("onFooterRefresh");
		activity.refreshing = false;
		activity.initData();
	}
}
