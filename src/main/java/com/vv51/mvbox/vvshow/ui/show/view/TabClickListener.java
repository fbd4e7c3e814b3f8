/*
 * Maps a clicked tab view to its index in the tab strip and switches the pager to that page,
 * except that while logged out any tab past index 1 opens the login screen instead.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.login.AccountManagerActivity;

/**
 * Listener用于处理Tab的点击事件
 */

class TabClickListener implements View.OnClickListener {
	final UnderlineSlidingTabLayout layout;

	public TabClickListener(UnderlineSlidingTabLayout  instance) {
		layout = instance;
	}
	@Override
	public void onClick(View v) {
		for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
			if (v == layout.tabStrip.getChildAt(i)) {
				// For example, tab 2 while logged out starts AccountManagerActivity and the page
				// stays as it is; tabs 0 and 1 always switch.
				if (!layout.loginManager.isLoggedIn() && i > 1) {
					// 直接打开登录界面
					layout.getContext().startActivity(new Intent(layout.getContext(), AccountManagerActivity.class));
				} else {
					layout.viewPager.setCurrentItem(i);
				}
				return;
			}
		}
	}
}
