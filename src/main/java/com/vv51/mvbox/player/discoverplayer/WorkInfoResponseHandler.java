/*
 * Always posts message 0 to the fragment handler for the work info reply. obj holds a WorkInfo
 * only when the check passes, retCode is 1000 and a spaceav object exists; in every other case it
 * is null, so the receiver must accept a null obj.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class WorkInfoResponseHandler extends AbstractResponseListener{
    final CoverWorkDetailFragment fragment;
    WorkInfoResponseHandler(CoverWorkDetailFragment coverWorkDetailFragment) {
        super();
        fragment=coverWorkDetailFragment;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        Message message = fragment.handler.obtainMessage(0);
        if(DeviceUtils.checkResponseWithToast(fragment.presenter.activity, netStatus, url, response, false)) {
            // Uses the shared ResultHelper instance rather than an activity field, parsing against
            // the presenter's activity.
            JSONObject json = ResultHelper.getInstance(fragment.presenter.activity).parseJson(response);
            if(json != null && "1000".equals(json.getString("retCode"))) {
                json = json.getJSONObject("spaceav");
                if(json != null)
                    message.obj = new WorkInfo(json);
            } else {
                fragment.logger.debug("parse json from workinfo data error!");
            }
        }
        fragment.handler.sendMessage(message);
    }
}
