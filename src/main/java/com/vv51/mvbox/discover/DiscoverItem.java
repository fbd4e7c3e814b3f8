/*
 * Adds a list entry's type, texts and event times to the tile fields, and keeps the whole JSON
 * object it was read from.
 */
package com.vv51.mvbox.discover;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ShowInfo;

/**
 * One entry of a discover list page. Type 2 is a work (title is the song, name the singer); other
 * types are tiles that open like a header tile, and events carry start and end times in ms.
 */
public class DiscoverItem extends DiscoverInfo {
    private int type;
    private String title = "";
    private String content = "";
    private long activityStartTime;
    private long activityEndTime;
    private JSONObject json;

    @Override
    public void loadFromJson(JSONObject json) {
        super.loadFromJson(json);
        // The object is kept so toShowInfo can reparse it as a work later; toShowInfo therefore
        // needs loadFromJson to have run first.
        this.json = json;
        type = json.getIntValue("type");
        title = json.getString("title");
        content = json.getString("content");
        // getLongValue reads a missing time as 0, just as getIntValue does for a missing type.
        activityStartTime = json.getLongValue("activityStartTime");
        activityEndTime = json.getLongValue("activityEndTime");
    }

    /**
     * The work of a type 2 entry, read from the same JSON as a feed entry.
     */
    public ShowInfo toShowInfo() {
        ShowInfo info = new ShowInfo();
        // Each call builds a fresh ShowInfo from the stored object.
        info.fillFromJson(json);
        return info;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getActivityStartTime() {
        return activityStartTime;
    }

    public long getActivityEndTime() {
        return activityEndTime;
    }
}
