/*
 * Coordinates sign-in, registration and password recovery and keeps the logged-in user's state.
 * onCreate fetches collaborators from the service factory, subscribes LoginStateListener to
 * network and login events and calls cancelLogin, which starts an automatic login when local
 * account data exists. startThirdPartyLogin picks a login class by request code, and each login
 * reports to LoginResultHandler, which calls parseLoginResponse to store the authen code, fill
 * UserInfoManager, apply bindings and notify chat and loginListener. Registration and recovery
 * requests go to presenters whose callbacks reach the same loginListener. setServiceFactory and
 * setContext must precede onCreate.
 */
package com.vv51.mvbox.login;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.login.oauth.OAuthManager;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.login.share.WeixinLoginManager;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.playsetting.PlaySettings;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

import java.util.HashMap;
import java.util.Map;

public class LoginServiceImpl implements LoginService, ServiceFactoryAware {
    private RegistrationView registrationView;
    private RegainPasswordView regainPasswordView;
    /**
     * The login object most recently started by startThirdPartyLogin; parseLoginResponse uses it
     * to record the account name when it is an AccountLogin.
     */
    private BaseLogin currentLogin;
    /**
     * The map most recently passed to startThirdPartyLogin; pcid and other entries are added to
     * it, so callers must pass a mutable map.
     */
    private Map<String, Object> loginParams;
    private LoginController loginController;
    private NetworkChecker networkChecker;
    private ConfigSource configSource;
    private LocalDataService localDataService;
    private SongDataService songDataService;
    private PlaySettings playSettings;
    Logger log = new Logger(getClass().getName());
    Context context;
    private ServiceFactory serviceFactory = null;
    EventCenter eventCenter;
    UserInfoManager userInfo;
    /**
     * Receives the outcomes: login results from parseLoginResponse and LoginResultHandler, and
     * registration and recovery results from the two callback classes.
     */
    public LoginListener loginListener = null;
    /**
     * Created by setContext and used by the auto-login path, isLoginInProgress and
     * parseLoginResponse.
     */
    AuthenManager authenManager = null;
    ChatSessionService chatSessionService;

    /**
     * Request codes matched by the switches in startThirdPartyLogin, startLoginAction and
     * startPlatformAction; callers pass these numbers as requestType or type.
     */
    private final int phoneRegisterCode = 10000; // 获取验证码
    private final int verifyTypeCode = 2;   // 验证码类型结果
    private final int verifyCodeCode = 3;   // 验证结果
    private final int finishRegisterCode = 4;  // 完成注册
    private final int jsonRegisterCode = 5;  // 完成json注册
    private final int qqLoginCode = 6;  // QQ登录码
    private final int sinaLoginCode = 7;  // 微博登录码
    private final int renrenLoginCode = 8;  // 人人登录码
    private final int regainPhoneCode = 9; // 用户发送电话号码, 申请验证码
    private final int codeTen = 10;
    private final int codeEleven = 11;
    private final int regainVerifyCode = 12;   // 验证码信息
    private final int regainPasswordCode = 13; // 完成重置密码
    private final int vvLoginCode = 14; // 完成VV登录
    private final int autoLoginCode = 15;  // 完成自动登录
    private final int weixinLoginCode = 16;  // 微信登录码

    private final int regainAccountCode = 17;  // 申请找回账号

    private final int codeZero = 0;  // 0
    private final int codeOne = 1;  // 1
    private final int codeTwo = 2;  // 2
    private final String loginFragmentTag = "loginFragment";

    /**
     * LoginStateListener sets this to true on eLoginOk and false on eLogout, and reads it to
     * decide whether a restored network should retry the automatic login.
     */
    boolean loggedIn = false;
    /**
     * Each helper holds this instance and calls back into its package-private members.
     */
    private EventListener loginStateListener = new LoginStateListener(this);
    private LoginResponseListener loginResultListener = new LoginResultHandler(this);
    private RegistrationCallback registrationCallback = new RegistrationResultCallback(this);
    private RegainPasswordCallback regainPasswordCallback = new RegainPasswordResultCallback(this);

