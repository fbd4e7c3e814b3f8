/*
 * Converts the "shares" array of a checked reply into AvItem objects. Each item gets the spaceUid
 * passed at construction through setPhoto and is marked unselected. The list is posted as message
 * 108. A failed check posts 109 with no obj. Both messages are sent with the same 150 ms delay.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 我的空间-分享列表
 */
class SpaceSharesCallback extends AbstractResponseListener {

    final String spaceUid;
    final PersonalSpacePresenter presenter;

    /**
     * spaceUid is stored once and written into every AvItem built from this reply.
     */
    SpaceSharesCallback(PersonalSpacePresenter presenter, String spaceUid) {
        this.presenter = presenter;
        this.spaceUid = spaceUid;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if(DeviceUtils.checkResponse(presenter.activity, status, url, msg)){ //获取数据成功
            List<AvItem> avItems = new ArrayList<>();
            JSONObject jSonObject = JSON.parseObject(msg);
            JSONArray enjoyShares = jSonObject.getJSONArray("shares");
            // A missing "shares" array counts as size 0, so the handler receives an empty list
            // rather than null.
            int avSize = enjoyShares == null?0:enjoyShares.size();
            for (int i = 0; i < avSize; i++) {
                JSONObject object = enjoyShares.getJSONObject(i);
                AvItem avItem = new AvItem(object);
                // setPhoto is given spaceUid for each item, not a value taken from the JSON
                // object.
                avItem.setPhoto(spaceUid);
                avItem.setSelected(false);
                avItems.add(avItem);
            }
            Message message = presenter.handler.obtainMessage(108);
            message.arg1 = R.layout.activity_personal_space;
            message.obj = avItems;
            // The delay applies only to delivery; the list is already fully built when the message
            // is queued.
            presenter.handler.sendMessageDelayed(message, 150);
            presenter.log.info("reqSpaceSharesData success!");
        }else {
            presenter.log.info("reqSpaceSharesData failed!");
            Message message = presenter.handler.obtainMessage(109);
            message.arg1 = R.layout.activity_personal_space;
            presenter.handler.sendMessageDelayed(message, 150);
        }
    }
}
