/*
 * Carries a task's state, progress, error code, start and end times and message between processes
 * as a Parcelable. The stub uses it as an output-only value for createTask and startTask, and as a
 * value sent both ways for getTaskInfo and updateTaskInfo, writing it into the reply after the
 * call. The parcel layout is three ints, two longs, then the message string.
 */
package com.vv51.mvbox.net.task;

import android.os.Parcel;
import android.os.Parcelable;

public class IPCTaskInfo implements Parcelable {
	public static final Parcelable.Creator<IPCTaskInfo> CREATOR = new IPCTaskInfoCreator();
	private int state;
	private int progress;
	private int errorCode;
	private long startTime;
	private long endTime;
	private String message;

	public IPCTaskInfo() {

	}

	public IPCTaskInfo(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return this.state;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * Reads into this existing instance, so an already built object can be refilled. The read
	 * order must match writeToParcel exactly.
	 */
	public void readFromParcel(Parcel in) {
		state = in.readInt();
		progress= in.readInt();
		errorCode = in.readInt();
		startTime = in.readLong();
		endTime = in.readLong();

		this.setMessage(in.readString());
	}

	public void setMessage(String msg) {
		this.message = msg;
	}

	public int getProgress() {
		return this.progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public long getStartTime() {
		return this.startTime;
	}

	public long getEndTime() {
		return this.endTime;
	}

	public String getMessage() {
		return this.message;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {

		out.writeInt(state);
		out.writeInt(progress);
		out.writeInt(errorCode);
		out.writeLong(startTime);
		out.writeLong(endTime);
		out.writeString(getMessage());
	}
}
