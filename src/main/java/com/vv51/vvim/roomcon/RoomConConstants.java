/*
 * The values come from method calls, so they aren't compile-time constants and can't serve as
 * switch case labels.
 */
package com.vv51.vvim.roomcon;

/**
 * Constants of the room connection library. Their values live in native code and are read once,
 * when this interface is first used.
 */
public interface RoomConConstants {
    public final static int DEF_USER_STATE_REJECT_PUT_MIC = RoomConJNI.DEF_USER_STATE_REJECT_PUT_MIC_get();
    public final static int DEF_USER_VIP_STATE_REJECT_CHAT_VIDEO = RoomConJNI.DEF_USER_VIP_STATE_REJECT_CHAT_VIDEO_get();
}
