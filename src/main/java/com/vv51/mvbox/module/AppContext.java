/*
 * Mutable holder of app, device, network and login details, each read and written through a plain
 * getter and setter pair with no checks.
 */
package com.vv51.mvbox.module;

/**
 * 客户端app的上下文信息
 */
public class AppContext {
    /**
     * String fields start as empty strings, so a fresh instance returns "" rather than null until
     * a setter replaces the value.
     */
    private String appName = "";
    private String appVer = "";
    private String platform = "";
    private String osVer = "";
    private String deviceModel = "";
    /**
     * Login and network states are ints starting at 0, not booleans; nothing here limits which
     * values they may take.
     */
    private int isLogined = 0;
    private int hasNetWork = 0;
    private int networkType = 0;
    private String resolution = "";
    /**
     * userInfo alone starts as null, so callers must check it before use until setUserInfo has
     * been called.
     */
    private UserInfo4Fe userInfo = null;
    private String channelId = "";

    public String getAppName() {
        return appName;
    }

    public String getAppVer() {
        return appVer;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getIsLogined() {
        return isLogined;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getOsVer() {
        return osVer;
    }

    public String getPlatform() {
        return platform;
    }

    public String getResolution() {
        return resolution;
    }

    public UserInfo4Fe getUserInfo() {
        return userInfo;
    }

    /**
     * Despite the is-prefix, this returns the int hasNetWork field and pairs with setHasNetWork.
     */
    public int isHasNetWork() {
        return hasNetWork;
    }

    /**
     * Setters store what they are given, null included, with no trimming or validation.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setHasNetWork(int hasNetWork) {
        this.hasNetWork = hasNetWork;
    }

    public void setIsLogined(int isLogined) {
        this.isLogined = isLogined;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setUserInfo(UserInfo4Fe userInfo) {
        this.userInfo = userInfo;
    }
}
