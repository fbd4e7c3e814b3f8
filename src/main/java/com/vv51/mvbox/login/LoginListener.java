/*
 * Callback contract for login outcomes. onLoginFinish carries the success flag, the user info, a
 * result code string and extra fields, and the other methods deliver auth codes, tokens and
 * profile maps for each platform.
 */
package com.vv51.mvbox.login;

import java.util.HashMap;
import java.util.Map;

import com.vv51.mvbox.module.UserInfoManager;

public interface LoginListener {

    void onLoginFinish(Boolean success, UserInfoManager userInfoManager, String message, Map<String, String> extras);

    void onAuthCodeReceived(String pageContent);

    void onAuthInfoReceived(HashMap<String, String> extras);

    void onWeiboTokenReceived(String accessToken);

    void onWeiboInfoReceived(HashMap<String, String> extras);

    void onQqTokenReceived(String accessToken);

    void onQqInfoReceived(HashMap<String, String> extras);

    void onRenrenTokenReceived(String accessToken);

    void onRenrenInfoReceived(HashMap<String, String> extras);

    void onThirdPartyInfoReceived(HashMap<String, String> params);
}
