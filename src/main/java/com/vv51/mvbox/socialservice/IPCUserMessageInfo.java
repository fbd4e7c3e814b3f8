/*
 * Moves session data between processes as a Parcelable. writeToParcel writes sixteen values in a
 * fixed order, and readFromParcel reads them back in exactly that order. The package-private
 * parcel constructor only delegates to readFromParcel. The setters accept any value without
 * checks.
 */
package com.vv51.mvbox.socialservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user's session as the social and task services share it across processes: the
 * account and its xac token, the client identity that Tools sends with each request, the social
 * server and the message and dynamic URL templates.
 */
public class IPCUserMessageInfo implements Parcelable {
	/**
	 * The empty-string defaults keep the getters non-null only until a setter stores null or a
	 * parcel carries null back in.
	 */
	private String userId = "";
	private int status = 0;
	private String serverAddress = "";
	/**
	 * The port stays 0 until it is set; nothing checks its range.
	 */
	private int serverPort = 0;
	private String socialUrl = "";
	private String xac = "";
	private String xcid = "";
	private String version = "";
	private String appName = "";
	private String userAgent = "";
	private String authenCode = "";
	/**
	 * The time fields are sent with writeLong, so all 64 bits cross the process boundary intact.
	 * This class does not define their unit.
	 */
	private long expirationTime = 0L;
	private long loginTime = 0L;
	private String messageUrl = "";
	private String dynamicUrl = "";
	private String autoLoginUrl = "";

	/**
	 * Android unmarshalling finds this creator through the static field named CREATOR, so the name
	 * must stay exactly as it is.
	 */
	public static final Parcelable.Creator<IPCUserMessageInfo> CREATOR = new IPCUserMessageInfoCreator();

	public IPCUserMessageInfo() {
	}

	/**
	 * Fills a new object from a parcel that is already positioned at this object's first field.
	 */
	IPCUserMessageInfo(Parcel in) {
		readFromParcel(in);
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final String getServerAddress() {
		return serverAddress;
	}

	public final void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public final int getServerPort() {
		return serverPort;
	}

	public final void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	public final String getSocialUrl() {
		return socialUrl;
	}

	public final void setSocialUrl(String socialUrl) {
		this.socialUrl = socialUrl;
	}

	public final String getXac() {
		return xac;
	}

	public final void setXac(String xac) {
		this.xac = xac;
	}

	public final String getXcid() {
		return xcid;
	}

	public final void setXcid(String xcid) {
		this.xcid = xcid;
	}

	public final String getVersion() {
		return version;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	public final String getAppName() {
		return appName;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final String getUserAgent() {
		return userAgent;
	}

	public final void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public final String getAuthenCode() {
		return authenCode;
	}

	public final void setAuthenCode(String authenCode) {
		this.authenCode = authenCode;
	}

	public final long getExpirationTime() {
		return expirationTime;
	}

	public final void setExpirationTime(long expirationTime) {
		this.expirationTime = expirationTime;
	}

	public final long getLoginTime() {
		return loginTime;
	}

	public final void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public final String getMessageUrl() {
		return messageUrl;
	}

	public final void setMessageUrl(String messageUrl) {
		this.messageUrl = messageUrl;
	}

	public final String getDynamicUrl() {
		return dynamicUrl;
	}

	public final void setDynamicUrl(String dynamicUrl) {
		this.dynamicUrl = dynamicUrl;
	}

	public final String getAutoLoginUrl() {
		return autoLoginUrl;
	}

	public final void setAutoLoginUrl(String autoLoginUrl) {
		this.autoLoginUrl = autoLoginUrl;
	}

	@Override
	public int describeContents() {
		// Zero states that the written data holds no file descriptors.
		return 0;
	}

	/**
	 * Field order is the wire format, the same in readFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The flags argument is ignored. Any new field must go in at the same position here and in
		// readFromParcel: for example, an int inserted after xac on one side only would shift xcid
		// and every later value.
		out.writeString(userId);
		out.writeInt(status);
		out.writeString(serverAddress);
		out.writeInt(serverPort);
		out.writeString(socialUrl);
		out.writeString(xac);
		out.writeString(xcid);
		out.writeString(version);
		out.writeString(appName);
		out.writeString(userAgent);
		out.writeString(authenCode);
		out.writeLong(expirationTime);
		out.writeLong(loginTime);
		out.writeString(messageUrl);
		out.writeString(dynamicUrl);
		out.writeString(autoLoginUrl);
	}

	/**
	 * Public so that an existing object can be refilled. It assumes the parcel is positioned at
	 * userId, for example just after the 1 presence flag that
	 * IPCMessageNotificationProxy.sendMessage writes.
	 */
	public void readFromParcel(Parcel in) {
		// A string written as null reads back as null, which replaces the empty-string default.
		userId = in.readString();
		status = in.readInt();
		serverAddress = in.readString();
		serverPort = in.readInt();
		socialUrl = in.readString();
		xac = in.readString();
		xcid = in.readString();
		version = in.readString();
		appName = in.readString();
		userAgent = in.readString();
		authenCode = in.readString();
		expirationTime = in.readLong();
		loginTime = in.readLong();
		messageUrl = in.readString();
		dynamicUrl = in.readString();
		autoLoginUrl = in.readString();
	}
}
