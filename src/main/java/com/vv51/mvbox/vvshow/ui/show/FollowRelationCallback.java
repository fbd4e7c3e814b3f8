/*
 * Handles the reply to a request for the follow relation with a user on a mic slot. A successful,
 * non-empty reply is read as JSON and posted to the fragment's handler as message 125, with the
 * relation string as obj and the slot position as arg1. Empty or failed replies are only logged.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

/**
 * 直播间弹出信息栏上麦用户关注关系请求回调类
 */
class FollowRelationCallback extends AbstractResponseListener {
    final ShowFragment fragment;
    final boolean ignoreRelation;
    final int position;

    FollowRelationCallback(ShowFragment f, boolean ignoreR, int index) {
        super();
        fragment = f;
        ignoreRelation = ignoreR;
        position = index;
    }

    public void onReponse(NetStatus requestStatus, String requestUrl, String responseData) {
        Message msg;
        // 请求成功
        if (requestStatus == NetStatus.eSuccessful) {
            // 解析数据
            if (!StringUtils2.isEmpty(responseData)) {
                // 获取并判断是否关注
                JSONObject jsonObject = JSON.parseObject(responseData);
                String relation = jsonObject.getString("relation");

                // 发送消息
                msg = fragment.handler.obtainMessage();
                // "-1" is sent when ignoreRelation is set or the reply has no relation. For
                // example, a reply with relation "1" on a callback built with ignoreR true still
                // sends "-1".
                if (!ignoreRelation && relation != null) {
                    msg.obj = relation;
                } else {
                    msg.obj = "-1";
                }
                msg.arg1 = position;
                msg.what = 125;
                fragment.handler.sendMessage(msg);
            }
            // 数据为空
            else {
            	ShowFragment.log.info("req follow type data error");
            }
        }
        // 请求失败
        else {
        	ShowFragment.log.info("req follow type error");
        }
    }
}
