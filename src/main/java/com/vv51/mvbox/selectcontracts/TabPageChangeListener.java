/*
 * Keeps the tab header in step with the pager: on each page selection it moves the cursor, greys
 * all three labels, then highlights the label for that page and asks the activity to refresh that
 * page.
 */
package com.vv51.mvbox.selectcontracts;

import android.support.v4.view.ViewPager;

import net.m618070.k70e43.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final SelectContractsView owner;

	TabPageChangeListener(SelectContractsView selectContractsView) {
		this.owner = selectContractsView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		owner.tabCursor.setCurrentPosition(position);
		// Resetting first leaves exactly one label red for pages 0 to 2, whichever page was
		// highlighted before.
		owner.resetTabColors();
		switch (position) {
		case 0:
			owner.friendTab.setTextColor(owner.activity.getResources().getColor(R.color.red_e65048));
			owner.activity.refreshPage(0);
			break;
		case 1:
			owner.attentionTab.setTextColor(owner.activity.getResources().getColor(R.color.red_e65048));
			owner.activity.refreshPage(1);
			break;
		case 2:
			owner.fansTab.setTextColor(owner.activity.getResources().getColor(R.color.red_e65048));
			owner.activity.refreshPage(2);
			break;

		default:
			break;
		}
	}
}
