package com.vv51.mvbox.login;

/**
 * Steps for recovering a password by phone.
 */
public interface RegainPasswordView {
    /**
     * 找回密码的第一步，发送手机号，然后在手机号被正确绑定后可获取验证码
     * @param phoneNumber
     */
    public void sendPhoneNumber(String phoneNumber);

    /**
     * 找回密码的第二步，发送手机验证码给服务器校验，然后输入新密码
     * @param newPassword
     */
    public void sendNewPassword(String phoneNumber, String newPassword);

    /**
     * 控制手机发送验证码
     * @param verifyCode
     */
    public void sendPhoneVerifyCode(String phoneNumber, String newPassword, String verifyCode);

    /**验证手机是否被绑定
     * @param phoneNumber*/
    public void checkPhoneBound(String phoneNumber);
}
