/*
 * Handles the reply to a bundle-based share from SocialSharePresenter. The share counts as
 * succeeded only when the response check passes, the body parses and retCode is exactly 1000.
 * reportShare(4) runs on every reply, and the presenter's listener, when set, receives the outcome
 * with sharedSong and the value 1.
 */
package com.vv51.mvbox.login.share;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class ShareMessageCallback extends AbstractResponseListener {

    final SocialSharePresenter owner;

    ShareMessageCallback(SocialSharePresenter shareFragment) {
        super();
        owner = shareFragment;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        boolean succeeded = false;
        if(DeviceUtils.checkResponse(owner.activity, status, url, result)) {
            JSONObject jsonObject = JSON.parseObject(result);
            if (jsonObject != null) {
                succeeded = "1000".equals(jsonObject.getString("retCode"));
            }
        }
        owner.reportShare(4);
        if(owner.listener != null)
            owner.listener.onShareResult(succeeded, owner.sharedSong, 1);
    }
}
