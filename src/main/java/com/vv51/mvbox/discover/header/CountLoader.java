package com.vv51.mvbox.discover.header;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactoryAware;

/**
 * 计数加载
 */
interface CountLoader extends ServiceFactoryAware {
    /**
     * 停止加载
     */
    void stop();

    /**
     * 初始化
     */
    void init(Context context, CounterStore counter);

    /**
     * 启用或停用计数加载
     */
    void setEnabled(boolean enabled);

    /**
     * 请求同步
     */
    void request();
}
