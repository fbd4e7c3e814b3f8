package com.vv51.mvbox.login.share;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * Result of the Bundle (type 2) social share. Success means a 1000 retCode; the share is reported
 * as 4 either way.
 */
class ShareMessageCallback extends AbstractResponseListener {

    final SocialSharePresenter owner;

    ShareMessageCallback(SocialSharePresenter shareFragment) {
        super();
        owner = shareFragment;
    }

    @Override
    public void onReponse(NetStatus netstatus, String s, String s1) {
        boolean flag = false;
        if(DeviceUtils.checkResponse(owner.activity, netstatus, s, s1)) {
            JSONObject jsonObject2 = JSON.parseObject(s1);
            if (jsonObject2 != null) {
                flag = "1000".equals(jsonObject2.getString("retCode"));
            }
        }
        owner.reportShare(4);
        if(owner.listener != null)
            owner.listener.onShareResult(flag, owner.shareItem3, 1);
    }
}
