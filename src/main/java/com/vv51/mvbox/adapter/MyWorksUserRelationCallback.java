/*
 * Handles the reply to a user relation request. Only a successful status with a non-empty body is
 * parsed: the JSON becomes UserPrivilegeFlags, which are sent to the adapter's handler as a
 * SHOW_SHARE message. The share step therefore runs later, on the handler's thread, not inside
 * this network callback.
 */
package com.vv51.mvbox.adapter;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.module.UserPrivilegeFlags;
import com.vv51.mvbox.util.StringUtils2;

/**
 * Parses the relation response into privilege flags and posts SHOW_SHARE. Other statuses, empty
 * bodies and parse errors do nothing.
 */
class MyWorksUserRelationCallback extends AbstractResponseListener {
    final MyWorksAdapter adapter;

    MyWorksUserRelationCallback(MyWorksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        // Logs status, url and body before any check, so failed and empty replies are recorded as
        // well.
        adapter.logger.info("onReponse result --> " + status + " url --> " + url + " msg --> " + msg);
        if(status == NetStatus.eSuccessful && !StringUtils2.isEmpty(msg)) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(msg);
                // A null result from parsing is dropped silently, so no share dialog or toast
                // appears.
                if(jsonObject == null) {
                    return;
                }
                // Any exception from parsing or from building the flags is caught below and only
                // printed.
                UserPrivilegeFlags privilegeFlags = new UserPrivilegeFlags(jsonObject);
                Message message = adapter.handler.obtainMessage(MyWorksAdapter.Const.SHOW_SHARE);
                // Whatever handles SHOW_SHARE must cast obj back to UserPrivilegeFlags.
                message.obj = privilegeFlags;
                adapter.handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
