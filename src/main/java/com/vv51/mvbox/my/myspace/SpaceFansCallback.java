/*
 * Sends the "total" value from a checked reply to the presenter's handler as message 104, boxed as
 * an Integer in obj. When DeviceUtils.checkResponse fails, no message is sent at all.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import net.m618070.k70e43.R;

/**
 * 我的空间-粉丝数
 */
class SpaceFansCallback extends AbstractResponseListener {

    final PersonalSpacePresenter presenter;

    SpaceFansCallback(PersonalSpacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        // The raw reply is logged before any check, so failed replies appear in the log too.
        presenter.log.info("getSpaceFans msg:" + msg);
        if(DeviceUtils.checkResponse(presenter.activity, status, url, msg)){
            JSONObject jSonObject = JSON.parseObject(msg);	//解析的Json对象
            Message message = presenter.handler.obtainMessage();
            message.what = 104;
            // getInteger returns null when "total" is absent, and the null is posted as obj.
            Integer totalfans = jSonObject.getInteger("total");
            message.obj = totalfans;
            message.arg1 = R.layout.activity_personal_space;
            presenter.handler.sendMessage(message);
        }
    }
}