    private ShareToken writeToken(int type, String uuid, String userID, int status, String authcode, long expireTime, String refreshToken, int bindType, String bindNickName) {
        // Builds a fresh ShareToken for a server binding: uuid becomes openId, authcode
        // accessToken, refreshToken tokenSecret, bindType status and bindNickName accountName;
        // status 1 means bound, and expiresIn is set to -100. The token is stored with
        // shareWithCode before it is returned.
        log.info("writeToken");
        ShareToken authen = new ShareToken(type);
        authen.setUserId(userID);
        authen.setOpenId(uuid);
        authen.setBound(status == 1);
        authen.setAccessToken(authcode);
        authen.setExpiresIn(-100L);
        authen.setTokenSecret(refreshToken);
        authen.setStatus(bindType);
        authen.setAccountName(bindNickName);
        // 写入绑定信息
        loginController.shareWithCode(authen, type);
        return authen;
    }

    private void bindUsers(JSONArray userBindingList) {
        // Applies each userBinding entry to the local token of the same type. If the local token
        // expires later than bindAuthCodeExpireTime, it is kept, tied to the current vv number,
        // marked bound and written through shareWithCode, share and shareTo; otherwise a token
        // built from the entry replaces it. Example: server 500 against local 1000 keeps the local
        // token, while server 2000 against local 1000 builds a new one. A null or empty list
        // changes nothing.
        if (userBindingList != null && userBindingList.size() > 0) {
            for (int j = 0; j < userBindingList.size(); j++) {
                JSONObject subUserBinding = userBindingList.getJSONObject(j);
                String bindingUserID = subUserBinding.getString("bindingUserID");
                int bindStatus = subUserBinding.getInteger("status");
                int bindContentType = subUserBinding.getInteger("type");
                String userID = subUserBinding.getString("userID");
                String newAuthenCode = subUserBinding.getString("bindAuthCode");
                // getLongValue and getIntValue give 0 for a missing key, so an entry without an
                // expire time is compared as 0.
                long appAccessTokenExpiresIn = subUserBinding.getLongValue("bindAuthCodeExpireTime");
                String bindRefreshCode = subUserBinding.getString("bindRefreshCode");
                int bindType = subUserBinding.getIntValue("bindType");
                log.info("bindType: " + bindType);
                String bindNickName = subUserBinding.getString("bindNickName");
                ShareToken token = loginController.getShareItem(bindContentType);
                token.setStatus(bindType);
                token.setAccountName(bindNickName);
                if (token != null && appAccessTokenExpiresIn < token.getExpiresIn()) {
                    token.setUserId(userInfo.getVvNum());
                    token.setBound(true);
                    loginController.shareWithCode(token, bindContentType);
                    loginController.share(token);
                    loginController.shareTo(bindContentType, token, 2);
                } else {
                    token = writeToken(bindContentType, bindingUserID, userID, bindStatus, newAuthenCode, appAccessTokenExpiresIn, bindRefreshCode, bindType, bindNickName);
                    // A replacement token is also passed to share only when the server's expire
                    // time is negative.
                    if (appAccessTokenExpiresIn < 0L) {
                        loginController.share(token);
                    }
                }
            }
        }

    }

