/*
 * Runs the self-introduction editor's steps: 1 validates and saves, 3 receives the save result,
 * and 2 leaves without setting a result. Every path that returns a result uses result code 1300
 * and extra key "selfintro", matching the request PersonalDataHandler makes.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SelfIntroHandler extends Handler {
	final SelfIntroductionActivity activity;

	SelfIntroHandler(SelfIntroductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The offline check comes first, so empty input while offline gets the network toast,
			// not the empty-content toast.
			if (!this.activity.userService.isConnected()) {
				ToastUtils.showToast(this.activity, this.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
				return;
			}
			// Newlines are removed only for this test, so text made only of line breaks counts as
			// empty: "\n\n" becomes "" and is rejected.
			if (StringUtils2.isEmpty(this.activity.introEdit.getText().toString().replace("\n", ""))) {
				ToastUtils.showToast(this.activity, this.activity.getString(R.string.plz_input_content), Toast.LENGTH_SHORT);
				return;
			}
			this.activity.hideKeyboard(this.activity.backView);
			// Compares the unstripped text with the original; unchanged text finishes at once with
			// the old intro, and changed text is sent under key "description".
			if (!this.activity.introEdit.getText().toString().equals(this.activity.selfIntro)) {
				this.activity.showLoading(true, this.activity.editContainer);
				this.activity.presenter
						.editUserInfo(this.activity.vvNum, "description", this.activity.introEdit.getText().toString());
			} else {
				Intent intent = new Intent();
				intent.putExtra("selfintro", this.activity.selfIntro);
				this.activity.setResult(1300, intent);
				this.activity.finish();
			}
			break;
		case 3:
			this.activity.showLoading(true, this.activity.editContainer);
			Intent intent = new Intent();
			// msg.obj is the Boolean boxed by SelfIntroUpdateCallback. On success the returned
			// text has newlines removed, so "a\nb" comes back as "ab".
			if ((Boolean) msg.obj) {
				ToastUtils.showToast(this.activity, this.activity.getString(R.string.modify_user_info_success), Toast.LENGTH_SHORT);
				intent.putExtra("selfintro", this.activity.introEdit.getText().toString().replace("\n", ""));
			} else {
				// On failure the old intro is returned.
				intent.putExtra("selfintro", this.activity.selfIntro);
			}
			this.activity.setResult(1300, intent);
			this.activity.finish();
			break;
		case 2:
			// Back: hides the keyboard and finishes without calling setResult.
			this.activity.hideKeyboard(this.activity.backView);
			this.activity.finish();
		}
	}
}
