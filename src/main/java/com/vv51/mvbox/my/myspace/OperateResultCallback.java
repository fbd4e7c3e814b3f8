/*
 * Reports the outcome of an operation on one list item. It always sends exactly one message 117,
 * whatever the network status. obj is Boolean true only when DeviceUtils.checkResponse passes and
 * retCode equals "1000"; otherwise it is false. arg2 echoes the position given at construction.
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
 * 我的空间-操作结果的反馈处理
 */
class OperateResultCallback extends AbstractResponseListener {

    final int position;
    final PersonalSpacePresenter presenter;

    /**
     * position is not checked here; it is passed through untouched as arg2.
     */
    OperateResultCallback(PersonalSpacePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {

        // The message is obtained before branching, so every path fills and sends the same
        // instance.
        Message message = presenter.handler.obtainMessage(117);
        if(DeviceUtils.checkResponse(presenter.activity, status, url, msg)){
            JSONObject jSonObject = JSON.parseObject(msg);
            String retCode = jSonObject.getString("retCode");
            if("1000".equals(retCode)){
                message.obj = Boolean.valueOf(true);
            }else{
                message.obj = Boolean.valueOf(false);
            }
        }else{
            message.obj = Boolean.valueOf(false);
        }

        message.arg1 = R.layout.activity_personal_space;
        // arg2 echoes the list position given at construction so the handler knows which item
        // the result is for.
        message.arg2 = position;
        presenter.handler.sendMessage(message);
    }
}
