package com.vv51.mvbox.login.share;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * Result of the song social share. It logs the raw response and records a SHARE_RESULT stat of 1
 * on success or 0 otherwise.
 */
class ShareRequestCallback extends AbstractResponseListener {

    final SocialSharePresenter owner;

    ShareRequestCallback(SocialSharePresenter shareFragment) {
        super();
        owner = shareFragment;
    }

    @Override
    public void onReponse(NetStatus netstatus, String s, String s1) {
        boolean flag = false;
        owner.logger.info("go2Share onReponse msg:" + s1);
        owner.logger.info("onReponse result:" + netstatus);
        owner.logger.info("onReponse url:" + s);
        owner.logger.info("onReponse msg:" + s1);
        // Success needs a valid network check and a retCode of 1000; anything else, including null
        // JSON, reports a failure.
        if(DeviceUtils.checkResponse(owner.activity, netstatus, s, s1)) {
            JSONObject jsonObject2 = JSON.parseObject(s1);
            if (jsonObject2 != null) {
                flag = "1000".equals(jsonObject2.getString("retCode"));
            }
        }
        owner.reportStat(MineStatEvents.SHARE_RESULT, flag ? 1 : 0);
        if(owner.listener != null)
            owner.listener.onShareResult(flag, owner.shareItem3, 1);
    }
}
