/*
 * Payload that carries an UpdateState in an envelope of type 4. It parcels retry count, downloaded
 * bytes, status and step as ints, progress as a float, then directory and file name as strings.
 */
package com.vv51.mvbox.notification.module;

import android.os.Parcel;

import com.vv51.mvbox.update.UpdateState;

public class TrackPayload implements NotificationPayload {

    private UpdateState track;

    /**
     * Leaves track null; writeToParcel then throws NullPointerException unless setTrack is called
     * first.
     */
    public TrackPayload(){
    }

    public TrackPayload(UpdateState track){
        this.setTrack(track);
    }

    public static IPCNotificationInfomation wrapTrack(int state, TrackPayload info){
        return new IPCNotificationInfomation(4, state, info);
    }

    public UpdateState getTrack() {
        return track;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // A new UpdateState is filled on each read, in exactly the order writeToParcel writes the
        // fields; downloaded bytes travel as an int.
        track = new UpdateState();
        track.setRetryCount(in.readInt());
        track.setDownloadedBytes(in.readInt());
        track.setStatus(in.readInt());
        track.setStep(in.readInt());
        track.setProgress(in.readFloat());
        track.setDir(in.readString());
        track.setFileName(in.readString());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(track.getRetryCount());
        out.writeInt(track.getDownloadedBytes());
        out.writeInt(track.getStatus());
        out.writeInt(track.getStep());
        out.writeFloat(track.getProgress());
        out.writeString(track.getDir());
        out.writeString(track.getFileName());
    }

    public void setTrack(UpdateState track) {
        this.track = track;
    }
}
