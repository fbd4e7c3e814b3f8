/*
 * Callback that hands one String value to its implementer via onResult.
 */
package com.vv51.mvbox.selfview;

/**
 * 一个传递字符串参数的回调类
 */
public interface StringCallback {
    void onResult(String value);
}
