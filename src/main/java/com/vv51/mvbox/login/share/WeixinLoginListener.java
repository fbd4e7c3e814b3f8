/*
 * Receives the result of the third-party authorization started by WeixinLoginManager and continues
 * the login. A null token reports an empty eNone result to the login callback and shows the
 * request-failed toast. A type 4 token is stored on the manager before fetchWeixinUserInfo runs,
 * since that method reads the token to build its url. Tokens of any other type are ignored.
 */
package com.vv51.mvbox.login.share;

import android.widget.Toast;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.LoginResponseListener;
import com.vv51.mvbox.login.oauth.ShareCallback;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class WeixinLoginListener implements ShareCallback {

    final WeixinLoginManager owner;
    final LoginResponseListener loginCallback;
    final BaseFragmentActivity activity;
    final ConfigSource config;

    WeixinLoginListener(WeixinLoginManager manager, LoginResponseListener loginListener, BaseFragmentActivity fragmentActivity, ConfigSource conf) {
        owner = manager;
        loginCallback = loginListener;
        activity = fragmentActivity;
        config = conf;
    }

    @Override
    public void onShareResult(ShareToken shareToken) {
        if(shareToken == null) {
            loginCallback.onResult(NetStatus.eNone, "", "");
            ToastUtils.showToast(owner.context, owner.context.getString(R.string.fail_to_send_login_request), Toast.LENGTH_SHORT);
        } else if(shareToken.getType() == 4) {
            owner.shareToken = shareToken;
            owner.loginManager.startActivity(WeixinLoginManager.class);
            owner.fetchWeixinUserInfo(activity, loginCallback, config);
        }
    }
}
