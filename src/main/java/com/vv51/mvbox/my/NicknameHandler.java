/*
 * Drives the edit-nickname screen by message code. 0 clears the input and 1 validates and submits.
 * 2 leaves without saving. 3 handles the server result. Each path that finishes with a result
 * returns code 1200 and a "nickname" extra to the caller.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class NicknameHandler extends Handler {

	final EditNicknameActivity activity;

	NicknameHandler(EditNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			activity.nicknameInput.setText(null);
			break;

		case 1:
			// Checks run in order: empty input, more than 15 characters, then no network. For
			// example, 16 characters are rejected and 15 accepted. Each failure shows a toast and
			// keeps the screen open.
			if (activity.nicknameInput.getText().toString().equals("")) {
				// 输入不能为空
				ToastUtils.showToast(activity, activity.getString(R.string.plz_input_nickname), Toast.LENGTH_SHORT);
			} else if (activity.nicknameInput.getText().length() > 15) {
				ToastUtils.showToast(activity, activity.getString(R.string.nickname_more_than_15_char), Toast.LENGTH_SHORT);
			} else if (!activity.dataManager.isConnected()) {
				ToastUtils.showToast(activity,
						activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
			} else {
				// The keyboard is hidden before both the submit path and the early finish.
				activity.hideKeyboard(activity.returnButton);
				// An unchanged name finishes at once with the old nickname and sends no request.
				// Otherwise the loading view stays up until message 3 arrives.
				if (!activity.nicknameInput.getText().toString().equals(activity.nickname)) {
					activity.showLoading(true, activity.parentLayout);
					activity.sessionManager.editUserInfo(activity.vvNum, "nickName",
							activity.nicknameInput.getText().toString());
				} else {
					Intent intent = new Intent();
					intent.putExtra("nickname", activity.nickname);
					activity.setResult(1200, intent);
					activity.finish();
				}
			}

			break;

		case 2:
			activity.hideKeyboard(activity.returnButton);
			activity.finish();
			break;

		case 3:
			activity.showLoading(false, activity.parentLayout);
			Intent intent = new Intent();
			Boolean ret = (Boolean) msg.obj;
			// On success the typed text is returned. On failure the old nickname is returned, so
			// the caller always gets a nickname extra.
			if (ret) {
				ToastUtils.showToast(activity,
						activity.getString(R.string.modify_user_info_success), Toast.LENGTH_SHORT);
				intent.putExtra("nickname", "" + activity.nicknameInput.getText().toString());
			} else {
				intent.putExtra("nickname", activity.nickname);
			}
			activity.setResult(1200, intent);
			activity.finish();
			break;

		}
	}
}
