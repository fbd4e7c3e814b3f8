/*
 * Thread that keeps calling the room client's Run() and ends as soon as a call returns false.
 */
package com.vv51.mvbox.vvshow.services;

class RoomPollThread extends Thread {
    final RoomService roomService;

    RoomPollThread(RoomService roomservice){
        super();
        roomService = roomservice;
    }

    @Override
    public void run() {
        do {
            if(!roomService.roomClient.Run()){
                break;
            }
        } while(true);
    }
}
