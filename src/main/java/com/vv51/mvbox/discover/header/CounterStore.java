package com.vv51.mvbox.discover.header;

import android.content.Context;

/**
 * 计数存取
 */
interface CounterStore {
    /**
     * 获取当前计数
     */
    int getCount();

    /**
     * 尝试消耗指定计数
     * @return 若返回负数表示无法完成消耗，返回值的绝对值是本地计数与amount的差，
     * 即(count - amount)；若返回非负数，则为消耗amount后的新计数；
     */
    int consume(int amount);

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 设置存储key
     */
    void setPrefKey(String prefKey);

    /**
     * 使用最新计数替换本地计数
     */
    void setCount(int count);
}
