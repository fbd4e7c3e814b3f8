/*
 * Handles the server reply to a request made for one target user and reports only success to the
 * presenter's handler. The reply must pass DeviceUtils.checkResponse and be non-empty before it is
 * parsed with fastjson. A retCode of "1000" posts message 120 carrying the target uid. Every other
 * outcome is logged or dropped without a message.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import net.m618070.k70e43.R;

/**
 * 我的空间-黑名单操作
 */
class BlacklistOperateCallback extends AbstractResponseListener {

    final PersonalSpacePresenter presenter;
    final String userId;

    /**
     * targetUid is stored as userId and sent back unchanged in message.obj, so the handler knows
     * which user the reply belongs to.
     */
    BlacklistOperateCallback(PersonalSpacePresenter presenter, String targetUid) {
        this.presenter = presenter;
        this.userId = targetUid;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {

        // When checkResponse returns false, nothing is sent and nothing is logged here.
        if(DeviceUtils.checkResponse(presenter.activity, status, url, msg)){
            if(!StringUtils2.isEmpty(msg)) {	//如果返回消息非空
                presenter.log.info("msg = " + msg);
                JSONObject jSonObject = JSON.parseObject(msg);
                String retCode = jSonObject.getString("retCode");

                // The constant-first comparison sends a missing retCode (null) to the else branch
                // instead of throwing.
                if("1000".equals(retCode)){	//如果返回代码为1000
                    Message message = presenter.handler.obtainMessage(120);
                    message.arg1 = R.layout.activity_personal_space;
                    message.obj = userId;
                    presenter.handler.sendMessage(message);
                }else{
                    presenter.log.error("operate blacklist failed");
                }
            }
        }
    }
}
