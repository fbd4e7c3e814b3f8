/*
 * Callback that hands a ready BaseFragmentActivity to its listener.
 */
package com.vv51.mvbox.selfview;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * 当前Activity的回调事件
 */
public interface ActivityCallback {
    void onActivityReady(BaseFragmentActivity activity);
}
