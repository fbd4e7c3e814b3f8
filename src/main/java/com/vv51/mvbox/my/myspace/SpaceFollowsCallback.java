/*
 * Sends the "total" value from a checked reply to the presenter's handler as message 105, with an
 * Integer in obj. When DeviceUtils.checkResponse fails, nothing is sent. The raw reply is logged
 * first in every case.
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
 * 我的空间-关注数 回调
 */
class SpaceFollowsCallback extends AbstractResponseListener {

    final PersonalSpacePresenter presenter;

    SpaceFollowsCallback(PersonalSpacePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onReponse(NetStatus status, String url, String msg) {

        presenter.log.info("getSpaceFollows msg:" + msg);
        if(DeviceUtils.checkResponse(presenter.activity, status, url, msg)){
            JSONObject jSonObject = JSON.parseObject(msg);	//解析的Json对象
            Message message = presenter.handler.obtainMessage();
            message.what = 105;
            // A missing "total" gives null here, and that null is sent as obj.
            Integer totalfollows = jSonObject.getInteger("total");
            message.obj = totalfollows;
            message.arg1 = R.layout.activity_personal_space;
            presenter.handler.sendMessage(message);
        }
    }
}
