/*
 * Posts the server's nickname edit result to the edit-nickname activity's handler as message 3,
 * with the success flag boxed into obj and the message text dropped.
 */
package com.vv51.mvbox.my;

import android.os.Message;

class NicknameCallback implements ResultCallback {

    final EditNicknameActivity activity;

    NicknameCallback(EditNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success,String msg) {
        // 在服务端修改后的回调
        Message message = activity.handler.obtainMessage(3);
        message.obj = success;
        activity.handler.sendMessage(message);
    }
}