    @Override
    public void onCreate() {
        // Reads serviceFactory and context, so setServiceFactory and setContext must have run; the
        // token store is loaded before any login reads bindings from it.
        log.info("onCreate");
        loginController = OAuthManager.getInstance();
        loginController.attachContext(context);
        loginController.loadTokens();
        eventCenter = serviceFactory.getService(EventCenter.class);
        chatSessionService = serviceFactory.getService(ChatSessionService.class);
        networkChecker = serviceFactory.getService(NetworkChecker.class);
        configSource = serviceFactory.getService(ConfigSource.class);
        localDataService = serviceFactory.getService(LocalDataService.class);
        songDataService = serviceFactory.getService(SongDataService.class);
        userInfo = UserInfoManager.getInstance();
        playSettings = serviceFactory.getService(PlaySettings.class);
        // These subscriptions let LoginStateListener track loggedIn and retry the automatic login
        // when the network returns.
        eventCenter.addListener(EventType.eNetStateChanged, loginStateListener);
        eventCenter.addListener(EventType.eLoginOk, loginStateListener);
        eventCenter.addListener(EventType.eLogout, loginStateListener);
        // Ends by starting an automatic login if local account data exists.
        cancelLogin();
    }

    @Override
    public void cancelLogin() {
        // Starts an automatic login with the stored account's userID when local data exists and
        // the network is connected; offline it only shows a long toast, and without stored data it
        // does nothing. LoginStateListener also calls it when the network comes back.
        if (isLoggedIn()) {
            Map<String, Object> loginParams = new HashMap<String, Object>();
            userInfo = getAccountModule();
            loginParams.put("userID", userInfo.getVvNum());
            if (networkChecker.isConnected()) {
                log.info("onCreate requestLogin auto login by vv");
                // Results of this request arrive at the loginResultListener field, as for every
                // request started by startThirdPartyLogin.
                startThirdPartyLogin(null, loginParams, null, autoLoginCode);
            } else {
                ToastUtils.showToast(context, context.getResources().getString(R.string.http_network_failure), Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onDestory() {
        log.info("onDestory");
        // Drops the service references; afterwards isLoggedIn reports false until getAccountModule
        // fetches the local data service again.
        if (networkChecker != null) {
            networkChecker = null;
        }
        if (configSource != null) {
            configSource = null;
        }
        if (localDataService != null) {
            localDataService = null;
        }
        if (songDataService != null) {
            songDataService = null;
        }
        if (userInfo != null) {
            userInfo = null;
        }
    }

    @Override
    public void onSave() {
        log.info("onSave");
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        log.info("setServiceFactory");
        this.serviceFactory = serviceFactory;
    }

    @Override
    public boolean isLoggedIn() {
        log.info("hasAnyUserLogin");
        // Without the local data service, which onDestory clears, there is nothing to check and
        // the answer is false.
        if (localDataService == null) {
            return false;
        }
        return localDataService.hasData();
    }

    @Override
    public boolean isLoginInProgress() {
        // Ends the current session: it broadcasts eLogout, which clears loggedIn, takes chat out
        // of the foreground, reloads stored tokens, clears the authen code and returns the result
        // of clearing song data. The auto-login path, parseLoginResponse and LoginResultHandler
        // all call it.
        log.info("logout");
        eventCenter.dispatchEvent(EventType.eLogout, (EventData) null);
        chatSessionService.clearForeground();
        loginController.loadTokens();
        authenManager.clearAuthen();
        return songDataService.clearAll();
    }

    @Override
    public AuthenManager getMasterManager() {
        log.info("getAuthenManager");
        return authenManager;
    }

    @Override
    public UserInfoManager getAccountModule() {
        log.info("queryUserInfo");
        // Fetches the local data service again if onDestory cleared it, so this keeps working
        // after destruction.
        if (localDataService == null) {
            localDataService = serviceFactory.getService(LocalDataService.class);
        }
        return localDataService.getCurrentSettings();
    }

    @Override
    public void setContext(Context context) {
        log.info("setContext");
        this.context = context;
        // The authen manager is loaded only once, from the first context given.
        if (authenManager == null) {
            authenManager = AuthenManager.load(this.context);
        }
    }

    @Override
    public void setLoginListener(LoginListener callback) {
        log.info("setLoginManagerCallback");
        this.loginListener = callback;
    }

    @Override
    public void startThirdPartyLogin(String loginType, Map<String, Object> loginParams, LoginResponseListener loginResultListener, int requestType) {
        log.info("requestLogin");
        this.loginParams = loginParams;
        // pcid, the current chat user name, is added before the switch so every login class can
        // read it.
        this.loginParams.put("pcid", chatSessionService.getCurrentUserName());

        // Each case adds context and conf as needed, starts the login and records it in
        // currentLogin; an unknown code does nothing and leaves currentLogin unchanged.
        switch (requestType) {
            case qqLoginCode: {
                log.info("requestLogin login by qq");
                LoginCallbackHolder loginRequester = new LoginCallbackHolder(context);
                loginParams.put("context", context);
                loginParams.put("conf", configSource);
                loginRequester.requestLogin(null, loginParams, this.loginResultListener);
                currentLogin = loginRequester;
                break;
            }

            case weixinLoginCode: {
                WeixinLoginManager loginRequester = new WeixinLoginManager(context);
                loginParams.put("context", context);
                loginParams.put("conf", configSource);
                loginRequester.requestLogin(null, loginParams, this.loginResultListener);
                currentLogin = loginRequester;
                break;
            }

            case vvLoginCode: {
                log.info("requestLogin login by vv");
                AccountLogin rollbackLogin = new AccountLogin(context);
                loginParams.put("conf", configSource);
                rollbackLogin.requestLogin(null, loginParams, this.loginResultListener);
                currentLogin = rollbackLogin;
                break;
            }

            case sinaLoginCode: {
                log.info("requestLogin login by sina");
                WeiboLogin sinaLogin = new WeiboLogin(context);
                loginParams.put("conf", configSource);
                loginParams.put("context", context);
                sinaLogin.requestLogin(null, loginParams, this.loginResultListener);
                currentLogin = sinaLogin;
                break;
            }

            case renrenLoginCode: {
                log.info("requestLogin login by renren");
                RenrenLogin renRenLogin = new RenrenLogin(context);
                loginParams.put("context", context);
                loginParams.put("conf", configSource);
                renRenLogin.requestLogin(null, loginParams, this.loginResultListener);
                currentLogin = renRenLogin;
                break;
            }

            case autoLoginCode: {
                log.info("requestLogin login by vv auto login ");
                LoginRequester rollbackLogin = new LoginRequester(context);
                String authenCode = authenManager.getAuthenCode();
                // With a valid authen code the stored code is sent through LoginRequester;
                // otherwise the stale session is ended through isLoginInProgress and no request is
                // made.
                if (authenManager.isAuthenValid()) {
                    log.info("requestLogin login by vv auto login authenCode isValid");
                    loginParams.put("authenCode", authenCode);
                    loginParams.put("conf", configSource);
                    rollbackLogin.requestLogin(null, loginParams, this.loginResultListener);
                    currentLogin = rollbackLogin;
                } else {
                    isLoginInProgress();
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void startLoginAction(int type, Map<String, Object> loginParams, Context context) {
        log.info("Register");
        // The registration presenter is created once, with the first context, and reused
        // afterwards.
        if (registrationView == null) {
            registrationView = new RegistrationPresenter(registrationCallback, context);
        }
        switch (type) {
            // Codes 1 and 10000 both send phoneNum to the presenter.
            case codeOne: // AuthCodeFragment's resend
            case phoneRegisterCode:
                registrationView.sendPhoneNumber((String) loginParams.get("phoneNum"));
                break;

            case verifyCodeCode:
                registrationView.sendVerifyCode((String) loginParams.get("verifyType"), (String) loginParams.get("verifyCode"));
                break;

            case finishRegisterCode:
                registrationView.getVvNumber((String) loginParams.get("phoneNum"), (String) loginParams.get("verifyCode"), (String) loginParams.get("authCode"));
                break;

            case jsonRegisterCode:
                registrationView.finishRegistration((String) loginParams.get("json"));
                break;

            case verifyTypeCode:
                registrationView.getVerifyCode((String) loginParams.get("verifyType"));
                break;

            default:
                break;
        }
    }

    @Override
    public void startPlatformAction(int type, Map<String, Object> params, Context context) {
        log.info("regainPassword");
        // The recovery presenter is likewise created once and reused.
        if (regainPasswordView == null) {
            regainPasswordView = new RegainPasswordPresenter(context, regainPasswordCallback);
        }
        switch (type) {
            case regainPhoneCode:
                regainPasswordView.sendPhoneNumber((String) params.get("phoneNum"));
                break;

            case regainVerifyCode:
                regainPasswordView.sendPhoneVerifyCode((String) params.get("phoneNum"), (String) params.get("verifyCode"), (String) params.get("mobileCode"));
                break;

            case regainPasswordCode:
                // Only password1 is sent; the second argument is always empty.
                regainPasswordView.sendNewPassword((String) params.get("password1"), "");
                break;

            case regainAccountCode: {
                regainPasswordView.checkPhoneBound((String) params.get("accountInfo"));
                break;
            }

            default:
                break;
        }
    }

    final void parseLoginResponse(String loginResponse, String thirdPartyAuthenCode) {
        // Acts on the reply's retCode: "1000" completes the login, "1028" passes verifyType to the
        // listener, "1016" passes third-party binding details, and any other code reports failure
        // with that code.
        log.info("parseJson");
        Map<String, String> userinfoMap = new HashMap<String, String>();
        JSONObject jsonObject = JSON.parseObject(loginResponse);
        String retCode = jsonObject.getString("retCode");
        if ("1000".equals(retCode)) {
            String authenCode = jsonObject.getString("authenCode");
            String authenExpire = jsonObject.getString("authenExpire");
            // An existing session is ended first, because ending it clears the authen code; doing
            // it after setAuthen would erase the new code.
            if (isLoggedIn()) {
                isLoginInProgress();
            }
            authenManager.setAuthen(authenCode, authenExpire);
            // Without spaceUser, a "1000" reply stores the authen code but fills no profile and
            // notifies no listener.
            if (jsonObject.containsKey("spaceUser")) {
                JSONObject data = jsonObject.getJSONObject("spaceUser");
                String birthday = data.getString("birthday");
                String userId = data.getString("userID");
                String nickName = data.getString("nickName");
                String blood = data.getString("blood");
                String attentionAmount = data.getString("attentionAmount");
                String avAmount = data.getString("avAmount");
                String cityID = data.getString("cityID");
                String description = data.getString("description");
                String fanAmount = data.getString("fansAmount");
                String gender = data.getString("gender");
                String interest = data.getString("interest");
                String photo1 = data.getString("photo1");
                String photoAmount = data.getString("photoAmount");
                String shareAmount = data.getString("shareAmount");
                String constellation = data.getString("constellation");
                String school = data.getString("school");
                String schoolID = data.getString("schoolId");
                String bgPic = data.getString("backGrdPic");
                // getIntValue yields 0 for a missing flag.
                int commentFlag = data.getIntValue("commentFlag");
                int shareFlag = data.getIntValue("shareFlag");
                int praisedFlag = data.getIntValue("praiseFlag");
                int msgFlag = data.getIntValue("revMsgFlag");
                int commentPushFlag = data.getIntValue("commentPushFlag");
                int sharePushFlag = data.getIntValue("sharePushFlag");
                int praisedPushFlag = data.getIntValue("praisePushFlag");
                int msgPushFlag = data.getIntValue("revMsgPushFlag");
                int flowerPushFlag = data.getIntValue("flowerPushFlag");

                userInfo.setBirthday(birthday);
                userInfo.setVvNum(userId);
                userInfo.setNickName(nickName);
                userInfo.setBloodType(blood);
                userInfo.setCityId(cityID);
                userInfo.setConstellation(constellation);
                userInfo.setHeadIcon(photo1);
                userInfo.setZoneBgImage(bgPic);
                userInfo.setFavourite(interest);
                userInfo.setSex(gender);
                userInfo.setSelfIntroduction(description);
                userInfo.setSchool(school);
                userInfo.setCommentFlag(commentFlag);
                userInfo.setShareFlag(shareFlag);
                userInfo.setPraiseFlag(praisedFlag);
                userInfo.setRevMsgFlag(msgFlag);
                userInfo.setCommentPushFlag(commentPushFlag);
                userInfo.setSharePushFlag(sharePushFlag);
                userInfo.setPraisePushFlag(praisedPushFlag);
                userInfo.setRevMsgPushFlag(msgPushFlag);
                userInfo.setFlowerPushFlag(flowerPushFlag);
                userInfo.setBindMobile(data.getString("bindMobile"));
                userInfo.setRegChannel(data.getIntValue("regChannel"));
                userInfo.getUserData().parseAuth(data);
                userInfo.getUserSettings().parseFrom(data);

                // Only account logins record the login account, taken from the login object's
                // token.
                if (currentLogin instanceof AccountLogin) {
                    userInfo.setLoginAccount(currentLogin.getToken());
                }

                // 更新bind信息
                if (jsonObject.containsKey("userBinding")) {
                    log.info("userBinding");
                    JSONArray userBindingList = jsonObject.getJSONArray("userBinding");
                    bindUsers(userBindingList);
                }
                // Saves the updated user; the result becomes the first argument of onLoginFinish.
                boolean accountInserted = songDataService.removeQueueItem(userInfo);
                log.info("callback end");
                // Sets a bit for each push flag that is 0. Example: comment and share push flags
                // of 0 with the rest non-zero give 8 | 4 = 12; a zero revMsgPushFlag adds both 64
                // and 65536.
                int flag = 0;
                if (userInfo.getCommentPushFlag() == 0) {
                    flag = flag | 8;
                }
                if (userInfo.getSharePushFlag() == 0) {
                    flag = flag | 4;
                }
                if (userInfo.getPraisePushFlag() == 0) {
                    flag = flag | 16;
                }
                if (userInfo.getRevMsgPushFlag() == 0) {
                    flag = flag | 64 | 65536;
                }
                if (userInfo.getFlowerPushFlag() == 0) {
                    flag = flag | 128;
                }
                // eLoginOk sets loggedIn through LoginStateListener before chat receives the flag
                // and the session.
                eventCenter.dispatchEvent(EventType.eLoginOk, (EventData) null);
                chatSessionService.setChatForeground(false, flag);
                chatSessionService.setSession(userInfo);
                if (loginListener != null) {
                    log.info("callbacl start");
                    loginListener.onLoginFinish(accountInserted, userInfo, retCode, null);
                }
                log.info("parseJson end");
            }
        } else if ("1028".equals(retCode))  //需要填写验证码
        {
            userinfoMap.put("verifyType", jsonObject.getString("verifyType"));
            if (loginListener != null) {
                loginListener.onLoginFinish(false, null, retCode, userinfoMap);
            }
        } else if("1016".equals(retCode)) {
            // The key read here is userBing; without it a "1016" reply notifies no listener.
            if (jsonObject.containsKey("userBing")) {
                JSONObject userBinding = jsonObject.getJSONObject("userBing");
                String bindingUserID = userBinding.getString("bindingUserID");
                String thirldPartyType = userBinding.getString("type");
                String userID = userBinding.getString("userID");
                // The third-party authen code comes from LoginResultHandler, not from the reply.
                userinfoMap.put("thirdPartyAuthenCode", thirdPartyAuthenCode);
                userinfoMap.put("userID", userID);
                userinfoMap.put("thirdPartyType", thirldPartyType);
                userinfoMap.put("thirdPartyUserId", bindingUserID);
                if (loginListener != null) {
                    loginListener.onLoginFinish(false, null, retCode, userinfoMap);
                }
            }
        } else {
            if (loginListener != null) {
                loginListener.onLoginFinish(false, null, retCode, null);
            }
        }
    }

    @Override
    public LoginController getThirdPartyLoginTask() {
        return loginController;
    }
}
