/*
 * Runs third-party sign-in and account binding for Sina Weibo (platform 0), QQ (1), Renren (2) and
 * Weixin (4), and keeps each platform's ShareToken in a ThirdPartAccountStore slot. attachContext
 * must run first, because it sets appContext, appConfig and tokenStore. attachActivity then sets
 * the activity and builds the SDK clients that the login helpers need. A login starts in
 * setEnabled or setSelection and goes to a platform SDK with a listener object built here and
 * handed this manager. Results reach every registered ShareCallback through notifyCallbacks, while
 * bind outcomes go to the single UnbindResultListener together with the shared errorMessage.
 */
package com.vv51.mvbox.login.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renn.rennsdk.RennClient;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginCallbackHolder;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.wxapi.WeixinLoginResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.m618070.k70e43.R;

public class OAuthManager implements LoginController {

  /**
   * Singleton behind a private constructor. Package classes reach it through this field, which
   * getInstance also returns.
   */
  public static LoginController instance = new OAuthManager();

  RennClient rennClient;

  LoginService loginSession;

  private SsoHandler ssoHandler;

  private String weiboAppKey;
  private String weiboRedirectUrl;
  private String weiboScope;

  Tencent tencent;

  Activity activity;

  EventCenter eventBus;

  private Context appContext;

  Logger log = new Logger(getClass().getName());

  private int counter = 0;
  Context context = null;
  private String bindedAccountsKey = "binded_thirdPart_accounts";
  private String accountsKey = "accounts";
  private ConfigSource appConfig = null;

  /**
   * One callback per class key. ConcurrentHashMap lets notifyCallbacks iterate while callbacks are
   * added or removed, without a ConcurrentModificationException.
   */
  private Map<Class<?>, ShareCallback> callbacks = new ConcurrentHashMap<Class<?>, ShareCallback>();

  ThirdPartAccountStore tokenStore = null;

  public UnbindResultListener listener = null;

  /**
   * Shared with BindThirdPartCallback: shareTo clears it and the callback fills and toasts it.
   */
  String errorMessage = "";

  EventListener eventListener = new WeixinLoginEventListener(this);

  WeixinLoginResult weixinAuthHandler = null;;
  private IWXAPI wxApi;
  private Iterator<Class<?>> classIterator;

  public static LoginController getInstance() {
    return instance;
  }

  private OAuthManager() {
  }

  private void initSina(Activity activity) {
    log.info("initSinaAuthor");
    // The key and redirect URL are kept in fields because validateToken reuses them when it
    // refreshes an expired token.
    weiboAppKey = ((ServerConfig) ((VVApplication) context.getApplicationContext()).getServiceContainer().getService(ConfigSource.class)).getWeiboAppKey();
    weiboRedirectUrl = ((ServerConfig) ((VVApplication) context.getApplicationContext()).getServiceContainer().getService(ConfigSource.class)).sinaWeiboRedirectUrl();
    weiboScope = ((ServerConfig) ((VVApplication) context.getApplicationContext()).getServiceContainer().getService(ConfigSource.class)).sinaWeiboScope();
    AuthInfo authInfo = new AuthInfo(context, weiboAppKey, weiboRedirectUrl, weiboScope);
    log.info("initSinaAuthor m_strWeiboAppKey:" + weiboAppKey);
    log.info("initSinaAuthor m_strWeiboRedirectUrl:" + weiboRedirectUrl);
    log.info("initSinaAuthor m_strWeiboScope:" + weiboScope);
    ssoHandler = new SsoHandler(activity, authInfo);
  }

  /**
   * Only tencent is kept. The QQAuth instance serves just to log whether a session is already
   * valid.
   */
  private void initQQ(Activity activity) {
    log.info("initQQAuthor");
    QQAuth mQQAuth = QQAuth.createInstance(appConfig.getQqAppId(), context);
    tencent = Tencent.createInstance(appConfig.getQqAppId(), context);
    if (mQQAuth.isSessionValid()) {
      log.info("m_QQAuth.isSessionValid()");
    }
  }

