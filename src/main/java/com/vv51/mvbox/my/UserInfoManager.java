/*
 * Single shared helper that sends profile edits to the server and can store them in the local
 * database. Each edit builds a URL from the ConfigSource service, with the user's number and the
 * new value as parameters. It issues a GET through NetRequest and hands the reply to a callback
 * object that holds this manager. Results reach callers through the ResultCallback set with
 * setListener.
 */
package com.vv51.mvbox.my;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.OptionItem;
import com.vv51.mvbox.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class UserInfoManager {
	Logger logger = new Logger(getClass().getName());

	Context context;

	/**
	 * Created on the first getInstance call; the context passed to any later call is ignored.
	 */
	private static UserInfoManager instance = null;
	private ConfigSource userService = null;
	private SongDataService userInfoService = null;

	ResultCallback listener = null;

	private UserInfoManager(Context context) {
		// The casts below work only because from() returns the VVApplication object itself.
		this.context = VVApplication.from(context);
		if (userService == null) {
			userService = (ServerConfig) ((VVApplication) this.context).getServiceContainer().getService(ConfigSource.class);
		}
		if (userInfoService == null) {
			userInfoService = (SongDataService) ((VVApplication) this.context).getServiceContainer()
					.getService(SongDataService.class);
		}
	}

	public static UserInfoManager getInstance(Context context) {
		if (null == instance) {
			instance = new UserInfoManager(context);
		}
		return instance;
	}

	/**
	 * Writes one changed field through SongDataService.saveQueueItem and returns its boolean
	 * result. It is package-private, so only code in this package can call it.
	 */
	final boolean saveUserInfoToDb(String vvNum, String type, String value, String schoolName) {
		logger.info("updateUserInfo2DB");
		return userInfoService.saveQueueItem(vvNum, type, value, schoolName);
	}

	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * Unlike editUserInfo, the type is fixed to schoolId and the value is the school's code as a
	 * string. For example, a school with code 42 gives the parameters [vvNum, "42"]. The whole
	 * OptionItem also goes to the callback.
	 */
	public void editSchoolId(String vvNum, OptionItem school) {
		String value = String.valueOf(school.getCode());
		logger.info("editUserInfo, vvNum = " + vvNum + " type = schoolId value = " + value);
		List<Object> params = new ArrayList<Object>();
		params.add(vvNum);
		params.add(value);
		String url = userService.getUrl("schoolId", params);
		logger.info("Url = " + url);
		NetRequest request = new NetRequest(true, true, context);
		request.get(url, new UniversityUpdateResponse(this, vvNum, school));
	}

	public void editUserInfo(String vvNum, String type, String value) {
		logger.info("editUserInfo, vvNum = " + vvNum + " type = " + type + " value = " + value);
		List<Object> params = new ArrayList<Object>();
		params.add(vvNum);
		params.add(value);
		String url = userService.getUrl(type, params);
		logger.info("Url = " + url);
		NetRequest request = new NetRequest(true, true, context);
		request.get(url, new EditUserInfoCallback(this, vvNum, type, value));
	}
}
