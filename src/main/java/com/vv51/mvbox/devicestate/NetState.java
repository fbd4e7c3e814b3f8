/*
 * Per-slot data state derived from the network type: unusable, usable, or needs user confirmation.
 */
package com.vv51.mvbox.devicestate;

public enum NetState {

    /**
     * 网络不可用
     */
    eDisable,

    /**
     * 网络可用
     */
    eEnable,

    /**
     * 需要提示用户确认
     */
    ePrompt;
}
