/*
 * Account login test screen: five buttons share one VVLoginClickListener, which calls back into
 * this activity. login sends a fixed user id with either password, plus the ConfigSource, to
 * AccountLogin and only logs the result. requestCaptcha builds the verify code URL for the same id
 * and hands the reply to VVLoginResponseHandler, while initData clears the captcha image. The
 * services are fetched in onCreate, before any listener is attached, so every handler finds them
 * set.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountLogin;
import com.vv51.mvbox.login.LoginResponseListener;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

/**
 * Account login test: logs in with a right or a wrong password and fetches a captcha image.
 */
public class TestVVLoginActivity extends BaseFragmentActivity {

    Logger logger = new Logger(this.getClass().getName());

    final Handler handler = new Handler();

    ImageView captchaImage;

    private LoginService loginService;

    private ConfigSource config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_vvlogin);
        loginService = getService(LoginService.class);
        config = getService(ConfigSource.class);
        captchaImage = (ImageView) findViewById(R.id.iv_test_captcha);
        VVLoginClickListener listener = new VVLoginClickListener(this);
        int[] ids = {R.id.autoLogin, R.id.correctlogin, R.id.errLogin, R.id.fayanzhengma, R.id.getyzm};
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    void autoLogin() {
        // Reports only the LoginService flag; no request is made.
        ToastUtils.showToast(this, "logged in:" + loginService.isLoggedIn(), Toast.LENGTH_SHORT);
    }

    void login(boolean correct) {
        // The map holds Objects because the config entry is the ConfigSource itself, not a string.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userID", "10000");
        params.put("password", correct ? "123456" : "wrong-password");
        params.put("pcid", "");
        params.put("conf", config);
        new AccountLogin(this).requestLogin(null, params, new LoginResponseListener() {
            @Override
            public void onResult(NetStatus result, String action, String message) {
                // The result is only logged; nothing on screen changes.
                logger.info("login result:" + result + " " + message);
            }
        });
    }

    void initData() {
        logger.info("initData");
        // A null bitmap empties the captcha view.
        captchaImage.setImageBitmap(null);
    }

    void requestCaptcha() {
        // The single list entry is the user id, which ConfigSource places into the verify code
        // URL.
        List<Object> params = new ArrayList<Object>();
        params.add("10000");
        new NetRequest(true, true, this).get(config.getVerifyCodeUrl(params), new VVLoginResponseHandler(this));
    }
}
