/*
 * Turns clicks on the personal-data screen into empty messages on the activity's handler, one what
 * code per row. PersonalDataHandler then does the actual work, so adding a row means adding a code
 * here and a case there.
 */
package com.vv51.mvbox.my;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class PersonalDataClickListener implements View.OnClickListener {
	final PersonalDataActivity activity;

	PersonalDataClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// When ViewUtils.isFastClickWithin(500L) returns true, no message is sent for any id.
		if (!ViewUtils.isFastClickWithin(500L)) {
			switch (view.getId()) {
			case R.id.iv_back:
				// Code 20 makes the handler finish the activity, and code 21 opens the user-level
				// page.
				this.activity.handler.sendEmptyMessage(20);
				break;
			case R.id.rl_my_headicon:
				// The row and the avatar image both send 0, so either one opens the head-icon
				// dialog.
				this.activity.handler.sendEmptyMessage(0);
				break;
			case R.id.riv_my_headicon:
				this.activity.handler.sendEmptyMessage(0);
				break;
			case R.id.rl_my_nickname:
				this.activity.handler.sendEmptyMessage(1);
				break;
			case R.id.rl_my_self_intro:
				this.activity.handler.sendEmptyMessage(2);
				break;
			case R.id.rl_my_hobby:
				this.activity.handler.sendEmptyMessage(3);
				break;
			case R.id.rl_my_gender:
				this.activity.handler.sendEmptyMessage(4);
				break;
			case R.id.rl_my_birthday:
				this.activity.handler.sendEmptyMessage(5);
				break;
			case R.id.rl_my_location:
				this.activity.handler.sendEmptyMessage(6);
				break;
			case R.id.rl_my_blood_type:
				this.activity.handler.sendEmptyMessage(7);
				break;
			case R.id.rl_my_school:
				this.activity.handler.sendEmptyMessage(8);
				break;
			case R.id.rl_user_level_info:
				this.activity.handler.sendEmptyMessage(21);
				break;
			}
		}
	}
}