  /**
   * loginRenren depends on this setup having run, because it uses the configured rennClient.
   */
  private void initRenren(Activity activity) {
    rennClient = RennClient.getInstance(context);
    rennClient.init(
        appConfig.getRenrenAppId(),
        appConfig.getRenrenApiKey(),
        appConfig.getRenrenSecretKey());
    rennClient.setScope(appConfig.getRenrenScope());
    rennClient.setTokenType(appConfig.rennTokenType());
  }

  /**
   * Clears five SDK preference files (clear, then commit). appContext comes only from
   * attachContext, so calling this earlier throws NullPointerException.
   */
  @Override
  public void reset() {
    SharedPreferences mySharedPreferences = appContext.getSharedPreferences("com_weibo_sdk_android",
        Activity.MODE_APPEND);

    SharedPreferences.Editor weiboEditor = mySharedPreferences.edit();
    weiboEditor.clear();
    weiboEditor.commit();
    SharedPreferences mySharedPreferenceqqweibo = appContext.getSharedPreferences("com_qqweibo_sdk_android",
        Activity.MODE_APPEND);

    SharedPreferences.Editor qqWeiboEditor = mySharedPreferenceqqweibo.edit();
    qqWeiboEditor.clear();
    qqWeiboEditor.commit();

    SharedPreferences mySharedPreferenceRenRen = appContext.getSharedPreferences("com_renren_sdk_android",
        Activity.MODE_APPEND);

    SharedPreferences.Editor renrenEditor = mySharedPreferenceRenRen.edit();
    renrenEditor.clear();
    renrenEditor.commit();

    SharedPreferences mySharedPreferencePhone = appContext.getSharedPreferences("com_phone_numbre_android",
        Activity.MODE_APPEND);

    SharedPreferences.Editor phoneEditor = mySharedPreferencePhone.edit();
    phoneEditor.clear();
    phoneEditor.commit();

    SharedPreferences mySharedPreferenceWX = appContext.getSharedPreferences("com_weixin_sdk_android",
        Activity.MODE_APPEND);

    SharedPreferences.Editor weixinEditor = mySharedPreferenceWX.edit();
    weixinEditor.clear();
    weixinEditor.commit();
  }

  @Override
  public void loadTokens() {
    // tokens are read from the store on each use, so loading rebinds the store to the app context
    tokenStore = new ThirdPartAccountStore(this, appContext);
  }

  @Override
  public void setStatus(int platform) {
    setEnabled(platform, true);
  }

  /**
   * Only Sina SSO results are routed here, and only after initSina has built the handler.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (ssoHandler != null) {
      ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
  }

  /**
   * Sends the bind request, and BindThirdPartCallback receives action as its bindType. Action 1 on
   * an already-bound token returns before anything is sent, so a repeated bind does nothing, while
   * action 2 always goes out.
   */
  @Override
  public void shareTo(int platform, ShareToken token, int action) {
    log.info("bindThirdPart " + action);
    errorMessage = "";

    if (token.isBound() && action == 1) {
      return;
    }

    // Values go to getBindThirdPartUrl in this order. setDate feeds the same builder a different
    // four-value list.
    List<Object> list = new ArrayList<>();
    list.add(token.getUserId());
    list.add(token.getOpenId());
    list.add(platform);
    list.add(action);
    list.add(token.getAccessToken());
    list.add(token.getExpiresIn());
    list.add(token.getAvatarUrl());
    list.add(token.getUniqueId());
    String url = appConfig.getBindThirdPartUrl(list);

    // With no user id no request is made, so BindThirdPartCallback never runs and the listener is
    // not told.
    if (!StringUtils2.isEmpty(token.getUserId())) {
      // the url carries the access tokens, so it is not logged
      log.info("bindThirdPart request");
      NetRequest request = new NetRequest(true, true, context);
      request.get(url, new BindThirdPartCallback(this, action, platform, token));
    }

  }

