/*
 * Turns a reply into a room online count for the presenter's handler. It posts message 126 with
 * the count in arg2. When the check fails or ResultHelper cannot produce a JSON object, it posts
 * 127 instead. Exactly one message is sent per reply.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

import net.m618070.k70e43.R;

/**
 * 我的空间-房间在线人数 回调
 */
class RoomOnlineCallback extends AbstractResponseListener {
    final PersonalSpacePresenter presenter;

    RoomOnlineCallback(PersonalSpacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {

        if(DeviceUtils.checkResponse(presenter.activity, status, url, msg)){
            // Parsing goes through ResultHelper.parseJson rather than JSON.parseObject; a null
            // result is handled like a failed request.
            JSONObject jSonObject = ResultHelper.getInstance(presenter.activity).parseJson(msg);	//解析的Json对象
            //如果data为空
            if(jSonObject == null){
                // The 127 messages set only what, so arg1 carries no layout id.
                Message message = presenter.handler.obtainMessage();
                message.what = 127;
                presenter.handler.sendMessage(message);
                // The return stops the method from also building the 126 message.
                return;
            }
            Message message = presenter.handler.obtainMessage();
            message.what = 126;
            //房间在线人数
            message.arg2 = jSonObject.getIntValue("roomOnlineCount");
            message.arg1 = R.layout.activity_personal_space;
            presenter.handler.sendMessage(message);
        }else{
            //其他错误
            Message message = presenter.handler.obtainMessage();
            message.what = 127;
            presenter.handler.sendMessage(message);
        }

    }
}
