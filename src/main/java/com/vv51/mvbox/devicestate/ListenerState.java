/*
 * Result given to NetStateCallback.onResult: eCancle refuses network use, eTure allows it.
 */
package com.vv51.mvbox.devicestate;

/**
 * 网络取消支持回调
 */
public enum ListenerState {

    eCancle,

    eTure;
}