  void validateToken(ShareToken token, String clientId, boolean needBindOnVV, boolean needUpdateToken) {
    // Expiry is an absolute time in milliseconds. Any value at or before now, including 0, takes
    // the refresh path.
    if (token.getExpiresIn() - System.currentTimeMillis() <= 0) {

      String clientSecret = appConfig.getWeiboAppSecret();
      // The avatar URL field is what gets passed as the refresh-token argument of the token URL.
      String refreshToken = token.getAvatarUrl();
      String url = String.format(appConfig.getWeiboTokenUrl(), weiboAppKey, clientSecret, weiboRedirectUrl, refreshToken);
      NetRequest request = new NetRequest(true, false, activity);
      request.httpsPost(url, (Map<String, String>) null, new ThirdPartTokenCallback(this, token, needBindOnVV, needUpdateToken));
    } else {
      // Still valid: the token is saved in slot 0 and callbacks are notified. Then bind action 1
      // and update action 2 run in that order, and both can run.
      tokenStore.saveAccount(token, 0);
      notifyCallbacks(token);

      if (needBindOnVV) {
        shareTo(0, token, 1);
      }

      if (needUpdateToken) {
        shareTo(0, token, 2);
      }
    }
  }

  /**
   * Builds a token from one server row and saves it in the slot for its type. Status 1 means bound
   * and any other value means unbound.
   */
  private void addBoundAccount(int type, String uniqueId, String name, int bound, String accessToken, long expiresIn) {
    ShareToken token = new ShareToken(type);
    token.setUserId(name);
    token.setOpenId(uniqueId);
    token.setBound(bound == 1 ? true : false);
    token.setAccessToken(accessToken);
    token.setExpiresIn(expiresIn);
    instance.shareWithCode(token, type);
  }

  /**
   * A null array does nothing. Otherwise the SDK preference files are cleared first, then each row
   * is saved into its type's slot.
   */
  @Override
  public void bindUsers(JSONArray arrays) {
    if (arrays != null) {
      ShareToken token3 = new ShareToken(3);
      token3.setUserId("");
      token3.setOpenId("");
      token3.setBound(false);
      token3.setExpiresIn(0L);

      ShareToken token1 = new ShareToken(1);
      token1.setUserId("");
      token1.setOpenId("");
      token1.setBound(false);
      token1.setExpiresIn(0L);

      ShareToken token0 = new ShareToken(0);
      token0.setUserId("");
      token0.setOpenId("");
      token0.setBound(false);
      token0.setExpiresIn(0L);

      ShareToken token2 = new ShareToken(2);
      token2.setUserId("");
      token2.setOpenId("");
      token2.setBound(false);
      token2.setExpiresIn(0L);

      instance.reset();

      if (arrays.size() > 0) {

        for (int i = 0; i < arrays.size(); i++) {
          JSONObject object = arrays.getJSONObject(i);

          String uniqueId = object.getString("bindingUserID");// 获取json对象中的值
          // status and type are unboxed to int, so a row missing either throws and ends the loop;
          // rows before it stay saved.
          int bound = object.getInteger("status");
          int type = object.getInteger("type");
          String name = object.getString("userID");
          String accessToken = object.getString("bindAuthCode");
          // A missing expiry reads as 0, which setEnabled later treats as never authorised.
          long expiresIn = object.getLongValue("bindAuthCodeExpireTime");

          addBoundAccount(type, uniqueId, name, bound, accessToken, expiresIn);

        }

      }
    }

  }

