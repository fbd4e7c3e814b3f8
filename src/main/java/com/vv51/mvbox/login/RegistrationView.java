/*
 * Declares the registration steps a presenter must offer. RegistrationPresenter implements each of
 * them as a network request whose reply goes to a listener holding that presenter.
 */
package com.vv51.mvbox.login;

public interface RegistrationView {
    /**
     * 获取验证码，先输入手机号，然后手机收到验证码才能进入验证码输入框
     */
    public void sendPhoneNumber(String countryTelCode);

    /**
     * 验证收到的验证码正确性
     */
    public void sendVerifyCode(String phoneNumber, String verifyCode);

    /**
     * 获取用户VV号，输入VV号之后可点击完成注册
     *
     * @param verifyCode
     */
    public void getVvNumber(String phoneNumber, String verifyCode, String authCode);

    /**
     * 用户点击‘完成’按钮，进行注册
     */
    void finishRegistration(String token);

    /**
     * 获取验证码，在手机号填写完成后点击获取验证码按钮，获取到图片验证码后可输入图片验证码
     *
     * @param type
     */
    void getVerifyCode(String type);
}
