/*
 * Rebuilds IPCUserMessageInfo objects from a parcel for binder transfer by calling the object's
 * parcel constructor, and makes typed arrays for Parcelable array reads.
 */
package com.vv51.mvbox.socialservice;

import android.os.Parcel;
import android.os.Parcelable;

final class IPCUserMessageInfoCreator 
		implements 
		Parcelable.Creator<IPCUserMessageInfo> {
	public IPCUserMessageInfo createInfo(Parcel source) {
        return new IPCUserMessageInfo(source);
    }
    public IPCUserMessageInfo[] newInfoArray(int size) {
        return new IPCUserMessageInfo[size];
    }
	@Override
	public IPCUserMessageInfo createFromParcel(Parcel source) {
		return createInfo(source);
	}
	@Override
	public IPCUserMessageInfo[] newArray(int size) {
		return newInfoArray(size);
	}
}
