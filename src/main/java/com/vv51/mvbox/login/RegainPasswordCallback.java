package com.vv51.mvbox.login;

import java.util.HashMap;

/**
 * Results of each password-recovery request. Each is called only after a successful response.
 */
public interface RegainPasswordCallback {
    /**
     * 手机号验证回调
     *
     * @param result
     */
    public void onPhoneNumberResult(HashMap<String, String> result);

    /**
     * 设置新密码的回调
     *
     * @param result
     */
    public void onNewPasswordResult(String result);

    /**
     * 发送手机验证码的回调
     *
     * @param result
     */
    public void onPhoneVerifyCodeResult(String result);

    /**检查手机号是否已被绑定
     * @param result*/
    public void onBindStateResult(HashMap<String, String> result);
}
