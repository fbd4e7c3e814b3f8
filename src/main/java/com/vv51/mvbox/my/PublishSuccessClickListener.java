/*
 * Handles clicks on the publish-success screen. The close and check-works buttons act at once;
 * every other button depends on the activity's state field. In state 0 a click starts the request
 * and moves to 2, and in state 1 it moves to 2 without a new request; in both cases the click is
 * held in clickedView. PublishSuccessHandlerCallback replays it when message 0 arrives. Any other
 * state, such as 3 after loading, falls through to the switch.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

import net.m618070.k70e43.R;

class PublishSuccessClickListener implements View.OnClickListener {

	final NativeRecordPublishSuccessActivity activity;

	PublishSuccessClickListener(NativeRecordPublishSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if ((view.getId() != R.id.iv_chat_to_space) && (view.getId() != R.id.ib_check_works)) {
			// 作品信息尚未就绪：先请求，返回后再重放此次点击
			this.activity.clickedView = view;
			if (this.activity.state == 0) {
				this.activity.startTask();
				// State 2 tells the success message that a click is waiting to be replayed.
				this.activity.state = 2;
				return;
			}

			if (this.activity.state == 1) {
				this.activity.state = 2;
				return;
			}
		}

		switch (view.getId()) {
		case R.id.ib_check_works:
			String userID = this.activity.userSession.getAccountModule().getVvNum();
			// An ExFileType of 2 opens MyChorusListActivity with the user's number as spaceUserId;
			// any other value opens PersonalSpaceActivity.
			if (this.activity.songInfo.getExFileType() == 2) {
				Intent intent = new Intent(this.activity, MyChorusListActivity.class);
				intent.putExtra("spaceUserId", userID);
				this.activity.startActivity(intent);
			} else {
				PersonalSpaceActivity.start(this.activity, userID);
			}
			break;
		case R.id.iv_chat_to_space:
			this.activity.finish();
			break;
		case R.id.iv_share_vvfriend:
			// Each share button passes songInfo and a fixed channel code to shareHelper.shareSong.
			this.activity.shareHelper.shareSong(this.activity.songInfo, 8);
			break;
		case R.id.qq_share:
			this.activity.shareHelper.shareSong(this.activity.songInfo, 0);
			break;
		case R.id.qq_zone_share:
			this.activity.shareHelper.shareSong(this.activity.songInfo, 2);
			break;
		case R.id.sina_share:
			this.activity.shareHelper.shareSong(this.activity.songInfo, 3);
			break;
		case R.id.weixin_circle_share:
			this.activity.shareHelper.shareSong(this.activity.songInfo, 6);
			break;
		case R.id.weixin_share:
			this.activity.shareHelper.shareSong(this.activity.songInfo, 5);
			break;
		default:
			break;
		}
	}
}
