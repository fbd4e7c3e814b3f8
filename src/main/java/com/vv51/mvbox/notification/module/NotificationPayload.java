/*
 * Contract each payload implements, so the envelope can write and read its fields after the type
 * and state ints.
 */
package com.vv51.mvbox.notification.module;

import android.os.Parcel;

public interface NotificationPayload {
    public void writeToParcel(Parcel out, int flags);
    public void readFromParcel(Parcel in);
}
