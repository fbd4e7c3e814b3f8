/*
 * Service contract: getRoomConfig() reads the cached settings, and reGetRoomConfig() asks the
 * server for them again.
 */
package com.vv51.mvbox.vvshow.config;

import com.vv51.mvbox.service.ServiceComponent;

/**
 * The rooms' shared settings (default room icon and cover); null until the server has answered.
 */
public interface IVVRoomConfig extends ServiceComponent {
    RoomConfig getRoomConfig();

    void reGetRoomConfig();
}
