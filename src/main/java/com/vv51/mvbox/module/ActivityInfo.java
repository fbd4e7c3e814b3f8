/*
 * Holds one activity record read from a fastjson object. fromJson copies the AVID, activityId,
 * activityUrl and activityName keys into a new instance through the setters, and the getters
 * expose the id, URL and name.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class ActivityInfo {
    private int avid;
    private int activityId;
    private String activityUrl;
    private String activityName;
    
    /**
     * Returns null when metaInfo is null. Otherwise the getInteger results are unboxed into int
     * setters, so the AVID and activityId keys must both be present.
     */
    public static ActivityInfo fromJson(JSONObject metaInfo) {
        ActivityInfo activityInfo = null;
        
        if(metaInfo != null) {
            activityInfo = new ActivityInfo();
            activityInfo.setAvid(metaInfo.getInteger("AVID"));
            activityInfo.setActivityId(metaInfo.getInteger("activityId"));
            activityInfo.setActivityUrl(metaInfo.getString("activityUrl"));
            activityInfo.setActivityName(metaInfo.getString("activityName"));
        }
        
        return activityInfo;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setAvid(int avid) {
        this.avid = avid;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
    
    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }
}
