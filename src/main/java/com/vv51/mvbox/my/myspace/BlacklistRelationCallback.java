/*
 * Reads the "relation" field from a reply and forwards it as message 118 to the presenter's
 * handler. Unlike the operate callbacks, it checks only status == eSuccessful, not
 * DeviceUtils.checkResponse, and never looks at retCode. Failures are only logged.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

import net.m618070.k70e43.R;

/**
 * 我的空间-黑名单关系
 */
class BlacklistRelationCallback extends AbstractResponseListener {

    final PersonalSpacePresenter presenter;

    BlacklistRelationCallback(PersonalSpacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if(status == NetStatus.eSuccessful){	//如果请求成功
            if(!StringUtils2.isEmpty(msg)){
                presenter.log.info("req blacklist relation success");

                JSONObject jSonObject = JSON.parseObject(msg);
                // getString returns null when "relation" is absent, and that null is still sent as
                // obj.
                String relation = jSonObject.getString("relation");
                Message message = presenter.handler.obtainMessage(118);
                message.obj = relation;
                message.arg1 = R.layout.activity_personal_space;
                presenter.handler.sendMessage(message);


            }else{//msg为空
                presenter.log.info("req blacklist data error");
            }
        }else{	//请求发生错误
            // Any NetStatus other than eSuccessful leaves the handler without a message.
            presenter.log.info("req blacklist relation failed");
        }
    }
}
