/*
 * Parcelable payload that carries a single boolean and is wrapped in an envelope of type 5.
 */
package com.vv51.mvbox.notification.module;

import android.os.Parcel;

public class BooleanPayload implements NotificationPayload {
    private boolean flag;

    public BooleanPayload(){
    }

    public BooleanPayload(boolean flag){
        this.setFlag(flag);
    }

    public static IPCNotificationInfomation wrapFlag(int state, boolean flag){
        BooleanPayload info = new BooleanPayload(flag);
        return new IPCNotificationInfomation(5, state, info);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The boolean is sent as int 1 or 0; readFromParcel treats only 1 as true, so any other
        // int reads back as false.
        out.writeInt(isFlag() ? 1 : 0);
    }

    @Override
    public void readFromParcel(Parcel in) {
        setFlag(in.readInt() == 1);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

}
