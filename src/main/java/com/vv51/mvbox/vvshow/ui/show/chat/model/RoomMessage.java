/*
 * Chat message of type 103 describing a room: id, viewer count, name, icon and notice, each with a
 * getter and setter. The three strings start as null and the two counts as 0, and values are
 * stored as given without validation.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class RoomMessage extends BaseChatMessage {
    private String roomNotice;
    private String roomIcon;
    private String roomName;
    long viewerCount = 0;
    long roomId = 0;

    public RoomMessage() {
        super(103);
    }

    public long getRoomId() {
        return this.roomId;
    }

    public void setRoomName(String name) {
        this.roomName = name;
    }

    public void setRoomId(long id) {
        this.roomId = id;
    }

    public long getViewerCount() {
        return this.viewerCount;
    }

    public void setViewerCount(long count) {
        this.viewerCount = count;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public void setRoomIcon(String icon) {
        this.roomIcon = icon;
    }

    public void setRoomNotice(String notice) {
        this.roomNotice = notice;
    }

    public String getRoomIcon() {
        return this.roomIcon;
    }

    public String getRoomNotice() {
        return this.roomNotice;
    }
}
