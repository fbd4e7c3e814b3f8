/*
 * Runs a QQ sign-in in two stages and reports the outcome to a LoginResponseListener. requestLogin
 * unpacks the parameter map and calls loginByQq. loginByQq waits through loginManager for a
 * ShareToken, keeps a token of type 1 in the shareToken field and then calls fetchQqUserInfo to
 * ask the QQ SDK for the profile. The figureurl_qq_2, figureurl_qq_1 and nickname values are
 * written into the saved account of type 1 and stored again. thirdPartyLogin then sends the open
 * id and access token to the server. fetchQqUserInfo needs the shareToken field set first, because
 * it builds its UserInfo from that token's Tencent instance.
 */
package com.vv51.mvbox.login;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.oauth.ShareCallback;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

import org.json.JSONObject;

import java.util.Map;

public class LoginCallbackHolder extends BaseLogin
{
    Logger log = new Logger(getClass().getName());
    // 腾讯open api
    private Tencent tencent = null;
    // qq授权
    private QQAuth qqAuth = null;
    // qq用户信息
    private UserInfo qqUserInfo = null;
    public static IUiListener uiListener;
    // 分享token
    ShareToken shareToken = null;
    // openid
    String openId;
    // accesstoken
    String accessToken;

    public LoginCallbackHolder(Context context) {
        super(context);
    }


    /**
     * 获取qq用户信息
     */
    private void fetchQqUserInfo(final Activity activity, final LoginResponseListener listener, final ConfigSource config)
    {
        // Must run after the shareToken field is set, because the lazily built UserInfo below
        // reads shareToken.getTencent(); the UserInfo is created once and reused by later calls.
        log.info("getQQUserInfo");
        IUiListener userInfoListener = new IUiListener() {

            // A cancelled profile request calls no listener, so the caller gets no result in that
            // case.
            @Override
            public void onCancel() {
            }

            @Override
            public void onComplete(Object obj) {
                log.info("On getting user's information complete, return: " + obj.toString());
                JSONObject json = (JSONObject) obj;
                // This local shareToken hides the field and is the account of type 1 loaded from
                // the LoginService session, reached through the activity, which therefore must be
                // a BaseFragmentActivity.
                ShareToken shareToken = ((BaseFragmentActivity)activity).getService(LoginService.class).getThirdPartyLoginTask().getSession().loadAccount(1);
                ShareToken qqShareActivity;
                String LOGO = "";
                // Each of the three reads falls back to a value the loaded account already holds
                // when the key is missing, so a partial profile does not stop the login.
                try {
                    LOGO = json.getString("figureurl_qq_2");
                } catch (Exception e) {
        			e.printStackTrace();
        			LOGO = shareToken.getAccountName();
                }
                String LOGO2 = "";
                try {
                    LOGO2 = json.getString("figureurl_qq_1");
                } catch (Exception e) {
        			e.printStackTrace();
        			LOGO2 = shareToken.getTokenSecret();
                }
                String NICKNAME = "";
                try {
                    NICKNAME = json.getString("nickname");
                } catch (Exception e) {
        			e.printStackTrace();
        			NICKNAME = shareToken.getTokenSecret();
                }
                // The open id and access token come from the stored account, not from the JSON
                // profile.
                openId = shareToken.getOpenId();
                accessToken = shareToken.getAccessToken();
                qqShareActivity = shareToken;
                // figureurl_qq_2 goes to accountName, figureurl_qq_1 to tokenSecret and nickname
                // to uniqueId, with ext cleared, before the account is saved again as type 1.
                qqShareActivity.setAccountName(LOGO);
                qqShareActivity.setExt("");
                qqShareActivity.setTokenSecret(LOGO2);
                qqShareActivity.setUniqueId(NICKNAME);
                saveShareAccount(qqShareActivity, 1);
                // The "1" type and the stored expiresIn, as a decimal string, go to the server
                // with the pcid that requestLogin stored.
                thirdPartyLogin(openId, accessToken, "1", String.valueOf(qqShareActivity.getExpiresIn()), config, listener, pcid);
            }

            @Override
            public void onError(UiError e) {
                // A profile fetch error reports eNone with empty strings and shows a toast.
                listener.onResult(NetStatus.eNone, "", "");
                ToastUtils.showToast(context, context.getString(R.string.fail_to_send_login_request), Toast.LENGTH_SHORT);
            }
        };
        if (qqUserInfo == null) {
            qqUserInfo = new UserInfo(activity, shareToken.getTencent().getQQToken());
        }
        qqUserInfo.getUserInfo(userInfoListener);
    }

    /**
     * 执行第三方qq登录
     */
    public void loginByQq(final BaseFragmentActivity activity, final Context appContext, final ConfigSource config, final LoginResponseListener listener)
    {
        // The callback is registered before setStatus(1). A null token becomes eNone plus a toast,
        // and a token of any type other than 1 is ignored, so no result is reported for it.
        log.info("loginByQQ");
        loginManager.startActivityForResult(LoginCallbackHolder.class, new ShareCallback() {
            @Override
            public void onShareResult(ShareToken shareToken) {
                try {
                    if(shareToken == null) {
                        listener.onResult(NetStatus.eNone, "", "");
                        ToastUtils.showToast(context, context.getString(R.string.fail_to_send_login_request), Toast.LENGTH_SHORT);
                    } else if (shareToken.getType() == 1) {
                        // Kept on the outer instance so fetchQqUserInfo can build its UserInfo
                        // from this token.
                        LoginCallbackHolder.this.shareToken = shareToken;
                        loginManager.startActivity(LoginCallbackHolder.class);
                        fetchQqUserInfo(activity, listener, config);
                    }
                } catch (Exception e) {
        			// An exception in the callback is printed and swallowed, and the listener then
        			// receives nothing.
        			e.printStackTrace();
                }
            }
        });
        loginManager.setStatus(1);
    }

    @Override
    public void requestLogin(String type, Map<String,Object> params, LoginResponseListener listener)
    {
        log.info("requestLogin");
        // Expects the keys activity, context, conf and pcid, with activity a BaseFragmentActivity;
        // initLoginManager must run before loginByQq uses loginManager.
        BaseFragmentActivity activity = (BaseFragmentActivity) params.get("activity");
        Context appContext = (Context) params.get("context");
        ConfigSource config = (ConfigSource) params.get("conf");
        pcid = (String) params.get("pcid");
        initLoginManager(activity);
        loginByQq(activity, appContext, config, listener);
    }
}
