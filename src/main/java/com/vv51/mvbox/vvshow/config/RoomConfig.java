/*
 * Holds two strings copied from a parsed JSON answer when it is built. The constructor is
 * package-private, so only this package can create one.
 */
package com.vv51.mvbox.vvshow.config;

import com.alibaba.fastjson.JSONObject;

/**
 * One answer of the room-config request.
 */
public class RoomConfig {
    private final String defaultRoomIcon;
    private final String defaultCoverUrl;

    RoomConfig(JSONObject job) {
        // fastjson's getString gives null for a missing key, so either getter may return null.
        defaultRoomIcon = job.getString("defaultRoomIcon");
        defaultCoverUrl = job.getString("defaultCoverUrl");
    }

    public String getDefaultRoomIcon() {
        return defaultRoomIcon;
    }

    public String getDefaultCoverUrl() {
        return defaultCoverUrl;
    }
}
