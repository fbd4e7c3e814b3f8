/*
 * Handles the server reply to a bundle share post. Success requires DeviceUtils.checkResponse to
 * pass and the reply JSON to hold a non-empty "created_at". The result goes to the owner's
 * listener with type 3, and no statistics are recorded.
 */
package com.vv51.mvbox.login.share;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

class SinaShareCallback extends AbstractResponseListener {
    final SinaWeiboShare owner;

    SinaShareCallback(SinaWeiboShare owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus result, String url, String msg) {
        boolean bRet = false;
        this.owner.log.debug("doShare_1 msg:" + msg);
        this.owner.log.debug("onReponse result:" + result);
        this.owner.log.debug("onReponse url:" + url);
        this.owner.log.debug("onReponse msg:" + msg);
        if (DeviceUtils.checkResponse(this.owner.activity, result, url, msg)) {
            JSONObject jobjStatus = JSON.parseObject(msg);
            // For example, {"created_at":""} or a reply without the key counts as failure.
            if (jobjStatus != null && jobjStatus.containsKey("created_at") && !StringUtils2.isEmpty(jobjStatus.getString("created_at"))) {
                bRet = true;
            }
        }
        if (this.owner.listener != null) {
            // song is null here, because postStatusWithPic clears it before posting.
            this.owner.listener.onShareResult(bRet, this.owner.song, 3);
        }
    }
}
