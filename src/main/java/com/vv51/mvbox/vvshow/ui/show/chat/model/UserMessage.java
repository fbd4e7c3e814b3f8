/*
 * Chat message of type 5 describing a user: id, display name, status text, bio, level, rank, seat
 * and room indexes, credits, and several timestamps. Most fields have only setters; timestamp,
 * statusText, lastSeen and bio can be read back here. Strings start empty and numbers at zero, and
 * setters store values as given, so a null passed to a string setter replaces the empty default.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class UserMessage extends BaseChatMessage {
    private static int BUFFER_SIZE = 40;
    boolean online = false;
    int level = 0;
    int seatIndex = 0;
    long credits = 0;
    String bio = "";
    long timestamp = 0;
    long expireTime = 0;
    String displayName = "";
    String statusText = "";
    long lastSeen = 0;
    int roomIndex = 0;
    long joinTime = 0;
    short rank = 0;
    /**
     * A fixed 40-element array created for each instance; no method here reads, writes or replaces
     * it.
     */
    short[] samples = new short[BUFFER_SIZE];
    long heartbeat = 0;
    long userId = 0;


    public UserMessage() {
        super(5);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setUserId(long id) {
        this.userId = id;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public void setRank(short value) {
        this.rank = value;
    }

    public void setOnline(boolean on) {
        this.online = on;
    }

    public String getStatusText() {
        return this.statusText;
    }

    public void setTimestamp(long time) {
        this.timestamp = time;
    }

    public long getLastSeen() {
        return this.lastSeen;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setHeartbeat(long beat) {
        this.heartbeat = beat;
    }

    public void setSeatIndex(int index) {
        this.seatIndex = index;
    }

    public void setJoinTime(long time) {
        this.joinTime = time;
    }

    public void setStatusText(String text) {
        this.statusText = text;
    }

    public void setRoomIndex(int idx) {
        this.roomIndex = idx;
    }

    public void setLastSeen(long time) {
        this.lastSeen = time;
    }

    public void setBio(String text) {
        this.bio = text;
    }

    public void setCredits(long value) {
        this.credits = value;
    }

    public void setExpireTime(long time) {
        this.expireTime = time;
    }

    public String getBio() {
        return this.bio;
    }
}
