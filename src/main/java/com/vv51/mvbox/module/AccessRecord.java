/*
 * Holds one visitor entry built from a flat JSON object. fromJson copies the visitor's name,
 * photo, id, gender and both time strings, then hands the same object to the nested AuthInfo and
 * UserLevel so that their fields come from keys at the same level. Fields read with getString stay
 * null when the key is absent, and nothing is validated or converted.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class AccessRecord {

    private String nickName;
    private String photo;
    private String userId;
    private String gender;
    private String accessTime;
    private String accessTimeByFormat;

    /**
     * Created with the instance so that fromJson can fill them in place through the getters; no
     * setter replaces them, so they are never null.
     */
    private AuthInfo stats = new AuthInfo();
    private UserLevel level = new UserLevel();

    public static AccessRecord fromJson(JSONObject value) {
        AccessRecord accessRecord = new AccessRecord();
        // The photo comes from the key photo1, not photo.
        accessRecord.setPhoto(value.getString("photo1"));
        accessRecord.setGender(value.getString("gender"));
        accessRecord.setNickName(value.getString("nickName"));
        accessRecord.setUserId(value.getString("userID"));
        accessRecord.setAccessTime(value.getString("accessTime"));
        accessRecord.setAccessTimeByFormat(value.getString("accessTimeByFormat"));
        accessRecord.getStats().parseAuth(value);
        accessRecord.getLevel().parseFrom(value);
        return accessRecord;
    }

    public String getAccessTimeByFormat() {
        return accessTimeByFormat;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAccessTimeByFormat(String accessTimeByFormat) {
        this.accessTimeByFormat = accessTimeByFormat;
    }

    public String getUserId() {
        return userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGender() {
        return gender;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public AuthInfo getStats() {
        return stats;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public UserLevel getLevel() {
        return level;
    }
}
