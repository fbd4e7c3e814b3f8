/*
 * Footer pull-to-load handler: it sets the search page to the number of users already shown, e.g.
 * 20, and then requests the next batch.
 */
package com.vv51.mvbox.society.searchfriend;

class FooterRefreshListener implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener {

	final SearchFriendPresenter presenter;

	FooterRefreshListener(SearchFriendPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase view) {
	    presenter.searchParams.setPage(presenter.users.size());
	    presenter.requestFriendList();
	}
}
