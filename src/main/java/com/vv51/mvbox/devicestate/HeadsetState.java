package com.vv51.mvbox.devicestate;

/**
 * 耳机状态
 */
public enum HeadsetState {

    /**
     * 插入
     */
    eInsert,

    /**
     * 拔出
     */
    ePullOut;
}
