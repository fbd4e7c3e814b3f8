/*
 * Handles the reply to a follow request for one user. After DeviceUtils.checkResponse passes and
 * the body is non-empty, retCode "1000" posts message 121. That message carries the uid in obj and
 * the parsed "relation" value in arg2. Other retCodes and failed checks are only logged.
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
 * 我的空间-关注&取注
 */
class FollowOperateCallback extends AbstractResponseListener {
    final PersonalSpacePresenter presenter;
    final String followUid;

    /**
     * uid is kept as followUid and echoed in message.obj so the handler can match the reply to the
     * user.
     */
    FollowOperateCallback(PersonalSpacePresenter presenter, String uid) {
        this.presenter = presenter;
        this.followUid = uid;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if(DeviceUtils.checkResponse(presenter.activity, status, url, msg)){
            if(!StringUtils2.isEmpty(msg)) {	//如果返回消息非空
                JSONObject jSonObject = JSON.parseObject(msg);
                String retCode = jSonObject.getString("retCode");
                // relation is read before the retCode test but is used only on the success path.
                String relationStr = jSonObject.getString("relation");
                // Logs retCode at error level for every parsed reply, including successful ones.
                presenter.log.error("retCode: " + retCode);
                if("1000".equals(retCode)){	//如果返回代码为1000
                    Message message = presenter.handler.obtainMessage(121);
                    message.arg1 = R.layout.activity_personal_space;
                    message.obj = followUid;
                    // For example, relation "2" gives arg2 2, and null or empty gives -1. A
                    // non-numeric string makes Integer.valueOf throw NumberFormatException, which
                    // is not caught here.
                    message.arg2 = !StringUtils2.isEmpty(relationStr) ? Integer.valueOf(relationStr) : -1;
                    presenter.handler.sendMessage(message);
                }else{
                    presenter.log.error("operate follows data error");
                }
            }
        }else{	//请求失败
            presenter.log.error("operate Follow failed");
        }
    }
}
