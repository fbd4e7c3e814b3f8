package com.vv51.mvbox.util;

/**
 * 缓存清理后通知接口
 */
public interface CacheClearListener
{
    /**
     * 
     * 收到清理后通知处理
     */
    void onClearFinished(boolean flag);
}