  /**
   * Reuses a stored token when it can, otherwise starts an SDK login, and bind is passed on as
   * needBindOnVV. For a bound token with expiry now+60000, delay is 60000: callbacks fire, the
   * listener hears success and no login starts. An expiry of 0 gives a negative delay, hits the
   * second branch, and logs in with needUpdateToken false. Any other past expiry toasts and logs
   * in with needUpdateToken true. An unbound token goes straight to login.
   */
  @Override
  public void setEnabled(int platform, boolean bind) {
    boolean needUpdateToken = false;
    ShareToken token = tokenStore.loadAccount(platform);
    if (token.isBound()) {
      long time = System.currentTimeMillis();
      long delay = token.getExpiresIn() - time;// <- 检测授权是否过期
      if (delay > 0) {
        log.info("thirdPartAuth isValid>0  已经授权并且可用");
        // QQ only: tencent must already exist from attachActivity, and getLastRefreshTime is
        // handed to the SDK as a string for its expiry argument.
        if (platform == 1) {
          tencent.setOpenId(token.getOpenId());
          tencent.setAccessToken(token.getAccessToken(), String.valueOf(token.getLastRefreshTime()));
          token.setTencent(tencent);
        }
        notifyCallbacks(token);

        if (listener != null) {
          listener.onUnbindResult(true, true, platform);
        }
        return;
      } else if (0 == token.getExpiresIn()) {
        log.info("token.getExpires_in()==0 没有授权");

      } else {
        needUpdateToken = true;
        log.info("token.getExpires_in()==0 授权但是已经过期");
        ToastUtils.showToast(context, activity.getString(R.string.token_expire), Toast.LENGTH_SHORT);
      }
    }

    // Other platform numbers, such as 3, start no login.
    switch (platform) {
      case 0:
        authorizeSina(bind, needUpdateToken, false);
        break;
      case 1:
        loginQQ(bind, needUpdateToken, false);
        break;
      case 2:
        loginRenren(bind, needUpdateToken, false);
        break;
      case 4:
        loginWeixin(bind, needUpdateToken, false);
        break;
      default:
        break;
    }
  }

  /**
   * Replaces context with the activity and reloads appConfig before building the SDK clients. That
   * order matters because the init helpers read both.
   */
  @Override
  public void attachActivity(Activity activity) {
    log.info("init");
    context = activity;
    appConfig = ((VVApplication) context.getApplicationContext()).getServiceContainer().getService(ConfigSource.class);
    loginSession = ((VVApplication) context.getApplicationContext()).getServiceContainer().getService(LoginService.class);
    this.activity = (Activity) context;
    initSina(this.activity);
    initQQ(this.activity);
    initRenren(this.activity);

    // This call registers the Weixin event listener and WX API, so attaching depends on it.
    detachActivity(activity);
  }

  /**
   * Sets appContext, used by reset and loadTokens, and builds the store. Any token read or write
   * needs this call first.
   */
  @Override
  public void attachContext(Context context) {
    this.appContext = context;
    this.context = context;
    appConfig = VVApplication.from(context).getServiceContainer().getService(ConfigSource.class);
    tokenStore = new ThirdPartAccountStore(this, this.appContext);
  }

  /**
   * Only type 0 does anything. It builds the token URL with an empty redirect, uses the avatar URL
   * field as the last argument, and AccessTokenCallback takes it from there.
   */
  @Override
  public void share(ShareToken shareItem) {

    if (shareItem.getType() == 0) {
      String clientSecret = appConfig.getWeiboAppSecret();
      String url = String
          .format(appConfig.getWeiboTokenUrl(), appConfig.getWeiboAppKey(), clientSecret, "",
              shareItem.getAvatarUrl());
      NetRequest request = new NetRequest(true, false, context);
      request.get(url, new AccessTokenCallback(this, shareItem));
    }

  }

  @Override
  public void shareWithCode(ShareToken token, int platform) {
    tokenStore.saveAccount(token, platform);
  }

  /**
   * setSelection always runs first and starts a verify-only login. A bound, unexpired token also
   * has its Sina user info checked with onlyVerify true. A bound, expired token triggers
   * setSelection a second time.
   */
  @Override
  public void shareWithMessage(ShareToken token, String clientId) {

    setSelection(token.getType());

    if (token.isBound()) {
      long time = System.currentTimeMillis();
      long delay = token.getExpiresIn() - time;// <- 检测授权是否过期
      if (delay > 0) {
        log.info("thirdPartAuth isValid>0  已经授权并且可用");
        requestSinaUserInfo(token, clientId, false, false, true);
      } else if (0 == token.getExpiresIn()) {
        log.info("token.getExpires_in()==0 没有授权");
      } else {
        setSelection(token.getType());
      }
    }

  }


