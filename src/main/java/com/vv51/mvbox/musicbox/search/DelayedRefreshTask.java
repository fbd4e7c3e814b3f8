/*
 * Ends the host page's pull-to-refresh animation when run, posted 500 ms after being scheduled.
 */
package com.vv51.mvbox.musicbox.search;

class DelayedRefreshTask implements Runnable {

	final SingerSearchPage host;
	
	DelayedRefreshTask(SingerSearchPage host) {
		this.host = host;
	}
	
	@Override
	public void run() {
		host.pullRefreshList.finishRefresh();
	}

}
