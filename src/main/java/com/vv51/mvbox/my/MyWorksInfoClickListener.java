/*
 * Maps clicks on the works page to empty messages on the activity's UI handler, where the real
 * work runs. Most buttons drop rapid repeats through ViewUtils.isFastClick, but the praise button
 * and the three middle tabs do not. The middle tabs store the clicked view in placeholderView, and
 * a later click on that same view returns at once, so reselecting the current tab posts nothing.
 */
package com.vv51.mvbox.my;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class MyWorksInfoClickListener implements View.OnClickListener {

	final MyWorksInfoActivity activity;
	
	MyWorksInfoClickListener(MyWorksInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.log.info("onClick");
		// In this listener only the three middle tabs set placeholderView, so this check
		// suppresses repeat clicks on the tab already chosen.
		if (activity.placeholderView == v) { // For same view, just return.
			activity.log.info("onClick == lastClick");
			return;
		}
		switch (v.getId()) {
		case R.id.btn_my_works_info_comment:
			activity.log.info("click btn_my_works_info_comment");
			if (!(ViewUtils.isFastClick())) {
				activity.uiHandler.sendEmptyMessage(1);
			}
			break;
		case R.id.btn_my_works_info_praise:
			activity.log.info("click btn_my_works_info_praise");
			// Praise has no fast-click guard, so rapid taps each post message 0.
			activity.uiHandler.sendEmptyMessage(0);
			break;
		case R.id.btn_my_works_info_share:
			activity.log.info("click btn_my_works_info_share");
			if (!(ViewUtils.isFastClick())) {
				activity.uiHandler.sendEmptyMessage(2);
			}
			break;
		case R.id.tv_cancel_output:
			if (!ViewUtils.isFastClick()) {
				activity.uiHandler.sendEmptyMessage(18);
			}
			break;
		case R.id.rl_my_works_info_middle_praise:
			activity.log.info("click rl_my_works_info_middle_praise");
			activity.uiHandler.sendEmptyMessage(5);
			// Recording the tab here makes the next click on it return early; clicking another tab
			// moves the mark.
			activity.placeholderView = v;
			break;
		case R.id.rl_my_works_info_middle_comment:
			activity.log.info("comment clicked.");
			activity.uiHandler.sendEmptyMessage(3);
			activity.placeholderView = v;
			break;
		case R.id.rl_my_works_info_middle_share:
			activity.log.info("click rl_my_works_info_middle_share");
			activity.uiHandler.sendEmptyMessage(4);
			activity.placeholderView = v;
			break;
		case R.id.iv_my_space_works_headicon:
			activity.log.info("click iv_my_space_works_headicon");
			if (!ViewUtils.isFastClick()) {
				activity.uiHandler.sendEmptyMessage(11);
			}
			break;
		case R.id.rl_my_works_information:
			if (!ViewUtils.isFastClick()) {
				activity.uiHandler.sendEmptyMessage(21);
			}
			break;
		case R.id.iv_back:
			activity.log.info("click login_return");
			if (!ViewUtils.isFastClick()) {
				activity.uiHandler.sendEmptyMessage(9);
			}
			break;

		case R.id.iv_work_report:
			if (!ViewUtils.isFastClick()) {
				activity.uiHandler.sendEmptyMessage(13);
			}
			break;
		default:
			break;
		}
	}

}
