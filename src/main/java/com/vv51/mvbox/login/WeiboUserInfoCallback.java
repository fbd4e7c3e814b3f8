/*
 * Receives the Sina Weibo user-info HTTP reply during Weibo login. On success with a non-empty
 * body, it parses the JSON and stores avatar_large, avatar_hd and screen_name in share-account
 * slot 0 of the owning WeiboLogin. It saves that account, then calls owner.thirdPartyLogin with
 * values captured at construction. On any other status it reports eNone with empty strings to the
 * listener and shows a toast. The progress, bitmap and file callbacks do nothing.
 */
package com.vv51.mvbox.login;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

import net.m618070.k70e43.R;

class WeiboUserInfoCallback implements ResponseListener {
    final String uid;
    final String screenName;
    final String avatarUrl;
    final ConfigSource account;
    final LoginResponseListener callback;
    final WeiboLogin owner;

    /**
     * The screenName field receives the value passed as accessTokenFinal, and avatarUrl receives
     * the one passed as expiresInFinal. Both are forwarded unchanged to thirdPartyLogin.
     */
    WeiboUserInfoCallback(WeiboLogin owner, String userId, String accessTokenFinal,
                          String expiresInFinal, ConfigSource accountFinal,
                          LoginResponseListener callbackFinal) {
        this.owner = owner;
        uid = userId;
        screenName = accessTokenFinal;
        avatarUrl = expiresInFinal;
        account = accountFinal;
        callback = callbackFinal;
    }

    @Override
    public void onReponse(NetStatus eStatus, String url, String msg) {
        // This local shadows the field. The parsed name goes only into the share account, while
        // thirdPartyLogin below gets this.screenName from the constructor.
        String screenName;
        String headIconUrl;
        owner.logger.debug("onReponse msg:" + msg);
        if (eStatus == NetStatus.eSuccessful) {
            owner.weiboLogger.debug("Send retrieveUserInfoFromSina request successfully, message = " + msg);
            // A successful reply with an empty body does nothing: no listener call and no toast.
            if (!StringUtils2.isEmpty(msg)) {
                try {
                    // If parsing or saving throws, the exception is only printed, and the listener
                    // is not called. fastjson's getString gives null for a missing key, so that
                    // null is stored as is.
                    JSONObject jsonObject = JSON.parseObject(msg);
                    String headIconUrlNormal = jsonObject.getString("avatar_large");
                    screenName = jsonObject.getString("screen_name");
                    headIconUrl = jsonObject.getString("avatar_hd");
                    owner.weiboLogger.info("screenName = " + screenName + " headIconUrl = " + headIconUrl);
                    // Slot 0 is used for Weibo. The large avatar goes into the token secret, the
                    // HD avatar into the account name and the screen name into the unique id.
                    ShareToken shareAccount = owner.getShareAccount(0);
                    shareAccount.setTokenSecret(headIconUrlNormal);
                    shareAccount.setAccountName(headIconUrl);
                    shareAccount.setUniqueId(screenName);

                    owner.saveShareAccount(shareAccount, 0);

                    owner.thirdPartyLogin(uid, this.screenName,
                            owner.loginTypeSina, avatarUrl, account, callback, owner.pcid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            owner.weiboLogger.error("request failed, result: " + eStatus);
            callback.onResult(NetStatus.eNone, "", "");
            ToastUtils.showToast(owner.context, owner.context.getString(R.string.fail_to_send_login_request),
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * This and the two callbacks below are empty implementations of ResponseListener.
     */
    @Override
    public void onProgress(String url, float fProgress) {

    }

    @Override
    public void onGetBitmapReponse(NetStatus eStatus, String url, Bitmap bitmap) {

    }

    @Override
    public void onGetFileReponse(NetStatus eStatus, String url, File file) {

    }
}
