/*
 * Holds one chat session's id, start time, mode and level and the UserFlags record of its user;
 * mode has a setter but no getter. The UserFlags object is stored by reference, so changes made to
 * it after setFlags are visible through getFlags.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.session;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

public class SessionState {
    private long sessionId = 0;

    private long startTime = 0;
    private int mode = 0;
    private int level = 0;

    /**
     * Starts as null, and getFlags returns null until setFlags is called, so callers must check
     * before using it.
     */
    private UserFlags flags = null;

    public long getSessionId() {
        return this.sessionId;
    }

    public void setMode(int key) {
        this.mode = key;
    }

    public void setSessionId(long extra) {
        this.sessionId = extra;
    }

    public void setFlags(UserFlags obj) {
        this.flags = obj;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int offset) {
        this.level = offset;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long ts) {
        this.startTime = ts;
    }

    public UserFlags getFlags() {
        return this.flags;
    }
}
