/*
 * Java proxy for a native record of round-trip time and packet statistics. Every getter and setter
 * passes swigCPtr to vvplayerJNI, so values are read from and written to the native object, not
 * held in Java. The public constructor allocates a native instance that this object owns. delete
 * frees it at most once, only when owned, then clears the address, and finalize calls delete as a
 * fallback.
 */
package com.vv51.vvim.vvplayer;

public class RTTInfo
{
	private long swigCPtr;
	protected boolean swigCMemOwn;

	/**
	 * Wraps an existing native address; cMemoryOwn decides whether delete will free it.
	 */
	protected RTTInfo(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(RTTInfo obj)
	{
		// A null proxy maps to address 0.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void finalize()
	{
		delete();
	}

	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				// Ownership is cleared before the native delete, so a second call frees nothing.
				swigCMemOwn = false;
				vvplayerJNI.delete_RTTInfo(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setMaxRTT(int value)
	{
		vvplayerJNI.RTTInfo_MaxRTT_set(swigCPtr, this, value);
	}

	public int getMaxRTT()
	{
		return vvplayerJNI.RTTInfo_MaxRTT_get(swigCPtr, this);
	}

	public void setMinRTT(int value)
	{
		vvplayerJNI.RTTInfo_MinRTT_set(swigCPtr, this, value);
	}

	public int getMinRTT()
	{
		return vvplayerJNI.RTTInfo_MinRTT_get(swigCPtr, this);
	}

	public void setAvgRTT(int value)
	{
		vvplayerJNI.RTTInfo_AvgRTT_set(swigCPtr, this, value);
	}

	public int getAvgRTT()
	{
		return vvplayerJNI.RTTInfo_AvgRTT_get(swigCPtr, this);
	}

	public void setPayloadSize(int value)
	{
		vvplayerJNI.RTTInfo_PayloadSize_set(swigCPtr, this, value);
	}

	public int getPayloadSize()
	{
		return vvplayerJNI.RTTInfo_PayloadSize_get(swigCPtr, this);
	}

	public void setTotalPacket(int value)
	{
		vvplayerJNI.RTTInfo_TotalPacket_set(swigCPtr, this, value);
	}

	public int getTotalPacket()
	{
		return vvplayerJNI.RTTInfo_TotalPacket_get(swigCPtr, this);
	}

	public void setRecvPacket(int value)
	{
		vvplayerJNI.RTTInfo_RecvPacket_set(swigCPtr, this, value);
	}

	public int getRecvPacket()
	{
		return vvplayerJNI.RTTInfo_RecvPacket_get(swigCPtr, this);
	}

	public void setStatTime(int value)
	{
		vvplayerJNI.RTTInfo_StatTime_set(swigCPtr, this, value);
	}

	public int getStatTime()
	{
		return vvplayerJNI.RTTInfo_StatTime_get(swigCPtr, this);
	}

	public RTTInfo()
	{
		this(vvplayerJNI.new_RTTInfo(), true);
	}

}
