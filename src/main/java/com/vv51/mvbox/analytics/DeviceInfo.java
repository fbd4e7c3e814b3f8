/*
 * Builds and caches one device description (device id, OS release, model, app version, channel).
 * It appends this, together with a user id, data type and flag, to a parameter list in a fixed
 * order. getInstance rebuilds the cached object whenever its device id is empty, so a later call
 * with a real context replaces a placeholder made from a null context. Any fields set on the old
 * object are then lost.
 */
package com.vv51.mvbox.analytics;

import android.content.Context;

import com.vv51.mvbox.util.DeviceUtils;

import java.util.List;

public class DeviceInfo implements Cloneable {
	private static DeviceInfo instance = null;

	private String userId = "";
	private String deviceId = "";
	private String platform = "";
	private String osVersion = "";
	private String deviceModel = "";
	private String appVersion = "";
	private String channelId = "";
	private int dataType = 1;
	private int flag = 1;

	public static DeviceInfo getInstance(Context context) {
		return DeviceInfo.buildInstance(context);
	}

	private static DeviceInfo buildInstance(Context context) {
		// A null context yields an instance holding only defaults and an empty device id, so the
		// next call with a non-null context retries the full build.
		if (instance == null || instance.getDeviceId().equals("")) {
			if (context != null) {
				instance = new DeviceInfo();
				instance.setDeviceId(DeviceUtils.getDeviceId(context));
				instance.setPlatform("android");
				instance.setOsVersion(DeviceUtils.getOsRelease());
				instance.setDeviceModel(DeviceUtils.getDeviceModel());
				instance.setAppVersion(DeviceUtils.getVersionName(context));
				instance.setChannelId(ChannelProvider.getInstance(context)
						.getChannel());
			} else
				instance = new DeviceInfo();
		}

		return instance;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Appends nine values in this order: userId, deviceId, platform, osVersion, deviceModel,
	 * appVersion, channelId, dataType, flag. Consumers rely on each position, and the list passed
	 * in is modified and returned.
	 */
	public List<Object> fillList(List<Object> args) {
		args.add(this.getUserId());
		args.add(this.getDeviceId());
		args.add(this.getPlatform());
		args.add(this.getOsVersion());
		args.add(this.getDeviceModel());
		args.add(this.getAppVersion());
		args.add(this.getChannelId());
		args.add(this.getDataType());
		args.add(this.getFlag());

		return args;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setDeviceId(String deviceId) {
		// Null is stored as an empty string, which buildInstance treats as not yet built.
		this.deviceId = deviceId == null ? "" : deviceId;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public int getDataType() {
		return dataType;
	}

	public int getFlag() {
		return flag;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
