/*
 * Posted after the selected strip changes; when it runs, it scrolls the horizontal list to six
 * times a dimension resource.
 */
package com.vv51.mvbox.selectcontracts;

import net.m618070.k70e43.R;

class ScrollToSelectedRunnable implements Runnable {
	final SelectContractsView owner;

	ScrollToSelectedRunnable(SelectContractsView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.selectedList.scrollTo(owner.activity.getResources().getDimensionPixelSize(R.dimen.attention_adjust_dis2) * 6);
	}
}
