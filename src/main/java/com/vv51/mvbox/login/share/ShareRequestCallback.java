/*
 * Handles the reply to a song share from SocialSharePresenter, logging the status, url and body
 * through the presenter's logger. Success requires a passing response check, a parsed body and
 * retCode 1000. The outcome is reported as the SHARE_RESULT stat with 1 or 0. When a listener is
 * set, it also receives the outcome with sharedSong and the value 1.
 */
package com.vv51.mvbox.login.share;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class ShareRequestCallback extends AbstractResponseListener {

    final SocialSharePresenter owner;

    ShareRequestCallback(SocialSharePresenter shareFragment) {
        super();
        owner = shareFragment;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        boolean succeeded = false;
        owner.logger.info("go2Share onReponse msg:" + result);
        owner.logger.info("onReponse result:" + status);
        owner.logger.info("onReponse url:" + url);
        owner.logger.info("onReponse msg:" + result);
        if(DeviceUtils.checkResponse(owner.activity, status, url, result)) {
            JSONObject jsonObject = JSON.parseObject(result);
            if (jsonObject != null) {
                succeeded = "1000".equals(jsonObject.getString("retCode"));
            }
        }
        owner.reportStat(MineStatEvents.SHARE_RESULT, succeeded ? 1 : 0);
        if(owner.listener != null)
            owner.listener.onShareResult(succeeded, owner.sharedSong, 1);
    }
}
