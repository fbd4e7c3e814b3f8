/*
 * Callback told when a room connection succeeds or fails with a code.
 */
package com.vv51.mvbox.vvshow.master.relay;

/**
 * 连接房间回调
 */
public interface RoomConnectCallback
{
    void onConnected();

    void onError(long errorCode);
}
