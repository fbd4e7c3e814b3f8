package com.vv51.mvbox.discover.header;

/**
 * 计数状态监听器
 */
public interface CountStatusListener {
    /**
     * 状态变更通知
     */
    public void onStatusChanged(CountStatus status);
}
