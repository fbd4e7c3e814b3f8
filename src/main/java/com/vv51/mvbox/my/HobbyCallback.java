/*
 * Turns the server's result for a hobby edit into message 3 on the activity's handler, carrying
 * the success flag as a boxed Boolean in obj.
 */
package com.vv51.mvbox.my;

import android.os.Message;

class HobbyCallback implements ResultCallback {

    final MyHobbyActivity activity;

    HobbyCallback(MyHobbyActivity activity) {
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
