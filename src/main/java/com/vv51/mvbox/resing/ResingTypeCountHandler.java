/*
 * Reads three work counts from a response and picks which tab index the page should open. It sends
 * that index as obj of message 5033 with the page layout id in arg1. ResingerView handles 5033 by
 * showing the tab bar and moving to that page.
 */
package com.vv51.mvbox.resing;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import net.m618070.k70e43.R;

class ResingTypeCountHandler extends AbstractResponseListener {

    final ChorusRankPresenter owner;

    ResingTypeCountHandler(ChorusRankPresenter presenter) {
        owner = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String path, String result) {

        // If the response check fails, the message is still sent, carrying 0.
        int typeNum = 0;
        Message message = owner.handler.obtainMessage(5033);
        if (DeviceUtils.checkResponseWithToast(owner.activity, status, path, result, false)) {
            JSONObject jResCount = JSON.parseObject(result);
            int resNum = jResCount.getIntValue("coverNum");
            int sinNum = jResCount.getIntValue("chorusNum");
            int semNum = jResCount.getIntValue("semiNum");
            // The counts are checked in order: semiNum first gives 0, then coverNum gives 1, then
            // chorusNum gives 2, and all-zero falls back to 1. For example, coverNum 3, chorusNum
            // 5 and semiNum 0 gives 1.
            if (semNum > 0) {
                typeNum = 0;
            } else if (resNum > 0) {
                typeNum = 1;
            } else if (sinNum > 0) {
                typeNum = 2;
            } else {
                typeNum = 1;
            }
        }
        message.obj = typeNum;
        message.arg1 = R.layout.activity_find_resinger;
        owner.handler.sendMessage(message);
    }
}
