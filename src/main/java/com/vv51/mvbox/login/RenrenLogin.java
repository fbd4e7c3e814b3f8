/*
 * Drives Renren login in three steps. requestLogin reads activity, conf and pcid from the map,
 * binds loginManager to the activity and calls loginByRenRen. That method starts authorization
 * through loginManager with a RenrenAuthCallback. The callback then calls fetchRenrenUserInfo,
 * which asks the Renren SDK for the user's profile asynchronously, and RenrenUserInfoCallback
 * finishes with the shared thirdPartyLogin. pcid is kept on the instance because that last step
 * reads it.
 */
package com.vv51.mvbox.login;

import android.app.Activity;
import android.content.Context;

import com.renn.rennsdk.RennClient;
import com.renn.rennsdk.exception.RennException;
import com.renn.rennsdk.param.GetUserParam;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;

import java.util.Map;

/**
 * 人人登录
 */
public class RenrenLogin extends BaseLogin {

    /**
     * Shadows BaseLogin.logger; the callbacks' owner.logger resolves to this field because their
     * owner is typed RenrenLogin.
     */
    Logger logger = new Logger(getClass().getName());

    RennClient renrenClient = null;

    private int loginState = 0;

    public RenrenLogin(Context context) {
        super(context);
    }

    final void fetchRenrenUserInfo(RennClient renrenClient, Activity activity, String accessToken,
                                   String expiresIn, ConfigSource account,
                                   LoginResponseListener callback) {

        logger.debug("getRenRenUserInfo");

        GetUserParam param = new GetUserParam();

        // The profile is requested for the client's own uid, which is also passed on as the user
        // ID for the server login.
        param.setUserId(renrenClient.getUid());

        final String accessTokenFinal = accessToken;

        final String expiresInFinal = expiresIn;

        final ConfigSource accountFinal = account;

        final LoginResponseListener callbackFinal = callback;

        final String userId = String.valueOf(renrenClient.getUid());

        // If the SDK throws RennException, the stack trace is printed and neither the caller's
        // listener nor a toast is notified.
        try {
            renrenClient.getRennService().sendAsynRequest(param,
                new RenrenUserInfoCallback(this, userId, accessTokenFinal, expiresInFinal,
                    accountFinal, callbackFinal));
        } catch (RennException e) {
            e.printStackTrace();
        }

    }

    public void loginByRenRen(Activity activity, ConfigSource configSource,
                              LoginResponseListener callback) {
        logger.debug("loginByRenRen");
        ConfigSource account = configSource;
        LoginResponseListener listener = callback;
        loginManager.startActivityForResult(RenrenLogin.class, new RenrenAuthCallback(this, listener, activity, account));

        // Code 2 is the same type number that RenrenAuthCallback checks on the token and that
        // RenrenUserInfoCallback uses for the share item.
        loginManager.setEnabled(2, false);
    }

    @Override
    public void requestLogin(String loginType, Map<String, Object> requestObjects,
                             LoginResponseListener callback) {
        logger.debug("requestlogin");

        BaseFragmentActivity activity = (BaseFragmentActivity) requestObjects.get("activity");
        ConfigSource conf = (ConfigSource) requestObjects.get("conf");
        pcid = (String) requestObjects.get("pcid");

        // 初始化loginManager
        initLoginManager(activity);

        // 请求登陆
        loginByRenRen(activity, conf, callback);
    }
}
