/*
 * Handles the auto-login reply for AutoLoginManager. On success it stores the returned auth code
 * and expiry in the owner's userInfo, republishes that info and schedules the next alarm. On a
 * failed status or an unparsable body it closes the owner.
 */
package com.vv51.mvbox.socialservice.core;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.login.LoginResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.view.JsonResolver;

class LoginCallback implements LoginResponseListener {
    final AutoLoginManager owner;

    LoginCallback(AutoLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NetStatus status, String msg, String result) {
        // Cleared before any branch, so the flag is also reset on the failure paths.
        this.owner.alarmPending = false;
        if (status != NetStatus.eSuccessful) {
            this.owner.close();
            return;
        }
        JSONObject info = JsonResolver.parseJsonObject(result, true);
        if (info == null) {
            this.owner.close();
            return;
        }
        String authCode = info.getString("authenCode");
        String authExpire = info.getString("authenExpire");
        this.owner.logger.debug(("onLogin OK "+authCode+" "+authExpire));
        this.owner.userInfo.setAuthenCode(authCode);
        this.owner.userInfo.setExpirationTime(DateTimeUtil.parseDateTime(authExpire));
        this.owner.setUserInfo(this.owner.userInfo);
        this.owner.sendAlarm(this.owner.autoLoginIntent);
    }
}
