/*
 * Implements the registration steps of RegistrationView. Each method builds a URL from the
 * ConfigSource service with its inputs and sends it through a new NetRequest, with a separate
 * listener holding this presenter for each step's reply. The constructor fetches the config
 * service and the third-party login task from the hosting activity, so construction needs a
 * BaseFragmentActivity context.
 */
package com.vv51.mvbox.login;

import android.content.Context;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class RegistrationPresenter implements RegistrationView {

    Logger log = new Logger(this.getClass().getName());

    LoginController registrationConfig;
    Context context = null;
    RegistrationCallback callback = null;

    private ConfigSource service = null;

    private final String actionKey = "action";
    private final String parameterKey = "parameter";

    public RegistrationPresenter(RegistrationCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        // Both lookups cast the context to BaseFragmentActivity, and the first also casts the
        // service to ServerConfig. Any other context type throws ClassCastException.
        this.service = ((ServerConfig)((BaseFragmentActivity)this.context).getService(ConfigSource.class));
        this.registrationConfig =
                ((BaseFragmentActivity)this.context).getService(LoginService.class).getThirdPartyLoginTask();
    }

    @Override
    public void sendPhoneNumber(String countryTelCode) {
        log.info("sendPhoneNum");

        List<Object> parameters = new ArrayList<>();
        // The only URL parameter is what the caller passes as countryTelCode. VerifyCodeCallback
        // handles the reply.
        parameters.add(countryTelCode);
        String url = service.getSendPhoneNumUrl(parameters);

        NetRequest request = new NetRequest(true, true, context);
        request.get(url, new VerifyCodeCallback(this));
    }

    @Override
    public void sendVerifyCode(String phoneNum, String verifyCode) {
        log.info("sendVerifyCode");

        List<Object> parameters = new ArrayList<>();
        parameters.add(phoneNum);
        // getSendVerifyCodeUrl receives the values in list order: phone number first, then the
        // code.
        parameters.add(verifyCode);

        String url = service.getSendVerifyCodeUrl(parameters);

        NetRequest request = new NetRequest(true, true, context);
        request.get(url, new SendVerifyCodeListener(this));
    }

    @Override
    public void getVvNumber(String phoneNum, String verifyCode, String authCode) {
        log.info("getVVNum, phoneNum = " + phoneNum + " verifyCode: " + verifyCode + " authCode = " + authCode);

        List<Object> parameters = new ArrayList<>();
        parameters.add(phoneNum);
        parameters.add(verifyCode);
        parameters.add(authCode);

        String url = service.getVvNumUrl(parameters);

        NetRequest request = new NetRequest(true, true, context);
        request.get(url, new VvNumListener(this));
    }

    @Override
    public void finishRegistration(String authCode) {
        log.info("finishRegistration");

        // The finish URL is a format template with one placeholder for the auth code. It is
        // normalised afterwards because the code is inserted without escaping; its query, which
        // holds the new password, goes as the POST's body.
        String url = String.format(service.getFinishRegistrationUrl(), authCode);
        NetRequest request = new NetRequest(true, true, context);
        request.postLikeGet(UrlUtils.normalizeUrl(url).replaceFirst("\\?", "?&"), new AuthenCallback(this));
    }

    @Override
    public void getVerifyCode(String verifyType) {
        log.info("getVerifyCode, type: " + verifyType);

        List<Object> parameters = new ArrayList<>();
        parameters.add(verifyType);
        String url = service.getVerifyCodeUrl(parameters);

        NetRequest request = new NetRequest(true, true, context);
        // VerifyCodeListener receives the reply for the requested verifyType.
        request.get(url, new VerifyCodeListener(this));
    }
}
