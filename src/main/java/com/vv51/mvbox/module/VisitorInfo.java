/*
 * Holds one visit record parsed from a fastjson object by fromJson: visitor id, visiting user,
 * work id, times, status and source. Author credentials are parsed from the same object into a
 * fresh AuthInfo. Only the user id and photo1 have getters; the other fields are written through
 * setters.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class VisitorInfo {
    private String visitorId;
    private String userId;
    private String nickName;
    private String gender;
    private String photo1;
    private int source;
    private String avid;
    private int status;
    private String createTime;
    private String updateTime;
    private AuthInfo authorInfo;
    
    /**
     * jsonObject must be non-null. source and status come from getInteger and are unboxed into int
     * setters, so both keys must be present with numbers. Missing string keys leave the matching
     * fields null.
     */
    public static VisitorInfo fromJson(JSONObject jsonObject) {
        VisitorInfo item = new VisitorInfo();
        item.setAvid(jsonObject.getString("AVID"));
        item.setVisitorId(jsonObject.getString("visitorID"));
        item.setUserId(jsonObject.getString("userID"));
        item.setPhoto1(jsonObject.getString("photo1"));
        item.setGender(jsonObject.getString("gender"));
        item.setNickName(jsonObject.getString("nickName"));
        item.setSource(jsonObject.getInteger("source"));
        item.setStatus(jsonObject.getInteger("status"));
        item.setCreateTime(jsonObject.getString("createTime"));
        item.setUpdateTime(jsonObject.getString("updateTime"));
        
        // Each parsed visitor gets its own AuthInfo, filled by parseAuth from the same JSON object
        // as the other fields.
        AuthInfo authorInfo = new AuthInfo();
        authorInfo.parseAuth(jsonObject);
        
        item.setAuthorInfo(authorInfo);
        
        return item;
    }

    public String getUserId() {
        return userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAuthorInfo(AuthInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setAvid(String avid) {
        this.avid = avid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }
}
