/*
 * Handles the server reply to a song share post, using the same success test as SinaShareCallback:
 * a non-empty "created_at" in a response that passes DeviceUtils.checkResponse. Unlike that
 * callback, it records the outcome: a share event and a Weibo share stat of 1 on success, or a
 * stat of 0 on failure. It then notifies the listener with type 3.
 */
package com.vv51.mvbox.login.share;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

class SinaShareResultCallback extends AbstractResponseListener {
    final SinaWeiboShare owner;

    SinaShareResultCallback(SinaWeiboShare owner) {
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
            // A null parse result or a missing key leaves bRet false.
            if (jobjStatus != null && jobjStatus.containsKey("created_at")) {
                if (StringUtils2.isEmpty(jobjStatus.getString("created_at"))) {
                    bRet = false;
                } else {
                    bRet = true;
                }
            }
        }
        if (bRet) {
            // Reported against shareItem, the song that shareInBackground stored.
            this.owner.reportShareEvent(this.owner.shareItem, 5);
            this.owner.reportStat(MineStatEvents.SHARE_SINA_WEIBO, 1);
        } else {
            this.owner.reportStat(MineStatEvents.SHARE_SINA_WEIBO, 0);
        }
        if (this.owner.listener != null) {
            this.owner.listener.onShareResult(bRet, this.owner.song, 3);
        }
    }
}
