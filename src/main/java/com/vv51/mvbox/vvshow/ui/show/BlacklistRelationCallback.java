/*
 * Handles the reply to a request about whether a user on a mic slot is on the blacklist. A
 * successful, non-empty reply is read as JSON. Its relation field is posted to the fragment's
 * handler as message 124, with the relation as obj and the slot position as arg1. Empty or failed
 * replies are only logged.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

/**
 * 直播间弹出信息栏上麦用户是否在黑名单中请求回调类
 */
class BlacklistRelationCallback extends AbstractResponseListener {
    final ShowFragment fragment;
    final int position;

    BlacklistRelationCallback(ShowFragment f, int index) {
        super();
        fragment = f;
        position = index;
    }

    public void onReponse(NetStatus requestStatus, String requestUrl, String responseData) {
        Message msg;
        // 请求成功
        if (requestStatus == NetStatus.eSuccessful) {
            // 解析数据
            if (!StringUtils2.isEmpty(responseData)) {
                ShowFragment.log.info("req blacklist relation success");
                // 获取黑名单关系
                JSONObject jsonObject = JSON.parseObject(responseData);
                String relation = jsonObject.getString("relation");

                // 发送消息
                msg = fragment.handler.obtainMessage(124);
                // A missing relation is sent as "-1", so the receiver gets a value that
                // Integer.valueOf can parse instead of null. RoomMessageHandler case 124 parses
                // obj that way.
                msg.obj =(relation == null ? "-1" : relation);
                msg.arg1 = position;
                fragment.handler.sendMessage(msg);
           }
            // 数据为空
            else {
            	ShowFragment.log.info("req blacklist data error");
            }
        }
        // 请求失败
        else {
        	ShowFragment.log.info("req blacklist relation failed");
        }
    }
}
