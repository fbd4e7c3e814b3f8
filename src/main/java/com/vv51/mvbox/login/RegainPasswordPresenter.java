/*
 * Implements the password-recovery steps. Each method builds a URL through the ConfigSource
 * service from the method's inputs, sends it with a new NetRequest, and leaves the reply to a
 * dedicated listener that holds this presenter. Those listeners read the package-private log,
 * context and callback fields, so these must stay set. A null callback just drops results.
 */
package com.vv51.mvbox.login;

import android.content.Context;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class RegainPasswordPresenter implements RegainPasswordView {

    Logger log = new Logger(this.getClass().getName());

    Context context = null;
    RegainPasswordCallback callback = null;

    private ConfigSource userService = null;

    public RegainPasswordPresenter(Context context, RegainPasswordCallback callback) {
        log.info("IRegainPasswordImpl");
        this.context = context;
        this.callback = callback;

        // The field is still null here, so the lookup always runs. The context must be a
        // BaseFragmentActivity and the service a ServerConfig, or the casts throw
        // ClassCastException.
        if (userService == null) {
            userService = (ServerConfig)((BaseFragmentActivity)this.context).getService(ConfigSource.class);
        }
    }

    @Override
    public void sendPhoneNumber(String phoneNumber) {
        log.info("sendPhoneNumber");

        List<Object> parameters = new ArrayList<>();
        parameters.add(phoneNumber);

        String url = userService.getPhoneNumberUrl(parameters);

        NetRequest request = new NetRequest(true, true, context);
        // PhoneNumberCallback parses the reply's retCode and, for 1028, its verifyType.
        request.get(url, new PhoneNumberCallback(this));
    }

    @Override
    public void sendNewPassword(String phoneNumber, String newPassword) {
        log.info("sendNewPassword");

        // The caller hands the new password in as the first argument; it goes in the POST's body.
        List<Object> parameters = new ArrayList<>();
        parameters.add(phoneNumber);

        String url = userService.getNewPasswordUrl(parameters);

        NetRequest request = new NetRequest(true, true, context);
        // NewPasswordCallback passes the raw reply on once DeviceUtils.checkResponse accepts it.
        request.postLikeGet(url, new NewPasswordCallback(this));
    }

    @Override
    public void sendPhoneVerifyCode(String phoneNumber, String newPassword, String verifyCode) {
        log.info("sendPhoneVerifyCode");

        List<Object> parameters = new ArrayList<>();
        parameters.add(verifyCode);

        String url = userService.getPhoneVerifyCodeUrl(parameters);
        NetRequest request = new NetRequest(true, true, context);
        // PhoneVerifyCodeCallback forwards the raw reply to onPhoneVerifyCodeResult.
        request.get(url, new PhoneVerifyCodeCallback(this));
    }

    @Override
    public void checkPhoneBound(String phoneNumber) {
        List<Object> parameters = new ArrayList<>();
        parameters.add(phoneNumber);
        String url = userService.getBindStateUrl(parameters);

        NetRequest request = new NetRequest(true, true, context);
        // BindStateCallback turns the reply into a map, and retCode 1000 adds bindState, mobile
        // and type to it.
        request.get(url, new BindStateCallback(this));
    }
}
