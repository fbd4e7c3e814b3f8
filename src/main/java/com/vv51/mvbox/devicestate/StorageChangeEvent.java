/*
 * Event payload dispatched by StorageMonitor when the external storage mount flag flips. It holds
 * the new mounted value.
 */
package com.vv51.mvbox.devicestate;

import com.vv51.mvbox.event.EventData;

/**
 * 存储卡状态改变
 */
public class StorageChangeEvent extends EventData {

    /**
     * 是否被挂载
     */
    private boolean mounted = false;

    /**
     * 构造函数
     * @param mounted
     */
    public StorageChangeEvent(boolean mounted) {
        this.mounted = mounted;
    }

    /**
     * 获取当前存储卡是否可用
     * @return
     */
    public boolean getMounted() {
        return mounted;
    }
}
