/*
 * Receives the outcome of a login from LoginService, reacts according to the string result code,
 * and then posts message 16 so LoginHandler clears the progress popup and the loading indicator.
 * Only onLoginFinish has a body among the interface's callbacks.
 */
package com.vv51.mvbox.login;

import android.widget.Toast;
import java.util.HashMap;
import java.util.Map;

import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class LoginResultListener implements LoginListener
{
    final LoginFragment fragment;

    LoginResultListener(LoginFragment arg_0)
    {
        this.fragment = arg_0;
    }

    @Override
    public void onLoginFinish(Boolean success,
            UserInfoManager userInfo, String retCode, Map<String, String> extras)
    {
        fragment.logger.info((new StringBuilder())
                .append("onLoginFinish, is login succeeded: ")
                .append(success).append(" retCode: ").append(retCode)
                .toString());
        // For code 1000 the activity is finished whether success is true or false. A true value
        // also shows the success toast and calls stopAndDisconnect on ShowMaster first.
        if ("1000".equals(retCode))
        {
            fragment.logger.info("onLoginFinish:normal login success");
            if (success.booleanValue())
            {
                ToastUtils.showToast(fragment.appContext, fragment.activity
                        .getString(R.string.login_successfully), Toast.LENGTH_SHORT);
                fragment.masterManager.stopAndDisconnect();
            } else
            {
                ToastUtils.showToast(fragment.appContext, fragment.activity
                        .getString(R.string.login_failed), Toast.LENGTH_SHORT);
            }
            fragment.activity.finish();
        } else if ("1028".equals(retCode))
        {
            fragment.logger.info("onLoginFinish:send too many times");
            if (extras != null)
            {
                fragment.verifyType = extras.get("verifyType");
                fragment.startVerifyActivity();
            }
        } else if ("1016".equals(retCode))
        {
            fragment.logger.info("onLoginFinish:not binded_yet");
            fragment.thirdPartyAuthenCode = extras.get("thirdPartyAuthenCode");
            fragment.userId = extras.get("userID");
            fragment.thirdPartyType = extras.get("thirdPartyType");
            fragment.thirdPartyUserId = extras.get("thirdPartyUserId");
            fragment.handler.sendEmptyMessage(18);
        } else if ("1017".equals(retCode) || "1025".equals(retCode)
                || "1006".equals(retCode))
        {
            // Codes 1017, 1025 and 1006 all share the same error toast.
            ToastUtils.showToast(fragment.appContext, fragment.activity
                    .getString(R.string.error_vvnum_login), Toast.LENGTH_SHORT);
        } else if ("1032".equals(retCode))
        {
            ToastUtils.showToast(fragment.appContext, fragment.activity
                    .getString(R.string.phone_number_not_regist), Toast.LENGTH_SHORT);
        } else if ("1005".equals(retCode))
        {
            ToastUtils.showToast(fragment.appContext, fragment.activity
                    .getString(R.string.retCode_1005), Toast.LENGTH_SHORT);
        }
        // Runs for every code, including unknown ones that get no toast. After a 1000 result the
        // handler finds the activity finishing and skips its dismissal steps.
        fragment.handler.sendEmptyMessage(16);
    }

    @Override
    public void onAuthCodeReceived(String pageContent)
    {
    }

    @Override
    public void onAuthInfoReceived(HashMap<String, String> extras)
    {
    }

    @Override
    public void onWeiboTokenReceived(String accessToken)
    {
    }

    @Override
    public void onWeiboInfoReceived(HashMap<String, String> extras)
    {
    }

    @Override
    public void onQqTokenReceived(String accessToken)
    {
    }

    @Override
    public void onQqInfoReceived(HashMap<String, String> extras)
    {
    }

    @Override
    public void onRenrenTokenReceived(String accessToken)
    {
    }

    @Override
    public void onRenrenInfoReceived(HashMap<String, String> extras)
    {
    }

    @Override
    public void onThirdPartyInfoReceived(HashMap<String, String> params)
    {
    }


}
