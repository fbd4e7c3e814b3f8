/*
 * Java proxy for a native PCM packet. swigCPtr holds its address and swigCMemOwn says whether Java
 * owns that memory. Each accessor forwards the address to vvplayerJNI, so the buffer, length and
 * timestamp live on the native side. delete frees the native memory only when it is owned and then
 * zeroes the address. finalize calls delete, and synchronization ensures concurrent calls free it
 * at most once.
 */
package com.vv51.vvim.vvplayer;

public class PCMData {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected PCMData(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * A null proxy maps to address 0.
	 */
	protected static long getCPtr(PCMData obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				vvplayerJNI.delete_PCMData(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setTime_stamp(long value) {
		vvplayerJNI.PCMData_time_stamp_set(swigCPtr, this, value);
	}

	public long getTime_stamp() {
		return vvplayerJNI.PCMData_time_stamp_get(swigCPtr, this);
	}

	public void setBuffer(byte[] value) {
		vvplayerJNI.PCMData_buffer_set(swigCPtr, this, value);
	}

	public byte[] getBuffer() {
		return vvplayerJNI.PCMData_buffer_get(swigCPtr, this);
	}

	public void setLength(int value) {
		vvplayerJNI.PCMData_length_set(swigCPtr, this, value);
	}

	public int getLength() {
		return vvplayerJNI.PCMData_length_get(swigCPtr, this);
	}

	public PCMData() {
		this(vvplayerJNI.new_PCMData(), true);
		vvplayerJNI.PCMData_director_connect(this, swigCPtr, swigCMemOwn, true);
	}

	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		vvplayerJNI.PCMData_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		vvplayerJNI.PCMData_change_ownership(this, swigCPtr, true);
	}

	/**
	 * Ownership is dropped before delete, so the native object is detached here but not freed.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

}
