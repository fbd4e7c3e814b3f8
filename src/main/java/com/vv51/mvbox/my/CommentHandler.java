/*
 * Carries out the comment screen's two button actions on the thread whose looper this handler was
 * created on. Message 0 submits the typed comment after a connection check and an empty check, and
 * message 1 closes the screen; both paths hide the keyboard first.
 */
package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class CommentHandler
extends Handler {

    final MyWorksCommentActivity activity;

    CommentHandler(MyWorksCommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Connectivity is checked before the text, so a user who is offline gets the
                // network message even when the box is empty.
                if (!activity.networkChecker.isConnected()) {
                    activity.hideKeyboard(activity.returnButton);
                    ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure),
                            Toast.LENGTH_SHORT);
                    break;
                }
                String content = activity.contentEdit.getText().toString();
                if (null == content || content.length() <= 0) {
                    activity.hideKeyboard(activity.returnButton);
                    ToastUtils.showToast(activity, activity.getString(R.string.comment_content_is_null),
                            Toast.LENGTH_SHORT);
                    return;
                }
                // The user's number, the work's avid and the text exactly as typed are sent. The
                // text is not trimmed, so a comment made only of spaces passes the length check.
                activity.hideKeyboard(activity.returnButton);
                // 发布评论
                activity.submitComment(activity.userInfo.getVvNum(), activity.avid, content);
                break;
            case 1:
                activity.hideKeyboard(activity.returnButton);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
