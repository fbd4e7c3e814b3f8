/*
 * Parcelable.Creator for IPCTaskInfo. createFromParcel forwards to createInfo, which reads a new
 * instance via the Parcel constructor, and newArray forwards to createArray, which allocates an
 * array of nulls of the given size.
 */
package com.vv51.mvbox.net.task;

import android.os.Parcel;
import android.os.Parcelable;

final class IPCTaskInfoCreator implements Parcelable.Creator<IPCTaskInfo> {

	public IPCTaskInfo createInfo(Parcel in) {
		return new IPCTaskInfo(in);
	}

	@Override
	public IPCTaskInfo createFromParcel(Parcel in) {
		return createInfo(in);
	}

	@Override
	public IPCTaskInfo[] newArray(int size) {
		return createArray(size);
	}

	public IPCTaskInfo[] createArray(int size) {
		return new IPCTaskInfo[size];
	}

}
