/*
 * Shared base for the login variants: it holds the context, pcid, token and third-party
 * LoginController, and declares requestLogin for subclasses. Third-party flows must call
 * initLoginManager first, because getShareAccount and saveShareAccount both go through
 * loginManager, which stays null until then. After a provider returns the user's identity,
 * thirdPartyLogin sends the common server login request and routes the reply to
 * ThirdPartyLoginCallback.
 */
package com.vv51.mvbox.login;

import android.content.Context;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.net.NetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseLogin {

	Logger logger = new Logger("BaseLogin");

	private final String actionKey = "action";
	private final String parameterKey = "parameter";

	/**
	 * 用户身份标识
	 */
	private String token;

	public Context context;

	public String pcid;

	/**
	 * Codes passed as the loginType argument of thirdPartyLogin; the Weibo flow sends
	 * loginTypeSina and the Renren flow loginTypeRenren.
	 */
	protected final String loginTypeSina = "0";

	protected final String loginTypeTencent = "1";

	protected final String loginTypeRenren = "2";

	protected final String loginTypeAccount = "4";

	/**
	 * 回调结果给用户
	 */
	protected LoginResponseListener callback = null;

	private LoginHandler2 authHelper = null;

	protected BaseLogin() {
	}
	
	public BaseLogin(Context context) {
		this.context = context;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return this.token;
	}

	public abstract void requestLogin(String loginType,
	                                  Map<String, Object> requestObjects,
	                                  LoginResponseListener callback);

	/****************************************第三方登录账号信息获取 *****************************************/

	protected ShareToken getShareAccount(int type) {
		return loginManager.getShareItem(type);
	}
	
	public LoginController loginManager;

	/**
	 * 第三方登录账号信息保存
	 */
	public void saveShareAccount(ShareToken token, int type) {
		loginManager.shareWithCode(token, type);
	}

	/**
	 * 初始化登陆管理
	 */
	protected void initLoginManager(BaseFragmentActivity activity) {
		// Fetches the third-party login task from the activity's LoginService and binds it to that
		// activity; every later loginManager call depends on this having run.
		loginManager = activity.getService(LoginService.class).getThirdPartyLoginTask();
		loginManager.attachActivity(activity);
	}

	/**********************************************第三方登录后调用的公共函数 **************************************/
	public void thirdPartyLogin(String openId, String accountName,
	                            String loginType, String headPic,
	                            ConfigSource conf, LoginResponseListener callback,
	                            String pcid) {
		logger.debug("thirdPartyLogin");
		String url;
		List<Object> list = new ArrayList<Object>();
		// The URL arguments go in this fixed order: a literal "0", open ID, account name, login
		// type, head picture, pcid and the platform tag "Android".
		list.add("0");
		list.add(openId);
		list.add(accountName);
		list.add(loginType);
		list.add(headPic);
		list.add(pcid);
		list.add("Android");

		url = conf.getThirdPartyLoginUrl(list);
		new NetRequest(true, true, context).get(
				url,
				new ThirdPartyLoginCallback(this, callback, accountName));
	}
}
