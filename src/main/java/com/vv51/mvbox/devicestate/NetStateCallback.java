package com.vv51.mvbox.devicestate;

/**
 * 网络状态相关回调
 */
public interface NetStateCallback {
    /**
     * 获取提示类型
     */
    public int getPromptType();

    /**
     * 操作结果回调
     * @param result
     */
    public void onResult(ListenerState result);
}
