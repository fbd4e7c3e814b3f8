/*
 * Handles a footer pull on the search page by posting message 8 in list state 1 or message 16 in
 * state 4; other states post nothing.
 */
package com.vv51.mvbox.musicbox.search;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FooterRefreshListener implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener {
	
	final SingerSearchPage host;
	
	FooterRefreshListener(SingerSearchPage host) {
		this.host = host;
	}

	@Override
	public void onFooterRefresh(PullToRefreshBase request) {			
		if (1 == host.listState) {			
			host.context.sendEmptyMessage(8);				
		} else if (4 == host.listState) {
			host.context.sendEmptyMessage(16);
		}
	}

}
