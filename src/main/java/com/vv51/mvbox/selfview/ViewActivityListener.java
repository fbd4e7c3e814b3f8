/*
 * Receives a clicked view together with the activity that hosts it.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * 注册View的监听事件
 */
public interface ViewActivityListener {
    void onViewClick(View view, BaseFragmentActivity activity);
}
