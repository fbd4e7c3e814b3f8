package com.vv51.mvbox.devicestate;

/**
 * 网络类型
 */
enum NetworkType {

    /**
     * 离线
     */
    eNone,

    /**
     * Wifi
     */
    eWifi,

    /**
     * 2G/3G, etc...
     */
    eNoWifi;
}
