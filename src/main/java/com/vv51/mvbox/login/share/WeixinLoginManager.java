/*
 * Logs in through a third-party account of type 4. requestLogin reads the activity, context,
 * config and pcid from the extra map, attaches the activity to the third-party login task and
 * starts it for result with a WeixinLoginListener. When a token arrives, the listener stores it in
 * shareToken and calls fetchWeixinUserInfo, whose reply goes to WeixinUserInfoCallback. That
 * callback sets userId and openId and completes the login through thirdPartyLogin.
 */
package com.vv51.mvbox.login.share;

import android.app.Activity;
import android.content.Context;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.BaseLogin;
import com.vv51.mvbox.login.LoginResponseListener;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.net.NetRequest;

import java.util.Map;

public class WeixinLoginManager extends BaseLogin {

    Logger logger = new Logger(WeixinLoginManager.class.getName());
    ShareToken shareToken;
    String openId;
    String userId;

    public WeixinLoginManager(Context context) {
        super(context);
    }

    /**
     * shareToken must be set before this runs. The config's url template is filled with the access
     * token and then the open id, and the request is posted with a null body.
     */
    void fetchWeixinUserInfo(Activity activity, LoginResponseListener resultListener, ConfigSource conf) {
        logger.info("getWeiXinUserInfo: ");
        String url = String.format(conf.getWeixinUserInfoUrl(), new Object[] {
                shareToken.getAccessToken(), shareToken.getOpenId()
        });
        NetRequest netRequest = new NetRequest(true, false, context);
        netRequest.httpsPostPlain(url, null, new WeixinUserInfoCallback(this, activity, conf, resultListener));
    }

    private void loginByWeixin(BaseFragmentActivity activity, Context context, ConfigSource conf, LoginResponseListener loginResultListener) {
        logger.info("loginByWeixin");
        loginManager.startActivityForResult(WeixinLoginManager.class, new WeixinLoginListener(this, loginResultListener, activity, conf));
        loginManager.setEnabled(4, false);
    }

    @Override
    protected void initLoginManager(BaseFragmentActivity activity) {
        LoginService loginService = activity.getService(LoginService.class);
        loginManager = loginService.getThirdPartyLoginTask();
        loginManager.attachActivity(activity);
    }

    @Override
    public void requestLogin(String action, Map<String, Object> extra, LoginResponseListener loginResultListener) {
        // extra must carry activity, context, conf and pcid with these types, or the casts throw
        // ClassCastException. initLoginManager must run before loginByWeixin, which uses the
        // loginManager that it sets.
        BaseFragmentActivity activity = (BaseFragmentActivity) extra.get("activity");
        Context context = (Context) extra.get("context");
        ConfigSource conf = (ConfigSource) extra.get("conf");
        pcid = (String) extra.get("pcid");
        initLoginManager(activity);
        loginByWeixin(activity, context, conf, loginResultListener);
    }
}
