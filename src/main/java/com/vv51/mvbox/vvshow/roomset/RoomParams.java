/*
 * Static helpers that build the create, update and query room URLs by passing an ordered parameter
 * list to ConfigSource; they keep no state.
 */
package com.vv51.mvbox.vvshow.roomset;

import com.vv51.mvbox.config.ConfigSource;

import java.util.List;

/**
 * The room requests' URLs, filled from their templates in the server config. The parameters go
 * in the order the templates name them; a null value is left out of the request.
 */
final class RoomParams {

    /**
     * Private, so the class is reached only through its static methods.
     */
    private RoomParams() {
    }

    /** userId, name, password, notice, cover, accessPriv, micPriv, visitorPriv, needPassword. */
    static String createRoomParams(ConfigSource config, List<Object> params) {
        // The list must follow the order in the doc comment above, because a value in the wrong
        // slot fills the wrong template field.
        return config.getCreateRoomUrl(params);
    }

    /** userId, roomId, name, password, notice, cover, accessPriv, visitorPriv, needPassword. */
    static String updateRoomParams(ConfigSource config, List<Object> params) {
        return config.getUpdateRoomUrl(params);
    }

    /** userId, roomId. */
    static String roomQueryParams(ConfigSource config, List<Object> params) {
        return config.getRoomQueryUrl(params);
    }
}
