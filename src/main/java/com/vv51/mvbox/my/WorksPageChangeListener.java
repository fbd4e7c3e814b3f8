/*
 * Keeps MyWorksInfoActivity in step with the pager. Each page selection stores selectedTab, which
 * RefreshListener reads. It also highlights the tab, scrolls to the top and updates that tab's
 * footer-refresh flag. Scroll callbacks do nothing.
 */
package com.vv51.mvbox.my;

import android.support.v4.view.ViewPager;

class WorksPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyWorksInfoActivity activity;

	WorksPageChangeListener(MyWorksInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.log.info("onPageSelected, position: " + position);
		activity.selectedTab = position;
		activity.highlightTabText(position);
		activity.highlightTabText(position);
		activity.scrollToTopDelayed();// 跳转后滚动条回到顶部

		// Positions 0, 1 and 2 match hasMoreData's tab argument and the praise, comment and share
		// pull-refresh views; other positions skip this step.
		switch (position) {
		case 0: // 点赞
			activity.praisePullRefresh.setCanNotFootRefresh(activity
					.hasMoreData(0));
			break;
		case 1: // 评论
			activity.commentPullRefresh.setCanNotFootRefresh(activity
					.hasMoreData(1));
			break;
		case 2: // 分享
			activity.sharePullRefresh.setCanNotFootRefresh(activity
					.hasMoreData(2));
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
