/*
 * Presenter-to-screen notifications: room info loaded, and data ready to show.
 */
package com.vv51.mvbox.vvshow.roomset;

public interface RoomSetCallback {
    void onRoomInfoLoaded(RoomInfo info);
    void onDataReady();
}
