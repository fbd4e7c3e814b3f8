/*
 * Builds a song entry straight from one discover JSON object by handing that object to parseSong.
 */
package com.vv51.mvbox.discover;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SongInfo;

/**
 * A work on a style 5 discover page, shown by the works list adapter.
 */
public class AvDiscoverItem extends SongInfo {

    public AvDiscoverItem(JSONObject json) {
        parseSong(json);
    }
}
