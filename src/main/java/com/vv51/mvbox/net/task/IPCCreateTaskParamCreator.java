/*
 * Parcelable.Creator for IPCCreateTaskParam. createFromParcel and newArray forward to createParam
 * and createArray, which build an instance through the Parcel constructor or allocate an array of
 * the given size filled with nulls.
 */
package com.vv51.mvbox.net.task;

import android.os.Parcel;
import android.os.Parcelable;

final class IPCCreateTaskParamCreator implements Parcelable.Creator<IPCCreateTaskParam> {

	public IPCCreateTaskParam createParam(Parcel in) {
		return new IPCCreateTaskParam(in);
	}

	@Override
	public IPCCreateTaskParam createFromParcel(Parcel in) {
		return createParam(in);
	}

	@Override
	public IPCCreateTaskParam[] newArray(int size) {
		return createArray(size);
	}

	public IPCCreateTaskParam[] createArray(int size) {
		return new IPCCreateTaskParam[size];
	}
}
