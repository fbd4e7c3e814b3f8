/*
 * Nothing is cached in Java: every getter call asks the native library again.
 */
package com.vv51.vvim.roomcon;

/**
 * Module class of the room connection library: its global values, read from native code.
 */
public class RoomCon {
    public static int getROLE_ROOM_OP() {
        return RoomConJNI.ROLE_ROOM_OP_get();
    }

    public static int getROLE_TMP_OP() {
        return RoomConJNI.ROLE_TMP_OP_get();
    }

    public static int getROLE_USER() {
        return RoomConJNI.ROLE_USER_get();
    }
}
