/*
 * Event payload for a change in one slot's NetState. It carries the previous state, the new state
 * and the slot number, which is 1 to 3 in NetworkMonitor's change loop or a caller's slot in
 * promptDataSwitch.
 */
package com.vv51.mvbox.devicestate;

import com.vv51.mvbox.event.EventData;

public class NetStateEvent extends EventData {

    /**
     * 上一个网络状态
     */
    private NetState previousState = NetState.eDisable;

    /**
     * 当前网络状态
     */
    private NetState currentState = NetState.eDisable;

    /**
     * 检测的网络类型
     */
    private int slot = 3;

    /**
     * 构造函数
     * @param newState
     * @param preState
     */
    public NetStateEvent(NetState newState, NetState preState, int _slot) {
        // The arguments come in the order new state, then previous state. The field defaults above
        // are always overwritten, since this is the only constructor.
        previousState = preState;
        currentState = newState;
        slot = _slot;
    }

    /**
     * 上一个网络状态
     */
    public NetState getPreviousState() {
        return previousState;
    }

    /**
     * 返回当前网络状态;
     * @return
     */
    public NetState getCurrentState() {
        return currentState;
    }

    /**
     * 检测的网络类型
     */
    public int getSlot() {
        return slot;
    }
}
