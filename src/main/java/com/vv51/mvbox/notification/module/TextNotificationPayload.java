/*
 * Text notification payload sent in an envelope of type 1. Its type field has two meanings: either
 * bit flags built by setFlags, or -1, meaning title, subtitle and body are carried. Only type -1
 * writes and reads the three strings, so a flag-typed payload arrives with just its type, and its
 * text fields stay null on the receiving side.
 */
package com.vv51.mvbox.notification.module;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.vv51.mvbox.log.Logger;

public class TextNotificationPayload implements NotificationPayload {

    private Logger logger = new Logger(this.getClass().getName());

    private int type = 0;
    private String body;
    private String title;
    private String subtitle;
    private Bitmap image;

    public TextNotificationPayload(){
        image = null;
    }

    /**
     * Only the type flags are set here; title, subtitle and body stay null.
     */
    public TextNotificationPayload(boolean isSystemMsg, boolean hasTip, boolean hasMore){
        this.setFlags(isSystemMsg, hasTip, hasMore);
    }

    /**
     * Type -1 makes the three strings part of the parcel data.
     */
    public TextNotificationPayload(String content, String title, String tip){
        this.setType(-1);
        this.setBody(content);
        this.setTitle(title);
        this.setSubtitle(tip);
    }

    public static IPCNotificationInfomation wrapText(int state, TextNotificationPayload sInfo){
        return new IPCNotificationInfomation(1, state, sInfo);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void readFromParcel(Parcel in) {
        this.setType(in.readInt());
        // The read order is title, subtitle, body, matching writeToParcel rather than the
        // constructor's argument order.
        if(this.type == -1){
            this.setTitle(in.readString());
            this.setSubtitle(in.readString());
            this.setBody(in.readString());
        }
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.getType());
        if(this.type == -1){
            out.writeString(this.getTitle());
            out.writeString(this.getSubtitle());
            out.writeString(this.getBody());
        }
    }

    public void setTitle(String title) {
        // A null title is stored as an empty string; setSubtitle does the same, but setBody keeps
        // null.
        this.title = title == null ? "" : title;
    }

    /**
     * Combines system as 4, tip as 1 and more as 2. For example, setFlags(true, false, true) gives
     * 4 | 2 = 6. Any flag value differs from -1, so the text fields are not parceled.
     */
    public void setFlags(boolean isSystem, boolean hasTip, boolean hasMore){
        int flags = 0;
        if(isSystem){
            flags |= 4;
        }
        if(hasTip){
            flags |= 1;
        }
        if(hasMore){
            flags |= 2;
        }
        this.type = flags;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle == null ? "" : subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

}
