/*
 * Connect opens a link to an IP and port, Run is called to pump it, SEND_ methods pass outgoing
 * structs, and Close and delete() end it; all of the work happens in native code reached through
 * RoomConJNI. The wrapper's only state is swigCPtr, the native object's address, and swigCMemOwn,
 * which says whether this wrapper frees that object. Every call passes swigCPtr together with
 * this, and each SEND_ also passes the struct's address alongside the struct wrapper.
 */
package com.vv51.vvim.roomcon;

/**
 * Java proxy for a native connection to a room server. Each SEND_ method packs a request and
 * queues it on the link; replies and events come back through the RoomConnectionCallBack.
 */
public class RoomConnection {
    /**
     * Address of the native object. It is zero after delete(), and from then on every call here
     * passes native code a zero address.
     */
    private transient long swigCPtr;
    /**
     * Whether delete() will free the native object. The public constructor sets it true; the
     * protected one takes it from its caller.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Wraps an address that already exists, without allocating anything.
     */
    protected RoomConnection(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to address 0 instead of throwing, so null can be handed on to native
     * code.
     */
    protected static long getCPtr(RoomConnection obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Synchronized, so concurrent calls, including the finalizer's, free the native object at most
     * once. Ownership is cleared before the native free and the address is zeroed after it. A
     * wrapper that doesn't own its object only forgets the address.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_RoomConnection(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * If delete() was never called, frees an owned native connection when the wrapper is
     * collected; when that happens is up to the garbage collector.
     */
    protected void finalize() {
        this.delete();
    }

    /**
     * The callback is not owned: it must stay reachable while the connection runs.
     */
    public RoomConnection(RoomConnectionCallBack pCallBack) {
        // Both the callback's address and the callback object go to native code, and a null
        // callback becomes address 0. The new wrapper owns the native connection, so delete() or
        // finalize frees it.
        this(RoomConJNI.new_RoomConnection(RoomConnectionCallBack.getCPtr(pCallBack), pCallBack), true);
    }

    /**
     * Returns native code's result as is; Java does no checks on strIp or iPort.
     */
    public boolean Connect(String strIp, int iPort) {
        return RoomConJNI.RoomConnection_Connect(this.swigCPtr, this, strIp, iPort);
    }

    /**
     * Changes neither swigCPtr nor ownership, so the native object is freed only by a later
     * delete() or finalize.
     */
    public void Close() {
        RoomConJNI.RoomConnection_Close(this.swigCPtr, this);
    }

    /**
     * Pumps the connection once, handing each packet that arrived to the callback; false once the
     * link is gone.
     */
    public boolean Run() {
        // Callback overrides therefore run on whichever thread calls this.
        return RoomConJNI.RoomConnection_Run(this.swigCPtr, this);
    }

    /**
     * A plain read through JNI; nothing in Java stores or resets the value.
     */
    public int GetError() {
        return RoomConJNI.RoomConnection_GetError(this.swigCPtr, this);
    }

    /**
     * Pattern for every SEND_ below. Passing pData along with its address keeps that wrapper
     * reachable for the whole native call, so it can't be collected mid-send. A null pData goes as
     * address 0, and the boolean is native code's result unchanged.
     */
    public boolean SEND_STRU_CL_CRS_APPLY_MIC_RQ(STRU_CL_CRS_APPLY_MIC_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_APPLY_MIC_RQ(this.swigCPtr, this, STRU_CL_CRS_APPLY_MIC_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ(STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ(this.swigCPtr, this, STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ.getCPtr(pData), pData);
    }

    /**
     * STRU_CL_CRS_COMP_ENV has no ON_ hook in RoomConnectionCallBack, unlike most SEND_ types.
     */
    public boolean SEND_STRU_CL_CRS_COMP_ENV(STRU_CL_CRS_COMP_ENV pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_COMP_ENV(this.swigCPtr, this, STRU_CL_CRS_COMP_ENV.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_EXIT_ROOM_ID(STRU_CL_CRS_EXIT_ROOM_ID pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_EXIT_ROOM_ID(this.swigCPtr, this, STRU_CL_CRS_EXIT_ROOM_ID.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ(STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ(this.swigCPtr, this, STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ(STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ(this.swigCPtr, this, STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_INSERT_MIC_RQ(STRU_CL_CRS_INSERT_MIC_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_INSERT_MIC_RQ(this.swigCPtr, this, STRU_CL_CRS_INSERT_MIC_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_KICK_MIC_RQ(STRU_CL_CRS_KICK_MIC_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_KICK_MIC_RQ(this.swigCPtr, this, STRU_CL_CRS_KICK_MIC_RQ.getCPtr(pData), pData);
    }

    /**
     * This V4 type and the one in the next method have no ON_ hook; the callback's login hooks
     * take only the plain and V3 types.
     */
    public boolean SEND_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4(STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4 pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4(this.swigCPtr, this, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V4.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_LOGIN_ROOM_RQ_V4(STRU_CL_CRS_LOGIN_ROOM_RQ_V4 pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_LOGIN_ROOM_RQ_V4(this.swigCPtr, this, STRU_CL_CRS_LOGIN_ROOM_RQ_V4.getCPtr(pData), pData);
    }

    /**
     * Another SEND_ type with no ON_ hook in the callback.
     */
    public boolean SEND_STRU_CL_CRS_MACHINE_INFO(STRU_CL_CRS_MACHINE_INFO pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_MACHINE_INFO(this.swigCPtr, this, STRU_CL_CRS_MACHINE_INFO.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_MANAGER_HIDE_RQ(STRU_CL_CRS_MANAGER_HIDE_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_MANAGER_HIDE_RQ(this.swigCPtr, this, STRU_CL_CRS_MANAGER_HIDE_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_MESSAGE_ID(STRU_CL_CRS_MESSAGE_ID pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_MESSAGE_ID(this.swigCPtr, this, STRU_CL_CRS_MESSAGE_ID.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_PAUSE_RECV_ID(STRU_CL_CRS_PAUSE_RECV_ID pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_PAUSE_RECV_ID(this.swigCPtr, this, STRU_CL_CRS_PAUSE_RECV_ID.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_PUT_MIC_RQ(STRU_CL_CRS_PUT_MIC_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_PUT_MIC_RQ(this.swigCPtr, this, STRU_CL_CRS_PUT_MIC_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ(STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ(this.swigCPtr, this, STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_ROOM_BLACK_LIST_RQ(STRU_CL_CRS_ROOM_BLACK_LIST_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_ROOM_BLACK_LIST_RQ(this.swigCPtr, this, STRU_CL_CRS_ROOM_BLACK_LIST_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_ROOM_INFO_RQ(STRU_CL_CRS_ROOM_INFO_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_ROOM_INFO_RQ(this.swigCPtr, this, STRU_CL_CRS_ROOM_INFO_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_ROOM_MANAGER_RQ(STRU_CL_CRS_ROOM_MANAGER_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_ROOM_MANAGER_RQ(this.swigCPtr, this, STRU_CL_CRS_ROOM_MANAGER_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_RTT_REPORT_RQ(STRU_CL_CRS_RTT_REPORT_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_RTT_REPORT_RQ(this.swigCPtr, this, STRU_CL_CRS_RTT_REPORT_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_SETTIME_MIC_RQ(STRU_CL_CRS_SETTIME_MIC_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_SETTIME_MIC_RQ(this.swigCPtr, this, STRU_CL_CRS_SETTIME_MIC_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ(STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ(this.swigCPtr, this, STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ.getCPtr(pData), pData);
    }

    public boolean SEND_STRU_CL_CRS_SPEAK_STOP_ID(STRU_CL_CRS_SPEAK_STOP_ID pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_CL_CRS_SPEAK_STOP_ID(this.swigCPtr, this, STRU_CL_CRS_SPEAK_STOP_ID.getCPtr(pData), pData);
    }

    /**
     * The only SEND_ here whose type isn't a STRU_CL_CRS one.
     */
    public boolean SEND_STRU_HALL_RMS_ALIVE_ID(STRU_HALL_RMS_ALIVE_ID pData) {
        return RoomConJNI.RoomConnection_SEND_STRU_HALL_RMS_ALIVE_ID(this.swigCPtr, this, STRU_HALL_RMS_ALIVE_ID.getCPtr(pData), pData);
    }
}
