/*
 * Mutable holder for one room's settings. It is passed between the settings screen, the presenters
 * and the upload callback, which writes the icon URL into it in place. The flags needPassword,
 * accessPriv, micPriv and visitorPriv are plain ints. The settings screen writes needPassword as 1
 * or 0, and writes visitorPriv as 0 while the visitor row is hidden.
 */
package com.vv51.mvbox.vvshow.roomset;

import com.alibaba.fastjson.JSONObject;

public class RoomInfo {

    private int roomId;
    private int accessPriv;
    private int needPassword;
    private String roomPwd;
    private String broadcastInfo;
    private String roomIcon;
    private String roomName;
    private int micPriv;
    /**
     * Filled from the "userID" key in fillFromJson, and also written directly by the settings
     * screen.
     */
    private int userId;
    private int roomPro;
    private int visitorPriv;
    public int getAccessPriv() {
        return accessPriv;
    }

    public void setAccessPriv(int accessPriv) {
        this.accessPriv = accessPriv;
    }

    /**
     * Copies every field from a server room object; a null object leaves all fields untouched.
     * Several keys differ from the field names (isNeedPassword, userID, roomID, broadCastInfo), so
     * a renamed server key must be matched here. A missing numeric key reads as 0 through
     * getIntValue and a missing string reads as null, so getters such as getRoomName can return
     * null after this call.
     */
    public void fillFromJson(JSONObject roomBody) {
        if (roomBody != null) {
            this.setVisitorPriv(roomBody.getIntValue("visitorPriv"));
            this.setRoomIcon(roomBody.getString("roomIcon"));
            this.setMicPriv(roomBody.getIntValue("micPriv"));
            this.setNeedPassword(roomBody.getIntValue("isNeedPassword"));
            this.setRoomPro(roomBody.getIntValue("roomPro"));
            this.setRoomPwd(roomBody.getString("roomPwd"));
            this.setUserId(roomBody.getIntValue("userID"));
            this.setRoomId(roomBody.getIntValue("roomID"));
            this.setRoomName(roomBody.getString("roomName"));
            this.setAccessPriv(roomBody.getIntValue("accessPriv"));
            this.setBroadcastInfo(roomBody.getString("broadCastInfo"));
        }
    }
    public void setBroadcastInfo(String broadcastInfo) {
        this.broadcastInfo = broadcastInfo;
    }
    public int getNeedPassword() {
        return this.needPassword;
    }

    public void setNeedPassword(int needPassword) {
        this.needPassword = needPassword;
    }
    public void setRoomIcon(String roomIcon) {
        this.roomIcon = roomIcon;
    }

    
    public int getMicPriv() {
        return this.micPriv;
    }

    public void setMicPriv(int micPriv) {
        this.micPriv = micPriv;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
    
    public String getBroadcastInfo() {
        return this.broadcastInfo;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
    
    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }
    
    

    public String getRoomIcon() {
        return this.roomIcon;
    }

    public void setRoomPro(int roomPro) {
        this.roomPro = roomPro;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public void setUserId(int userId) {
        this.userId = userId; 
    }

    public String getRoomPwd() {
        return this.roomPwd;
    }
    
    public void setVisitorPriv(int visitorPriv) {
        this.visitorPriv = visitorPriv;
    }
    
    public int getUserId() {
        return this.userId;
    }

    public int getVisitorPriv() {
        return this.visitorPriv;
    }
}
