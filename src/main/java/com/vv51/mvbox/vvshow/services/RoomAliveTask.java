/*
 * Sends one hall alive packet carrying the service's hall id, then asks the service's handler to
 * run the service's aliveTask again 20 seconds later.
 */
package com.vv51.mvbox.vvshow.services;

import com.vv51.vvim.roomcon.STRU_HALL_RMS_ALIVE_ID;

/**
 * 定时报活一次
 */
class RoomAliveTask implements Runnable {
    final RoomService roomService;

    RoomAliveTask(RoomService roomservice){
        roomService = roomservice;
    }

    @Override
    public void run() {
        // Returning here also skips the repost, so no further report is scheduled from this run.
        if(roomService.roomClient == null){
            return;
        }
        STRU_HALL_RMS_ALIVE_ID strualiveid = new STRU_HALL_RMS_ALIVE_ID();
        strualiveid.setMlHallID(roomService.hallId);
        roomService.roomClient.SEND_STRU_HALL_RMS_ALIVE_ID(strualiveid);
        roomService.handler.postDelayed(roomService.aliveTask,20000L);
    }
}
