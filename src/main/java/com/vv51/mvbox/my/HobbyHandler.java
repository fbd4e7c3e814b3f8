/*
 * Runs the hobby screen's steps on the activity's handler: message 1 comes from the save button, 2
 * from the return button and 3 from the server callback. Saving checks the connection and a
 * non-empty field. It then either sends the edited text to the server or, when the text equals the
 * stored hobby, returns at once. Both the save path and the server-result path finish with result
 * code 1400 and a "hobby" extra; the return button finishes without setting a result.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class HobbyHandler extends Handler {

    final MyHobbyActivity activity;

    HobbyHandler(MyHobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: // 保存按钮
                if (activity.userService.isConnected()) {
                    if (!StringUtils2.isEmpty(activity.hobbyEditText.getText().toString())) {
                        activity.hideSoftInput(activity.closeView);

                        // Compares the raw field text, newlines included, with the stored hobby;
                        // an unchanged value skips both the request and the loading view.
                        if (!activity.hobbyEditText.getText().toString().equals(activity.hobby)) {
                            // 爱好有改动
                            activity.showLoading(true,activity.contentLayout);
                            // 请求修改
                            activity.userInfoEditor.editUserInfo(activity.vvNum, "interest", activity.hobbyEditText.getText().toString());
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("hobby", activity.hobby);
                            activity.setResult(1400, intent);
                            activity.finish();
                        }
                    } else {
                        ToastUtils.showToast(activity, activity.getString(R.string.plz_input_content), Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                }
                break;
            case 2: // 返回按钮
                activity.hideSoftInput(activity.closeView);
                activity.finish();
                break;
            case 3: // 在服务端修改爱好的结果
                activity.showLoading(false,activity.contentLayout);
                Intent backIntent = new Intent();
                boolean success = (boolean) message.obj;
                if (success) {
                    ToastUtils.showToast(activity, activity.getString(R.string.modify_user_info_success), Toast.LENGTH_SHORT);
                    // Success returns the new text with newlines removed, e.g. "run\nswim" becomes
                    // "runswim"; failure returns the old hobby value instead.
                    backIntent.putExtra("hobby", activity.hobbyEditText.getText().toString().replace("\n", ""));
                } else {
                    backIntent.putExtra("hobby", activity.hobby);
                }
                activity.setResult(1400, backIntent);
                activity.finish();
                break;
        }
    }
}
