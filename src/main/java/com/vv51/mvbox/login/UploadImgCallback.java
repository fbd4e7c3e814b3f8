/*
 * Handles the reply to an image upload for RegisterInfoFragment. Replies that
 * DeviceUtils.checkResponse rejects are dropped. A retCode of "1000" posts message 104 with the
 * returned url and this callback's index in arg1, followed by message 103; any other retCode posts
 * 105.
 */
package com.vv51.mvbox.login;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class UploadImgCallback extends AbstractResponseListener {
    final RegisterInfoFragment owner;
    final int index;

    UploadImgCallback(RegisterInfoFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onReponse(NetStatus result, String url, String msg) {
        owner.logger.debug("uploadImg onReponse msg:" + msg);
        if (!DeviceUtils.checkResponse(owner.activity, result, url, msg)) {
            return;
        }
        JSONObject json = JSON.parseObject(msg);
        String retCodeVal = json.getString("retCode");
        if ("1000".equals(retCodeVal)) {
            // 104 is queued before 103 on the same handler, so the URL arrives before the
            // follow-up message.
            Message msgPost = owner.handler.obtainMessage(104);
            msgPost.obj = json.getString("url");
            msgPost.arg1 = index;
            owner.handler.sendMessage(msgPost);
            owner.handler.sendEmptyMessage(103);
        } else {
            owner.handler.sendEmptyMessage(105);
        }
    }
}
