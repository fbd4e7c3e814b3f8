package com.vv51.mvbox.login;

import java.util.HashMap;

/**
 * Results of each registration request.
 */
public interface RegistrationCallback {
    /**
     * 发送手机号之后，校验手机号正确性的回调
     *
     * @param msg
     */
    public void onSendPhoneNumberResult(String msg);

    /**
     * 手机验证码校验回调函数
     *
     * @param result
     */
    public void onVerifyCodeResult(HashMap<String, String> result);

    /**
     * 选择vv号码之后的回调函数
     *
     * @param result
     */
    void onVvNumberResult(HashMap<String, String> result);

    /**
     * 点击完成按钮之后的回调函数
     *
     * @param resultMessage
     */
    public void onRegistrationFinished(String resultMessage);

    /**获取验证码回调
     * @param result*/
    public void onVerifyCodeSent(HashMap<String, String> result);
}
