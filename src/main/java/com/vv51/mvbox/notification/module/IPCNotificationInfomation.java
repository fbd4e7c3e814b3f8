/*
 * Parcelable envelope that sends a notification across processes as a type, a state and a payload.
 * The parcel layout is type int, then state int, then the payload's own fields. On the receiving
 * side, the type read first is passed to NotificationCenter.createInfo to get an empty payload of
 * the matching class, and that payload then reads the remaining fields.
 */
package com.vv51.mvbox.notification.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.notification.NotificationCenter;

public class IPCNotificationInfomation implements Parcelable {

    private int state;
    private int type;
    private NotificationPayload payload;

    public static final Parcelable.Creator<IPCNotificationInfomation> CREATOR = new IPCNotificationInfomationCreator();

    public IPCNotificationInfomation(int type, int state, NotificationPayload payload){
        this.type = type;
        this.state = state;
        this.payload = payload;
    }

    public int getState() {
        return state;
    }

    public NotificationPayload getPayload() {
        return payload;
    }

    /**
     * The payload is nulled before reading, so if creating the payload throws, the envelope ends
     * up with a null payload.
     */
    public IPCNotificationInfomation(Parcel parcel) {
        payload = null;
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeInt(state);
        // A null payload throws NullPointerException here. The payload's fields must follow type
        // and state in the same order that readFromParcel consumes them.
        payload.writeToParcel(out, flags);
    }

    public int getType() {
        return type;
    }

    public void readFromParcel(Parcel in) {
        type = in.readInt();
        state = in.readInt();
        // Exceptions are only printed. A failure in createInfo leaves payload null, while a
        // failure in the payload's own readFromParcel leaves a partly filled payload.
        try{
            payload = NotificationCenter.getInstance().createInfo(type);
            payload.readFromParcel(in);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
