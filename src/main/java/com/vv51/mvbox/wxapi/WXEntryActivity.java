/*
 * Receives the result the WeChat SDK delivers to this activity and turns it into either a login
 * event or share feedback. onCreate loads the WeChat app id from the config service, registers it,
 * and passes the launch intent to IWXAPI.handleIntent, which calls back onReq or onResp on this
 * activity. onResp sends SendAuth responses down the login path, which dispatches a
 * WeixinLoginResult on EventCenter as eWeiXinLogin. Every other response is matched to the share
 * currently held by the share service. Both response paths end by calling finish().
 */
package com.vv51.mvbox.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.WeixinShare;
import com.vv51.mvbox.login.share.ShareService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

public class WXEntryActivity extends BaseFragmentActivity implements IWXAPIEventHandler {
    Logger logger = new Logger(this.getClass().getName());
    private ShareService loginManager;
    /**
     * Static, so the latest login result is kept at class level and is replaced by each call to
     * sendLoginResult.
     */
    private static WeixinLoginResult authResult;
    private IWXAPI wxApi;
    private Intent intent;
    private ConfigSource appConfig = null;

    /**
     * Only on ERR_OK is the response cast to SendAuth.Resp to read its token; for any other code
     * an empty string is sent as the token along with the original errCode.
     */
    private void handleAuthResponse(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            sendLoginResult(authResp.token, resp.errCode);
        } else {
            sendLoginResult("", resp.errCode);
        }
    }

    /**
     * The three constructor flags are fixed here for every outcome, so success or failure is
     * carried only by errCode and token. finish() comes last, after the event has been dispatched.
     */
    private void sendLoginResult(String accessToken, int errCode) {
        authResult = new WeixinLoginResult(true, false, false);
        authResult.setToken(accessToken);
        authResult.setErrCode(errCode);
        EventCenter eventCenter = getService(EventCenter.class);
        eventCenter.dispatchEvent(EventType.eWeiXinLogin, authResult);

        finish();
    }

    private void handleOtherResponse(BaseResp resp) {
        // Default label. The switch replaces it for the three known codes; for example,
        // ERR_USER_CANCEL selects weixin_errcode_cancel.
        int result = R.string.weixin_errcode_unknown;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.weixin_errcode_success;
                logger.info("onResp ERR_OK");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.weixin_errcode_cancel;
                logger.info("onResp ERR_USER_CANCEL");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.weixin_errcode_deny;
                logger.info("onResp ERR_AUTH_DENIED");
                break;
            default:
                result = R.string.weixin_errcode_unknown;
                break;
        }

        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showToast(this, getString(result), Toast.LENGTH_SHORT);

            int msgCode = -1;
            WeixinShare currentShare;
            // msgCode keeps -1 unless both the share service and its current share exist; the
            // assignment inside the condition reads the current share only once.
            if (null != loginManager && null != (currentShare = (WeixinShare) loginManager.getCurrentShare())) {
                msgCode = currentShare.getScene();
            }

            StatsReporter statsReporter = getService(StatsReporter.class);
            String tag = MineTag.getValue();
            LoginService login = getService(LoginService.class);
            // Stays empty unless a user is logged in and has an account module. The stats extra is
            // then, for example, 12345 followed by a tab and 0 for vv number 12345, or just a tab
            // and 0 when logged out.
            String userID = "";
            if (login.isLoggedIn() && login.getAccountModule() != null) {
                userID = login.getAccountModule().getVvNum() + "";
            }
            // A zero scene (chat) selects the SHARE_FAIL_TYPE_0 event. Any other value,
            // including the -1 default when there is no share, is reported as SHARE_FAIL_OTHER.
            if (msgCode == 0)
                statsReporter.logTimedExtra(tag, MineStatEvents.SHARE_WEIXIN, MineStatEvents.SHARE_FAIL_TYPE_0, "" + userID + "\t0");
            else
                statsReporter.logTimedExtra(tag, MineStatEvents.SHARE_WEIXIN, MineStatEvents.SHARE_FAIL_OTHER, "" + userID + "\t0");
        } else {
            // On success the pending share continues through shareMusicOrVideo. If there is no
            // service or no current share, nothing runs before finish().
            if (null != loginManager) {
                WeixinShare currentShare = (WeixinShare) loginManager.getCurrentShare();
                if (null != currentShare) {
                    currentShare.shareMusicOrVideo();
                }
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != savedInstanceState) {
            // Activity的状态被系统回收，直接退出
            finish();
            return;
        }

        logger.info("onCreate");
        if (appConfig == null) {
            // Must be set before createWXAPI below, which reads the app id from it.
            appConfig = (ServerConfig) getService(ConfigSource.class);
        }

        if (loginManager == null) {
            loginManager = ShareServiceImpl.getInstance(this);
        }
        this.intent = getIntent();
        // The same configured app id is used to create and to register the API; handleIntent then
        // parses the launch intent and reports it through onReq or onResp.
        this.wxApi = WXAPIFactory.createWXAPI(this, appConfig.getWeixinAppId(), true);
        this.wxApi.registerApp(appConfig.getWeixinAppId());
        this.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are only logged, and this path does not call finish().
        logger.info("winxin onReq : " + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        logger.info("winxin onResp : " + resp);

        if (resp instanceof SendAuth.Resp) {
            handleAuthResponse(resp);
        } else {
            handleOtherResponse(resp);
        }
    }
}
