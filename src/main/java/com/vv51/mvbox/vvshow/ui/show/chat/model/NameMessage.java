/*
 * Chat message of type 101 with a settable timestamp and signature and a readable nickname. The
 * signature and nickname start as null and the timestamp as zero.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class NameMessage extends BaseChatMessage {
    long timestamp = 0;
    private String signature;
    private String nickname;

    public NameMessage() {
        super(101);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long time) {
        this.timestamp = time;
    }

    public void setSignature(String sig) {
        this.signature = sig;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getSignature() {
        return this.signature;
    }
}
