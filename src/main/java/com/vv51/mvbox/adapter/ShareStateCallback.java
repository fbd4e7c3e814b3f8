/*
 * Network response listener for the share permission check. A successful, non-empty reply is
 * parsed as JSON into UserPrivilegeFlags and posted to the adapter's handler as message 8.
 * WorksMessageHandler then either shares or shows a no-permission toast.
 */
package com.vv51.mvbox.adapter;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.UserPrivilegeFlags;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class ShareStateCallback extends AbstractResponseListener {
    final MySpaceAdapter adapter;

    ShareStateCallback(final MySpaceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onReponse(final NetStatus netStatus, final String url,
                          final String result) {
        this.adapter.log.info("onReponse result --> " + netStatus + " url --> " + url + " msg --> " + result);
        // Failed statuses and empty bodies are only logged. Nothing is posted, so the handler
        // never receives them.
        if ((netStatus == NetStatus.eSuccessful) && (!StringUtils2.isEmpty(result))) {
            try {
                JSONObject json;
                UserPrivilegeFlags privilegeFlags;
                Message message;
                json = JSONObject.parseObject(result);
                if (json != null) {
                    privilegeFlags = new UserPrivilegeFlags(
                       json);
                    // Posting through the handler moves the work onto the handler's thread instead
                    // of doing it inside the network callback.
                    message = this.adapter.handler.obtainMessage(8);
                    message.obj = privilegeFlags;
                    this.adapter.handler.sendMessage(message);
                }
            } catch (Exception e) {
                // Malformed JSON or a failure while building the flags is printed and dropped.
                e.printStackTrace();
            }
        }
    }
}
