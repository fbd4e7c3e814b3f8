/*
 * Receives the user relation response that queryUserRelation requested. When the status is
 * successful and the body is non-empty and parses to a JSON object, it wraps the object in
 * UserPrivilegeFlags and posts message 8, which leads the adapter's handler to share or show a
 * toast. Any other outcome posts nothing.
 */
package com.vv51.mvbox.adapter;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.UserPrivilegeFlags;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class UserRelationCallback extends AbstractResponseListener {

    final MyWorksListAdapter adapter;

    UserRelationCallback(MyWorksListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReponse(NetStatus netstatus, String url, String result) {
        adapter.log.info("onReponse result --> " + netstatus + " url --> " + url + " msg --> " + result);
        if (netstatus == NetStatus.eSuccessful && !StringUtils2.isEmpty(result)){
            // Exceptions from parsing or from building the flags are printed and dropped, so the
            // share tap then has no visible result.
            try{
                JSONObject objResult = JSONObject.parseObject(result);
                if (objResult != null) {
                    UserPrivilegeFlags flags = new UserPrivilegeFlags(objResult);
                    Message msg = adapter.handler.obtainMessage(8);
                    msg.obj = flags;
                    adapter.handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