  /**
   * Unregisters the class's callback.
   */
  @Override
  public synchronized void startActivity(Class<?> activity) {
    callbacks.remove(activity);
  }

  /**
   * Registers a callback per class, and a second registration for the same class replaces the
   * first.
   */
  @Override
  public synchronized void startActivityForResult(Class<?> activity, ShareCallback callback) {
    callbacks.put(activity, callback);
  }

  /**
   * Stamps userId on the stored tokens of types 3, 1, 2 and 0, in that order, and saves each one
   * back.
   */
  @Override
  public void showToast(String userId) {
    int[] types = new int[]{3, 1, 2, 0};
    for (int type : types) {
      ShareToken token = getShareItem(type);
      token.setUserId(userId);
      shareWithCode(token, type);
    }


  }

  @Override
  public synchronized void requestCode(String verifycode, ResponseListener listener) {
    List<Object> list = new ArrayList<>();
    list.add(verifycode);
    String url = appConfig.getRequestCodeUrl(list);
    NetRequest request = new NetRequest(true, true, context);
    request.get(url, listener);
  }



  /**
   * Builds the URL from openId, newOpenId, platform and type; UnbindThirdPartCallback handles the
   * reply for that platform.
   */
  @Override
  public void setDate(String openId, String newOpenId, int platform, int type) {
    List<Object> list = new ArrayList<>();
    list.add(openId);
    list.add(newOpenId);
    list.add(platform);
    list.add(type);
    String url = appConfig.getBindThirdPartUrl(list);
    NetRequest request = new NetRequest(true, true, context);
    log.info("unBindThirdPart url:" + url);
    request.get(url, new UnbindThirdPartCallback(this, platform));
  }

  @Override
  public void requestBindPhone(String bindMobile, String mobileCtrycode, String verifyCode, ResponseListener listener) {
    List<Object> list = new ArrayList<>();
    list.add(bindMobile);
    list.add(mobileCtrycode);
    list.add(verifyCode);
    String url = appConfig.getBindPhoneUrl(list);

    NetRequest request = new NetRequest(true, true, context);
    // the url carries the verification code, so it is not logged
    log.info("bindPhone request");
    request.get(url, listener);
  }

  @Override
  public ThirdPartAccountStore getSession() {
    return tokenStore;
  }

  /**
   * Every flag is false except needBindOnServer, so this login only verifies and does not bind or
   * update. Unlisted platforms are ignored.
   */
  @Override
  public void setSelection(int platform) {
    switch (platform) {
      case 0:
        authorizeSina(false, false, true);
        break;
      case 1:
        loginQQ(false, false, true);
        break;
      case 2:
        loginRenren(false, false, true);
        break;
      case 4:
        loginWeixin(false, false, true);
        break;
      default:
        break;
    }
  }

  @Override
  public void detachActivity(Activity activity) {
    eventBus = (EventCenter) ((VVApplication) context.getApplicationContext()).getServiceContainer().getService(EventCenter.class);
    // Removing before adding keeps eventListener registered once, even when attach runs more than
    // once.
    eventBus.removeListener(eventListener);
    eventBus.addGlobalListener(eventListener);

    // Needs context and appConfig set, and loginWeixin uses the wxApi built here.
    wxApi = WXAPIFactory.createWXAPI(activity, appConfig.getWeixinAppId(), true);
    wxApi.registerApp(appConfig.getWeixinAppId());
  }

  /**
   * A bound, unexpired token is checked against Weixin user info in verify-only mode. A bound,
   * expired token restarts login through setSelection. An unbound token, or one with expiry 0, is
   * left alone.
   */
  @Override
  public void cancelShare(ShareToken token) {
    if (token.isBound()) {
      long time = System.currentTimeMillis();
      long delay = token.getExpiresIn() - time;// <- 检测授权是否过期
      if (delay > 0) {
        log.info("thirdPartAuth isValid>0  已经授权并且可用");
        requestWeixinUserInfo(token, false, false, true);
      } else if (0 == token.getExpiresIn()) {
        log.info("token.getExpires_in()==0 没有授权");
      } else {
        setSelection(token.getType());
      }
    }
  }

