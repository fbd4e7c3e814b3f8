/*
 * Forwards the save and back buttons to SelfIntroHandler as messages 1 and 2; other ids are
 * ignored.
 */
package com.vv51.mvbox.my;

import android.view.View;

import net.m618070.k70e43.R;

class SelfIntroClickListener implements View.OnClickListener {
	final SelfIntroductionActivity activity;

	SelfIntroClickListener(SelfIntroductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_my_save:
			this.activity.handler.sendEmptyMessage(1);
			break;
		case R.id.login_return:
			this.activity.handler.sendEmptyMessage(2);
		}
	}
}
