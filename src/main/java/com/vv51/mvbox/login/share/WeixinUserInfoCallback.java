/*
 * Finishes a type 4 third-party login once the profile request returns. It takes the stored type 4
 * token from the login task, fills it from the reply's headimgurl and nickname fields, and saves
 * it as the share account. It then calls thirdPartyLogin with the token's ids and expiry. A failed
 * response check reports an empty eNone result to the login callback, while a body that does not
 * parse reports nothing.
 */
package com.vv51.mvbox.login.share;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.LoginResponseListener;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class WeixinUserInfoCallback extends AbstractResponseListener {

    final WeixinLoginManager owner;
    final Activity activity;
    final ConfigSource config;
    final LoginResponseListener loginCallback;

    WeixinUserInfoCallback(WeixinLoginManager manager, Activity activity, ConfigSource conf, LoginResponseListener loginListener) {
        super();
        owner = manager;
        this.activity = activity;
        config = conf;
        loginCallback = loginListener;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        if(DeviceUtils.checkResponse(activity, status, url, result)) {
            JSONObject json = ResultHelper.getInstance(activity).parseJson(result);
            if(json != null) {
                // activity must be a BaseFragmentActivity for this cast.
                ShareToken token = ((BaseFragmentActivity)activity).getService(LoginService.class).getThirdPartyLoginTask().getShareItem(4);
                token.setAccountName(json.getString("headimgurl"));
                token.setExt(json.getString("headimgurl"));
                token.setTokenSecret(json.getString("headimgurl"));
                // userId takes the token's open id and openId takes its access token. Both go to
                // thirdPartyLogin in that order, with the type "4" and the expiry as a string.
                owner.userId = token.getOpenId();
                owner.openId = token.getAccessToken();
                token.setUniqueId(json.getString("nickname"));
                owner.saveShareAccount(token, 4);
                owner.thirdPartyLogin(owner.userId, owner.openId, "4", String.valueOf(token.getExpiresIn()), config, loginCallback, owner.pcid);
            }
        } else {
            loginCallback.onResult(NetStatus.eNone, "", "");
        }
    }
}