  @Override
  public ShareToken getShareItem(int platform) {
    return tokenStore.loadAccount(platform);
  }

  /**
   * A null token is how failure or cancellation is reported. A class removed between reading the
   * key set and get is skipped by the null check.
   */
  public void notifyCallbacks(ShareToken token) {
    log.info("authCallback");
    classIterator = callbacks.keySet().iterator();
    while (classIterator.hasNext()) {
      Class<?> clazz = classIterator.next();
      ShareCallback callback = callbacks.get(clazz);
      if (callback != null) {
        callback.onShareResult(token);
      }
    }
  }

  /**
   * One listener at a time; setEnabled and BindThirdPartCallback both report to it.
   */
  @Override
  public void setHandler(UnbindResultListener unRessult) {
    this.listener = unRessult;
  }

  /**
   * Loads the token's QQ credentials into tencent and attaches it before requestQQUserInfo, which
   * reads token.getTencent().
   */
  @Override
  public void removeShare(ShareToken token) {
    if (token.isBound()) {
      long time = System.currentTimeMillis();
      long delay = token.getExpiresIn() - time;// <- 检测授权是否过期
      if (delay > 0) {
        log.info("thirdPartAuth isValid>0  已经授权并且可用");
        tencent.setOpenId(token.getOpenId());
        tencent.setAccessToken(token.getAccessToken(), String.valueOf(token.getLastRefreshTime()));
        token.setTencent(tencent);
        requestQQUserInfo(token, false, false, true);
      } else if (0 == token.getExpiresIn()) {
        log.info("token.getExpires_in()==0 没有授权");
      } else {
        setSelection(token.getType());
      }
    }
  }

  /**
   * Exchanges the Weixin auth code for a token, using the app id and secret, and
   * WeixinTokenCallback continues the flow with the same flags.
   */
  private void requestWeixinAccessToken(String code, ShareToken token, String clientId, boolean needBindOnVV,
                                        boolean needUpdateToken, boolean needBindOnServer) {
    log.info("getWeixinAccessToken");
    String url = String.format(appConfig.getWeixinAccessTokenUrl(), appConfig.getWeixinAppId(), appConfig.getWeixinAppSecret(), code);
    NetRequest request = new NetRequest(true, false, activity);
    request.httpsPostPlain(url, null, new WeixinTokenCallback(this, needBindOnServer, token, clientId, needBindOnVV,
        needUpdateToken));
  }

  /**
   * Loads the slot-4 token and uses the VV number as clientId when logged in, otherwise an empty
   * string.
   */
  void handleWeixinResult(String code, int status, boolean needBindOnVV, boolean needUpdateToken,
                                  boolean needBindOnServer) {
    ShareToken token = tokenStore.loadAccount(4);
    String clientId = loginSession.isLoggedIn() ? loginSession.getAccountModule().getVvNum() : "";

    // Deny, cancel and not-installed pass null to verify-only flows and the unchanged stored token
    // to the others. Any status not listed here fires no callback at all.
    switch (status) {
      case -4:
        log.info("weixin login user deny");
        if (needBindOnServer) {
          notifyCallbacks(null);
        } else {
          notifyCallbacks(token);
        }
        break;
      case -2:
        log.info("weixin login user cancel");
        if (needBindOnServer) {
          notifyCallbacks(null);
        } else {
          notifyCallbacks(token);
        }
        break;
      case 0:
        log.info("weixin auth success");
        requestWeixinAccessToken(code, token, clientId, needBindOnVV, needUpdateToken, needBindOnServer);
        break;
      case 8100:
        if (needBindOnServer) {
          notifyCallbacks(null);
        } else {
          notifyCallbacks(token);
        }
        ToastUtils.showToast(activity, activity.getString(R.string.weixin_have_not_installed), Toast.LENGTH_SHORT);
        log.info("weixin un install");
        break;
    }
  }

