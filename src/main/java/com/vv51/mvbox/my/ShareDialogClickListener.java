/*
 * Turns taps in the share dialog into shareManager.shareSong calls for the works page's
 * songPlayer, each target with its own channel number. The dialog activity is finished after each
 * share and on cancel.
 */
package com.vv51.mvbox.my;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import net.m618070.k70e43.R;

class ShareDialogClickListener implements ViewActivityListener {

	final MyWorksInfoActivity activity;

	ShareDialogClickListener(MyWorksInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewClick(View v, BaseFragmentActivity theActivity) {
		switch (v.getId()) {
		case R.id.btn_share_cancel:
			theActivity.finish();
			break;
		case R.id.iv_weixin_share:
			// Channel numbers by view id: iv_weixin_share 5, iv_qq_share 0, iv_weixin_circle_share
			// 6, iv_qq_zone_share 2, iv_sina_share 3, rl_share_qqweibo 4, rl_share_vvfriend 7,
			// iv_vv_share 1.
			activity.shareManager.shareSong(activity.songPlayer, 5);
			// shareSong runs before finish in every share case, so the share starts while the
			// dialog is still open.
			theActivity.finish();
			break;
		case R.id.iv_qq_share:
			activity.shareManager.shareSong(activity.songPlayer, 0);
			theActivity.finish();
			break;
		case R.id.iv_weixin_circle_share:
			activity.shareManager.shareSong(activity.songPlayer, 6);
			theActivity.finish();
			break;
		case R.id.iv_qq_zone_share:
			activity.shareManager.shareSong(activity.songPlayer, 2);
			theActivity.finish();
			break;
		case R.id.iv_sina_share:
			activity.shareManager.shareSong(activity.songPlayer, 3);
			theActivity.finish();
			break;

		case R.id.rl_share_qqweibo:
			activity.shareManager.shareSong(activity.songPlayer, 4);
			theActivity.finish();
			break;
		case R.id.rl_share_vvfriend:
			// 微聊好友分享
			activity.shareManager.shareSong(activity.songPlayer, 7);
			theActivity.finish();
			break;
		case R.id.iv_vv_share:
			// VV朋友圈分享
			activity.shareManager.setToUserId(activity.toUserId);
			activity.shareManager.shareSong(activity.songPlayer, 1);
			theActivity.finish();
			break;
		default:
			break;
		}
	}
}
