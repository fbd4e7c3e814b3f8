/*
 * Payload that carries a TaskInfo in an envelope of type 3, parceling its type int and then its
 * title, tip, url and path strings.
 */
package com.vv51.mvbox.notification.module;

import android.os.Parcel;

public class TaskInfoPayload implements NotificationPayload {

    private TaskInfo info;

    /**
     * Leaves info null, so writeToParcel on an instance made this way throws NullPointerException
     * until an info is supplied.
     */
    public TaskInfoPayload(){
    }

    public TaskInfoPayload(TaskInfo info){
        this.info = info;
    }

    public static IPCNotificationInfomation wrapTaskInfo(int state, TaskInfoPayload info){
        return new IPCNotificationInfomation(3, state, info);
    }

    public TaskInfo getInfo() {
        return info;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // A fresh TaskInfo is built on every read, and fields are read in the order writeToParcel
        // writes them.
        info = new TaskInfo();
        info.setType(in.readInt());
        info.setTitle(in.readString());
        info.setTip(in.readString());
        info.setUrl(in.readString());
        info.setPath(in.readString());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(info.getType());
        out.writeString(info.getTitle());
        out.writeString(info.getTip());
        out.writeString(info.getUrl());
        out.writeString(info.getPath());
    }

}
