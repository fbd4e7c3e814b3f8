/*
 * A network callback for the fragment. When DeviceUtils.checkResponse accepts the reply, it parses
 * the body to JSON with fastjson and hands it to handlePushResponse. A rejected reply is only
 * logged.
 */
package com.vv51.mvbox.society.linkman;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class AttentionDataResponseListener extends AbstractResponseListener {
    final LinkmanFragment f;

    AttentionDataResponseListener(LinkmanFragment fragment) {
        super();
        this.f = fragment;
    }

    @Override
    public void onReponse(NetStatus result, String request, String responseMessage) {
        if (DeviceUtils.checkResponse(this.f.getActivity(), result, request, responseMessage)) {
            this.f.logger.info("onReponse");
            // Parsing happens only after the check passes, so a rejected body never reaches
            // handlePushResponse.
            JSONObject jsonObject = JSON.parseObject(responseMessage);
            this.f.handlePushResponse(jsonObject);
        } else {
            this.f.logger.info("error");
        }
    }
}