  /**
   * The token must carry an access token and openId. The callback's constructor takes
   * needBindOnServer before the other two flags, unlike this method's parameter order.
   */
  final void requestWeixinUserInfo(ShareToken token, boolean needBindOnVV, boolean needUpdateToken,
                                   boolean needBindOnServer) {
    log.info("reqWeixinUserInfo:" + " --- needBindOnVV: " + needBindOnVV + "needUpdateToken :" + needUpdateToken
        + "onlyverify: --- " + needBindOnServer);
    String url = String.format(appConfig.getWeixinUserInfoUrl(), token.getAccessToken(), token.getOpenId());
    NetRequest request = new NetRequest(true, false, context);
    request.httpsPostPlain(url, null, new WeixinUserInfoCallback(this, token, needBindOnServer, needBindOnVV, needUpdateToken));
  }

  /**
   * authorize failures, including a handler not yet built, are caught and printed, and no callback
   * fires.
   */
  private void authorizeSina(boolean needBindOnVV, boolean needUpdateToken, boolean needBindOnServer) {
    log.info("authSina");
    try {
      ssoHandler.authorize(new SinaAuthListener(this, needBindOnServer, needBindOnVV, needUpdateToken));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void requestSinaUserInfo(ShareToken token, String clientId, boolean needBindOnVV, boolean needUpdateToken,
                                  boolean onlyVerify) {
    log.info("reqSinaUserInfo");
    String accessToken = token.getAccessToken();
    String url = String.format(appConfig.getWeiboUserInfoUrl(), token.getOpenId(), accessToken);
    NetRequest request = new NetRequest(true, false, context);
    request.get(url, new SinaUserInfoCallback(this, token, onlyVerify, clientId, needBindOnVV, needUpdateToken));
  }

  /**
   * The three flags are put in weixinAuthHandler before the request is sent. A missing or
   * unsupported Weixin app reports null at once and shows a toast.
   */
  private void loginWeixin(boolean needBindOnVV, boolean needUpdateToken, boolean needBindOnServer) {
    if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
      weixinAuthHandler = new WeixinLoginResult(needBindOnVV, needUpdateToken, needBindOnServer);
      SendAuth.Req req = new SendAuth.Req();
      req.scope = appConfig.getWeixinScope();
      req.state = "com_wx_demo";
      wxApi.sendReq(req);
    } else {
      notifyCallbacks(null);
      ToastUtils.showToast(activity, activity.getString(R.string.weixin_have_not_installed), Toast.LENGTH_SHORT);
    }
  }

  private void loginRenren(boolean needBindOnVV, boolean needUpdateToken, boolean needBindOnServer) {
    // The listener is set before login and replaces any earlier one.
    rennClient.setLoginListener(new RennLoginListener(this, needBindOnServer, needBindOnVV, needUpdateToken));
    rennClient.login(activity);
  }

  private void loginQQ(boolean needBindOnVV, boolean needUpdateToken, boolean needBindOnServer) {
    // The listener is kept in a static holder field as well as being passed to login.
    LoginCallbackHolder.uiListener = new QQAuthListener(this, needBindOnServer, needBindOnVV, needUpdateToken);
    tencent.login(activity, "all", LoginCallbackHolder.uiListener);
  }

  /**
   * token.getTencent() must already be set, as setEnabled and removeShare do; otherwise the call
   * throws NullPointerException.
   */
  void requestQQUserInfo(ShareToken token, boolean needBindOnVV, boolean needUpdateToken, boolean onlyVerify) {
    log.info("reqQQUserInfo");
    QQUserInfoListener update=new QQUserInfoListener(this,token, onlyVerify,needBindOnVV,needUpdateToken);
    UserInfo info = new UserInfo(activity, token.getTencent().getQQToken());
    info.getUserInfo(update);
  }


}
