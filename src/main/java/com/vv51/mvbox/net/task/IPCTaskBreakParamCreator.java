/*
 * Parcelable.Creator for IPCTaskBreakParam. createFromParcel delegates to createParam, which reads
 * a new instance through the Parcel constructor, and newArray delegates to createArray, which
 * returns an array of nulls of the requested size.
 */
package com.vv51.mvbox.net.task;

import android.os.Parcel;
import android.os.Parcelable;

final class IPCTaskBreakParamCreator implements Parcelable.Creator<IPCTaskBreakParam> {

	@Override
	public IPCTaskBreakParam createFromParcel(Parcel in) {
		return createParam(in);
	}

	public IPCTaskBreakParam createParam(Parcel in) {
		return new IPCTaskBreakParam(in);
	}

	@Override
	public IPCTaskBreakParam[] newArray(int size) {
		return createArray(size);
	}

	public IPCTaskBreakParam[] createArray(int size) {
		return new IPCTaskBreakParam[size];
	}

}
