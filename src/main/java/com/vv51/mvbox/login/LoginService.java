/*
 * Declares the login service component that the login screen fetches from the activity. It reports
 * login state, accepts one LoginListener, starts login and platform actions from parameter maps,
 * and exposes its helper managers and the current third-party LoginController.
 */
package com.vv51.mvbox.login;

import android.content.Context;

import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.service.ServiceComponent;

import java.util.Map;

public interface LoginService extends ServiceComponent
{
    boolean isLoggedIn();

    void cancelLogin();

    void setLoginListener(LoginListener loginListener);

    boolean isLoginInProgress();

    void startLoginAction(int actionIndex, final Map<String, Object> paramsMap, final Context appCtx);

    void startPlatformAction(int actionIndex, final Map<String, Object> paramsMap, final Context appCtx);

    void startThirdPartyLogin(String loginType, Map<String, Object> params,
                              LoginResponseListener listener, int loginMsg);

    AuthenManager getMasterManager();

    UserInfoManager getAccountModule();

    LoginController getThirdPartyLoginTask();
}
