/*
 * Turns the reply to a profile request into a message for the owning cache's handler. A successful
 * reply with a spaceUser object becomes a loaded SpaceUser sent as 1111. A reply without that
 * object, an empty reply, or a failed request is sent as 1112 with the requested id, which
 * SpaceUserHandler uses to clear the pending entry.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

/**
 * 直播间聊天用户信息请求响应的回调类。
 * @see ChatMemberCache
 */
class UserInfoResponseCallback extends AbstractResponseListener {
    final UserInfoRequest request;

    UserInfoResponseCallback(UserInfoRequest request) {
        super();
        this.request = request;
    }

    public void onReponse(NetStatus requestStatus, String requestUrl, String responseData) {
        request.owner.logger.info("getUserInfoFromServer: " + responseData);
        // 网络请求成功
        if (requestStatus == NetStatus.eSuccessful) {
            // 用户信息获取成功
            if (!StringUtils2.isEmpty(responseData)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(responseData);
                    // Only the presence of the spaceUser object is checked here; loadSpaceUser
                    // then parses the whole response text.
                    if (jsonObject.getJSONObject("spaceUser") != null) {
                        SpaceUser user = new SpaceUser();
                        user.loadSpaceUser(responseData);
                        Message msg = request.owner.handler.obtainMessage();
                        msg.what = 1111;
                        msg.obj = user;
                        request.owner.handler.sendMessage(msg);
                    } else {
                        Message msg = request.owner.handler.obtainMessage();
                        msg.what = 1112;
                        // The id is boxed to Long, which is the type SpaceUserHandler casts obj
                        // back to.
                        msg.obj = request.userId;
                        request.owner.handler.sendMessage(msg);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            // 用户信息获取失败
            else {
                Message msg = request.owner.handler.obtainMessage();
                msg.what = 1112;
                msg.obj = request.userId;
                request.owner.handler.sendMessage(msg);
            }
        }
        // 网络请求失败
        else {
            Message msg = request.owner.handler.obtainMessage();
            msg.what = 1112;
            msg.obj = request.userId;
            request.owner.handler.sendMessage(msg);
        }
    }
}
