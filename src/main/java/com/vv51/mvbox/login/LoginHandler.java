/*
 * Turns the message codes posted by LoginClickListener, LoginResultListener and LoginFragment into
 * calls on the fragment, so button actions run inside handleMessage. Navigation codes hide the
 * keyboard first. Third-party codes show the activity's loading indicator before starting the
 * login, and code 16 removes the popup and the loading indicator again.
 */
package com.vv51.mvbox.login;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler{
    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case TO_FORGET_PSW: // 进入忘记密码界面
                fragment.hideKeyboard(fragment.accountInput);
                fragment.toNextFragment(6);
                break;
            case TO_REGISTER_INFO: // 进入注册用户界面
                fragment.hideKeyboard(fragment.accountInput);
                fragment.toNextFragment(5);
                break;
            case LOGIN: // 登录请求
                fragment.submitLogin();
                break;
            case LOGIN_CANCEL: // 取消登录
                fragment.hideKeyboard(fragment.accountInput);
                // Sets result code 61440 on the activity and finishes it.
                fragment.activity.setResult(61440);
                fragment.activity.finish();
                break;
            case WEIBO_MESSAGE: // 登录微博授权界面
                fragment.activity.showLoading(true,0);
                fragment.loginWithWeibo();
                break;
            case QQ_MESSAGE:
                fragment.activity.showLoading(true,0);
                fragment.loginWithQq();
                break;
            case RENREN_MESSAGE:
                fragment.activity.showLoading(true,0);
                fragment.loginWithRenren();
                break;
            case WEIXIN_MESSAGE:
                fragment.activity.showLoading(true,0);
                fragment.loginWithWeixin();
                break;
            case LOGIN_LOGIN_CANCEL:
                // Both steps check that the activity exists and is not finishing. After a 1000
                // result has already called finish, both are skipped. Dismissal needs the popup
                // that initView created.
                if (fragment.activity != null && !fragment.activity.isFinishing() && fragment.loginPopupWindow.isShowing())
                {
                    fragment.loginPopupWindow.dismiss();
                }
                if (fragment.activity != null && !fragment.activity.isFinishing())
                {
                    fragment.activity.showLoading(false, 0);
                }
                break;
            case TO_THIRD_PARTY_REGISTER_INFO:
                // Posted by LoginResultListener for result 1016, after it has stored the fields
                // that toNextFragment(18) passes to the registration page.
                fragment.toNextFragment(18);
                break;
            default:
                break;
        }
    }

    final LoginFragment  fragment;
    static final int TO_FORGET_PSW = 6;
    static final int TO_REGISTER_INFO = 5;
    static final int LOGIN = 4;
    static final int LOGIN_CANCEL = 14;
    static final int WEIBO_MESSAGE = 12;
    static final int QQ_MESSAGE = 13;
    static final int RENREN_MESSAGE = 15;
    static final int WEIXIN_MESSAGE = 19;
    static final int LOGIN_LOGIN_CANCEL = 16;
    static final int TO_THIRD_PARTY_REGISTER_INFO = 18;

    LoginHandler(LoginFragment arg_0)
    {
        fragment = arg_0;
    }


}
