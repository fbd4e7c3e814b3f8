/*
 * Binder that gives bound clients the RoomService passed to its constructor.
 */
package com.vv51.mvbox.vvshow.services;

import android.os.Binder;

public class RoomServiceBinder extends Binder {

    final RoomService roomService;

    public RoomServiceBinder(RoomService roomservice){
        roomService = roomservice;
    }

    public RoomService getService() {
        return roomService;
    }

}
