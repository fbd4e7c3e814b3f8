/*
 * Receives the outcome of the Renren authorization that RenrenLogin.loginByRenRen started. A null
 * token reports NetStatus.eNone with empty strings to the caller and shows a failure toast. A
 * token of type 2 hands its RennClient, access token and expiry to fetchRenrenUserInfo, which
 * continues the login; other types go no further. In every case
 * loginManager.startActivity(RenrenLogin.class) runs last.
 */
package com.vv51.mvbox.login;

import android.app.Activity;
import android.widget.Toast;

import com.renn.rennsdk.RennClient;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.login.oauth.ShareCallback;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class RenrenAuthCallback implements ShareCallback {
    final RenrenLogin owner;
    final LoginResponseListener callback;
    final Activity activity;
    final ConfigSource account;

    RenrenAuthCallback(RenrenLogin owner, LoginResponseListener callback,
                       Activity activity, ConfigSource account) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onShareResult(ShareToken shareToken) {
        owner.logger.debug("onAuthComplete");

        if (null == shareToken) {
            owner.logger.debug("onAuthComplete  null == token");

            // callback is called here without a null check, so this path needs a non-null
            // listener.
            callback.onResult(NetStatus.eNone, "",
                "");

            ToastUtils.showToast(owner.context,
                owner.context.getString(R.string.fail_to_send_login_request), Toast.LENGTH_SHORT);
        } else {
            owner.logger.debug("onAuthComplete  null != token");

            int tokenType = shareToken.getType();
            if (tokenType == 2) {
                RennClient renrenClient = shareToken.getRennClient();
                String accessToken = shareToken.getAccessToken();
                // The expiry is passed on as its decimal string, e.g. 3600 becomes "3600".
                String expiresIn = String.valueOf(shareToken.getExpiresIn());

                owner.fetchRenrenUserInfo(renrenClient, activity, accessToken, expiresIn, account,
                    callback);
            }
        }
        owner.loginManager.startActivity(RenrenLogin.class);
    }
}
