/*
 * Plain record of one group, built by fromJson, which copies six keys from a server JSON object
 * into the matching fields through the setters.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

/**
 * Note the all-lowercase keys "createtime" and "updatetime", and "groupID".
 */
public class CareGroupInfo {
    private int groupId;
    private String owner;
    private String title;
    private String createTime;
    private String updateTime;
    /**
     * Set from the "count" key; an absent key gives 0.
     */
    private int count;

    /**
     * Never returns null. A null json throws NullPointerException at the first read, and missing
     * string keys leave owner, title, createTime or updateTime null.
     */
    public static CareGroupInfo fromJson(JSONObject json) {
        CareGroupInfo groupInfo = new CareGroupInfo();

        // getIntValue defaults missing numbers to 0 instead of throwing.
        groupInfo.setGroupId(json.getIntValue("groupID"));
        groupInfo.setOwner(json.getString("owner"));
        groupInfo.setTitle(json.getString("title"));
        groupInfo.setCreateTime(json.getString("createtime"));
        groupInfo.setUpdateTime(json.getString("updatetime"));
        groupInfo.setCount(json.getIntValue("count"));

        return groupInfo;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getCount() {
        return count;
    }
}
