/*
 * Builds login request URLs from a template and sends them with NetRequest, in two forms. One is
 * account and password login from a raw template string. The other is automatic login from a
 * stored user ID and code through ConfigSource. Both add the public IP and the fixed platform name
 * "Android" as the last template values. The overridden requestLogin unpacks a parameter map and
 * always takes the auto-login path.
 */
package com.vv51.mvbox.login;

import android.content.Context;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ConfigTemplate;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginRequester extends BaseLogin {
	Logger log = new Logger(getClass().getName());
	public LoginRequester() {
	}

	public LoginRequester(Context context) {
		super(context);
	}
	
	/**
	 * 自动登录：获得用户信息
	 * @param userID 用户ID
	 * @param authenCode 唯一标识码
	 * @param config 登陆配置文件
	 * @param listener 登陆监听器
	 */
	private void autoLogin(String userID, String authenCode, ConfigSource config, LoginResponseListener listener, String pubIP) {
		log.info("autoLogin");
		// The values fill the URL template in order: user ID, code, public IP, platform.
		List<Object> list = new ArrayList<Object>();
		list.add(userID);
		list.add(authenCode);
		list.add(pubIP);
		list.add("Android");
		String jsonData = config.getAutoLoginUrl(list);
		NetRequest request = new NetRequest(false, true, context);
		// The reply is handled by LoginResponseCallback, which is given both this requester and
		// the listener.
		request.get(jsonData, new LoginResponseCallback(this, listener));
	}
	
	/**
	 * 用户登录：获得用户信息
	 * @param account 帐号或者手机、Email
	 * @param password 密码
	 * @param data 登陆配置文件
	 * @param listener 登陆监听器
	 */
	public void requestLogin(String account, String password, String data, LoginResponseListener listener, String pubIP) {
		// The raw data string is the template itself; account, password, IP and platform are
		// filled into it in that order.
		ConfigTemplate config = new ConfigTemplate(data, 3);
		List<Object> list = new ArrayList<Object>();
		list.add(account);
		list.add(password);
		list.add(pubIP);
		list.add("Android");
		String jsonData = config.format(list);
		NetRequest request = new NetRequest(true, true, context);
		// Unlike autoLogin, the reply goes through ResponseForwarder.
		request.get(jsonData, new ResponseForwarder(this, listener));
	}
	
	private final String actionKey = "action";
	private final String parameterKey = "parameter";
	
	@Override
	public void requestLogin(String action, Map<String, Object> parameter, LoginResponseListener listener){
		logger.info("requestLogin");
		autoLogin((String)parameter.get("userID"), (String)parameter.get("authenCode"), 
				(ConfigSource)parameter.get("conf"), listener, (String)parameter.get("pcid"));
	}
	
}
