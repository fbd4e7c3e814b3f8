/*
 * Parcelable download progress, made of a state, byte counts and a task name, sent in an envelope
 * of type 2. DownloadNotification reads its state: 0 redraws progress, 3 shows an error and 4
 * marks completion.
 */
package com.vv51.mvbox.notification.module;

import android.os.Parcel;

public class ProgressPayload implements NotificationPayload {
    private int state;
    private long current;
    private long total;
    private String name;

    public ProgressPayload(){
        state = 0;
        current = 0;
        total = 0;
        name = "";
    }

    /**
     * Copies all four fields from the deprecated holder field by field.
     */
    public ProgressPayload(LegacyProgressInfo old){
        this.state = old.getState();
        this.current = old.getCurrent();
        this.total = old.getTotal();
        this.name = old.getName();
    }

    public static IPCNotificationInfomation wrapProgress(int state, ProgressPayload info){
        return new IPCNotificationInfomation(2, state, info);
    }

    public String getName() {
        return name;
    }

    /**
     * The read order (int state, long current, long total, string name) must match writeToParcel
     * exactly, or every later field is misread.
     */
    public void readFromParcel(Parcel in) {
        this.setState(in.readInt());
        this.setCurrent(in.readLong());
        this.setTotal(in.readLong());
        this.setName(in.readString());
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.getState());
        out.writeLong(this.getCurrent());
        out.writeLong(this.getTotal());
        // Parcel.writeString accepts null, and readString then returns null, so a null name
        // survives the round trip as null rather than as an empty string.
        out.writeString(this.getName());
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public void setCurrent(long current)
    {
        this.current = current;
    }

    public long getCurrent()
    {
        return this.current;
    }

    public void setTotal(long total)
    {
        this.total = total;
    }

    public long getTotal()
    {
        return this.total;
    }

    public int getState(){
        return this.state;
    }

}
