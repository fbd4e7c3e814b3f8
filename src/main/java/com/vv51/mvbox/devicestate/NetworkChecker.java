package com.vv51.mvbox.devicestate;

import com.vv51.mvbox.service.ServiceComponent;

/**
 * Service-facing view of device state. checkNetwork answers through its callback, possibly later
 * after a dialog, instead of returning a value.
 */
public interface NetworkChecker extends ServiceComponent {

    /**
     * 检验当前网络状态
     * @param callback
     */
    public void checkNetwork(NetStateCallback callback);

    /**
     * 弹窗提示流量操作
     * @param authorized 是否可以操作流量
     */
    public void promptDataSwitch(boolean authorized, int slot);

    /**
     * 判断当前网络是否可用
     * @return 当前网络状态
     */
    public boolean isConnected();

    /**
     * 检查存储空间是否满足要求
     * @param size 要求的可用空间
     * @return 当前可用空间是否满足要求
     */
    public boolean hasEnoughSpace(long size);

    /**
     * 判断当前网络状态是否是Wifi
     */
    public boolean isWifi();

    /**
     * 判断当前网络状态是否是数据流量
     */
    public boolean isMobileNetwork();

    /**
     * 判断当前存储是否可用
     */
    public boolean isStorageMounted();

    /**
     * 耳机是否接入
     * @return
     */
    public boolean isHeadsetInserted();
}
