/*
 * Routes each click on the login form to the fragment's LoginHandler by posting an empty message
 * whose code picks the action. Any view not listed here, such as the root layout, falls to the
 * default branch and hides the keyboard directly.
 */
package com.vv51.mvbox.login;

import android.view.View;

import net.m618070.k70e43.R;

class LoginClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.forget_password: // 忘记密码
                fragment.handler.sendEmptyMessage(6);
                break;
            case R.id.register_account: // 注册用户
                fragment.handler.sendEmptyMessage(5);
                break;
            case R.id.loginbt: // 登录
                fragment.handler.sendEmptyMessage(4);
                break;
            case R.id.login_sina_weibo: // 微博登录
                fragment.handler.sendEmptyMessage(12);
                break;
            case R.id.login_qq: // qq登陆
                fragment.handler.sendEmptyMessage(13);
                break;
            // The button with this id posts 19, which LoginHandler treats as WEIXIN_MESSAGE, so it
            // starts loginWithWeixin.
            case R.id.login_renren: // 微信登陆
                fragment.handler.sendEmptyMessage(19);
                break;
            case R.id.login_cancel: // 取消键
                // Code 14 is LOGIN_CANCEL, which hides the keyboard and finishes the whole
                // activity.
                fragment.handler.sendEmptyMessage(14);
                break;
            default: // 其他（比如隐藏密码框）
                fragment.logger.info("default hideInputMethod");
                fragment.activity.hideKeyboard();
                break;
        }
    }

    final LoginFragment fragment;

    LoginClickListener(LoginFragment arg_0)
    {
        fragment = arg_0;
    }
}
