/*
 * Event payload that HeadsetMonitor dispatches when the headset state changes. It carries the new
 * and previous HeadsetState, but only the new state has a getter.
 */
package com.vv51.mvbox.devicestate;

import com.vv51.mvbox.event.EventData;

public class HeadsetEvent extends EventData {

    /**
     * 上一个耳机状态
     */
    private HeadsetState previousState = HeadsetState.ePullOut;

    /**
     * 耳机状态
     */
    private HeadsetState state = HeadsetState.ePullOut;

    /**
     * 构造函数
     * @param newState
     * @param preState
     */
    public HeadsetEvent(HeadsetState newState, HeadsetState preState) {
        // The arguments come in the order new state, then previous state.
        previousState = preState;
        state = newState;
    }

    /**
     * 返回当前耳机状态;
     * @return
     */
    public HeadsetState getState() {
        return state;
    }
}
