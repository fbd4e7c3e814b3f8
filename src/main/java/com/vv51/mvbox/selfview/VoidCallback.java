/*
 * Callback with a single trigger that takes no arguments and returns nothing.
 */
package com.vv51.mvbox.selfview;

/**
 * 空回调事件
 */
public interface VoidCallback
{
    void onTrigger();
}
