/*
 * Turns the space av reply into handler message 4 for PlayerMessageCallback. A message is sent on
 * every path. It carries an ActivityInfo built from the "spaceav" object when the response passes
 * checkResponseWithToast and parses as JSON. Otherwise it carries null, which hides the logo.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ActivityInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class SpaceAvResponseCallback extends AbstractResponseListener {
    final SemiworksPlayerPresenter presenter;

    SpaceAvResponseCallback(SemiworksPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public synchronized void onReponse(NetStatus status, String url, String response) {
        // The message is obtained before the checks so the success and both failure branches fill
        // and send the same one.
        Message message = this.presenter.handler.obtainMessage(4);
        if (DeviceUtils.checkResponseWithToast(this.presenter.activity, status, url, response, false)) {
            JSONObject json = this.presenter.jsonParser.parseJson(response);
            if (json != null) {
                message.obj = ActivityInfo.fromJson(json.getJSONObject("spaceav"));
            } else {
                message.obj = null;
            }
        } else {
            message.obj = null;
        }
        this.presenter.handler.sendMessage(message);
    }
}
