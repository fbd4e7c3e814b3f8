/*
 * Supplies the Parcelable factory for IPCUserMessageStateInfo: createFromParcel returns a new
 * object holding the class's initial field values, and newArray makes typed arrays.
 */
package com.vv51.mvbox.socialservice;

import android.os.Parcel;
import android.os.Parcelable;

final class IPCUserMessageStateInfoCreator
		implements
		Parcelable.Creator<IPCUserMessageStateInfo> {
	public IPCUserMessageStateInfo createInfo(Parcel source) {
        return new IPCUserMessageStateInfo();
    }
    public IPCUserMessageStateInfo[] newInfoArray(int size) {
        return new IPCUserMessageStateInfo[size];
    }
	@Override
	public IPCUserMessageStateInfo createFromParcel(Parcel source) {
		return createInfo(source);
	}
	@Override
	public IPCUserMessageStateInfo[] newArray(int size) {
		return newInfoArray(size);
	}
}
