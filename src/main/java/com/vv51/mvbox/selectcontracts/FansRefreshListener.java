/*
 * Turns a footer pull on the fans list into command 13, sent from the fans tab; header pulls are
 * disabled when the views are built.
 */
package com.vv51.mvbox.selectcontracts;

import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class FansRefreshListener implements FooterRefreshListener {
	final FansTabView owner;

	FansRefreshListener(FansTabView owner) {
		this.owner = owner;
	}

	@Override
	public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase request) {
		owner.sendCommand(13);
	}
}
