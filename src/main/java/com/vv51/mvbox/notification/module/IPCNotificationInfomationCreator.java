/*
 * Parcelable creator for the envelope: createFromParcel and newArray delegate to helpers that call
 * the Parcel constructor or allocate a sized array.
 */
package com.vv51.mvbox.notification.module;

import android.os.Parcel;
import android.os.Parcelable;

final class IPCNotificationInfomationCreator implements Parcelable.Creator<IPCNotificationInfomation> {
    public IPCNotificationInfomation createInfomation(Parcel source) {
        return new IPCNotificationInfomation(source);
    }

    public IPCNotificationInfomation[] createArray(int size) {
        return new IPCNotificationInfomation[size];
    }

    @Override
    public IPCNotificationInfomation createFromParcel(Parcel source) {
        return createInfomation(source);
    }

    @Override
    public IPCNotificationInfomation[] newArray(int size) {
        return createArray(size);
    }
}
