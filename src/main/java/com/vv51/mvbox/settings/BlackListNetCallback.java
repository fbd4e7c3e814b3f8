/*
 * Routes each network reply for the blacklist screen back onto the handler as a message. A URL
 * found in pendingRequests is a block or unblock reply: the user's relation is updated and the
 * list is redrawn. Any other URL is taken as the list fetch, and its body is passed on for
 * parsing. A reply that fails DeviceUtils.checkResponse ends in message 108.
 */
package com.vv51.mvbox.settings;

import android.graphics.Bitmap;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.view.JsonResolver;

import java.io.File;

class BlackListNetCallback implements ResponseListener {
    final BlackListHandler handler;

    BlackListNetCallback(BlackListHandler blackListHandler) {
        this.handler = blackListHandler;
    }

    @Override
    public void onReponse(NetStatus status, String url, String content) {
        SpaceUser target = handler.pendingRequests.get(url);
        if (target == null) {
            if (DeviceUtils.checkResponse(handler.activity, status, url, content)) {
                // A reply that passes the check but is not successful is sent on with an empty
                // string as its body, so the page parses that instead of the reply.
                if (status != NetStatus.eSuccessful) {
                    content = "";
                }
                // The body rides in obj as message 102, which BlackListMessageCallback forwards to
                // the page as 101.
                Message msg = handler.handler.obtainMessage(102, content);
                handler.handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(108);
            }
        } else {
            if (DeviceUtils.checkResponse(handler.activity, status, url, content)) {
                if (status == NetStatus.eSuccessful) {
                    JSONObject jsonObject = JsonResolver.parseJsonObject(content, true);
                    if (jsonObject != null) {
                        // Relation 0 means this was a block request, so the server's "relation"
                        // value is taken. Otherwise, in the -1 unblock case, the user becomes 0,
                        // which makes the next tap a block. A body that does not parse to an
                        // object leaves the relation unchanged.
                        if (target.getRelation() == 0) {
                            target.setRelation(jsonObject.getIntValue("relation"));
                        } else {
                            target.setRelation(0);
                        }
                    }
                }
                // Removed on every reply, so a later tap on that user can try again.
                handler.pendingRequests.remove(url);
                handler.sendEmptyMessage(103);
            } else {
                // The pending entry is dropped on a failed check too, then 108 shows the failure
                // state.
                handler.pendingRequests.remove(url);
                handler.sendEmptyMessage(108);
            }
        }
    }

    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {
    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {
    }

    @Override
    public void onProgress(String url, float progress) {
    }
}
