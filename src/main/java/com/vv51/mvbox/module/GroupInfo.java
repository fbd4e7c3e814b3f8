/*
 * Copies a group entry from a fastjson object into fields via fromJson. Afterwards only the group
 * id, title and in-group value can be read.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class GroupInfo
{
    private int groupId;
    private String owner;
    private String title;
    private String createTime;
    private String updateTime;
    private int inGroup;

    /**
     * Needs a non-null object. Absent integer keys read as 0 through getIntValue, and absent
     * strings read as null. Keys are case-sensitive: "groupID", but lowercase "createtime",
     * "updatetime" and "ingroup".
     */
    public static GroupInfo fromJson(JSONObject json)
    {
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setGroupId(json.getIntValue("groupID"));
        groupInfo.setOwner(json.getString("owner"));
        groupInfo.setTitle(json.getString("title"));
        groupInfo.setCreateTime(json.getString("createtime"));
        groupInfo.setUpdateTime(json.getString("updatetime"));
        groupInfo.setInGroup(json.getIntValue("ingroup"));
        return groupInfo;
    }

    public int getGroupId()
    {
        return this.groupId;
    }

    public void setGroupId(int groupId)
    {
        this.groupId = groupId;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    public String getTitle() {
        return this.title;
    }

    public void setInGroup(int inGroup) {
        this.inGroup = inGroup;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public int getInGroup()
    {
        return this.inGroup;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime)
    {
        this.updateTime = updateTime;
    }
}
