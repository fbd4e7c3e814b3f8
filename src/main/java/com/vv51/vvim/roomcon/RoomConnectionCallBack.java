/*
 * Lets Java code receive room-connection events by subclassing. The constructor creates a native
 * counterpart and binds it to this object, and RoomConnection is built with that counterpart's
 * address. Each ON_ hook, and OnError, receives the connection wrapper plus one typed struct.
 * Every base hook forwards its arguments, together with this object's address, back into native
 * code, so a subclass overrides only the messages it handles and leaves the rest on that
 * forwarding. Which side frees the native counterpart is tracked in swigCMemOwn and can be moved
 * with swigReleaseOwnership and swigTakeOwnership.
 */
package com.vv51.vvim.roomcon;

/**
 * Director proxy for the room connection's events. Native code calls the overrides of a subclass
 * (vvshow.services.RoomConnectionForwarder); each struct handed in belongs to the connection
 * until the override takes ownership of it.
 */
public class RoomConnectionCallBack {
    /**
     * Address of the native counterpart, the value RoomConnection's constructor reads through
     * getCPtr; zero after delete().
     */
    private transient long swigCPtr;
    /**
     * Whether Java frees the native counterpart. It is changed by delete(), swigReleaseOwnership,
     * swigTakeOwnership and swigDirectorDisconnect.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Wraps an existing address; the public no-argument constructor delegates here with ownership
     * set to true.
     */
    protected RoomConnectionCallBack(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Used by RoomConnection's constructor; null becomes address 0.
     */
    protected static long getCPtr(RoomConnectionCallBack obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Same scheme as RoomConnection.delete(): it frees only while owned and then forgets the
     * address, so repeat calls do nothing. Base hook bodies that run afterwards forward a zero
     * address.
     */
    public synchronized void delete() {
        if(this.swigCPtr != 0L) {
            if(this.swigCMemOwn) {
                this.swigCMemOwn = false;
                RoomConJNI.delete_RoomConnectionCallBack(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * Collecting an owned callback frees its native counterpart through delete(). After
     * swigReleaseOwnership this only forgets the address.
     */
    protected void finalize() {
        this.delete();
    }

    /**
     * Takes only the connection, with no struct; an override can read the code with
     * pConnection.GetError(). The base body hands both addresses to native code, and a null
     * pConnection goes as 0.
     */
    public void OnError(RoomConnection pConnection) {
        RoomConJNI.RoomConnectionCallBack_OnError(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection);
    }

    /**
     * Every ON_ hook below has a base body of this shape. It passes this object's address, the
     * connection's address and object, and the struct's address and object to native code; the
     * objects keep both wrappers reachable during the call. An override replaces this body, and
     * calling super runs the forwarding as well.
     */
    public void ON_STRU_CL_CRS_1v1_RQ(RoomConnection pConnection, STRU_CL_CRS_1v1_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_1v1_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_1v1_RQ.getCPtr(pData), pData);
    }

    /**
     * Takes its own struct type, separate from the _RQ hook above, so each hook of the pair needs
     * its own override.
     */
    public void ON_STRU_CL_CRS_1v1_RS(RoomConnection pConnection, STRU_CL_CRS_1v1_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_1v1_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_1v1_RS.getCPtr(pData), pData);
    }

    /**
     * RoomConnection.SEND_STRU_CL_CRS_APPLY_MIC_RQ takes this same struct type, so one wrapper
     * class serves both outgoing and incoming use.
     */
    public void ON_STRU_CL_CRS_APPLY_MIC_RQ(RoomConnection pConnection, STRU_CL_CRS_APPLY_MIC_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_APPLY_MIC_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_APPLY_MIC_RQ.getCPtr(pData), pData);
    }

    /**
     * Overriding only the _RQ hook above leaves this one on the base forwarding, and the reverse.
     */
    public void ON_STRU_CL_CRS_APPLY_MIC_RS(RoomConnection pConnection, STRU_CL_CRS_APPLY_MIC_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_APPLY_MIC_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_APPLY_MIC_RS.getCPtr(pData), pData);
    }

    /**
     * One of three BCAST hooks, each with its own struct type; an override of one doesn't catch
     * the others.
     */
    public void ON_STRU_CL_CRS_BCAST_ID(RoomConnection pConnection, STRU_CL_CRS_BCAST_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_BCAST_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_BCAST_ID.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_BCAST_RQ(RoomConnection pConnection, STRU_CL_CRS_BCAST_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_BCAST_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_BCAST_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_BCAST_RS(RoomConnection pConnection, STRU_CL_CRS_BCAST_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_BCAST_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_BCAST_RS.getCPtr(pData), pData);
    }

    /**
     * Same struct type that RoomConnection.SEND_STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ takes.
     */
    public void ON_STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ(RoomConnection pConnection, STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_CANCEL_MIC_QUEUE_RQ.getCPtr(pData), pData);
    }

    /**
     * Paired by name with the hook above, but typed separately.
     */
    public void ON_STRU_CL_CRS_CANCEL_MIC_QUEUE_RS(RoomConnection pConnection, STRU_CL_CRS_CANCEL_MIC_QUEUE_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_CANCEL_MIC_QUEUE_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_CANCEL_MIC_QUEUE_RS.getCPtr(pData), pData);
    }

    /**
     * No SEND_ takes STRU_CL_CRS_DATA_HEAD, so among the methods here only this hook handles that
     * type.
     */
    public void ON_STRU_CL_CRS_DATA_HEAD(RoomConnection pConnection, STRU_CL_CRS_DATA_HEAD pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_DATA_HEAD(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_DATA_HEAD.getCPtr(pData), pData);
    }

    /**
     * Distinct from the EXIT, OUT, EXTRUSION and KICK room hooks; each has its own struct type and
     * its own override.
     */
    public void ON_STRU_CL_CRS_ENTER_ROOM_ID(RoomConnection pConnection, STRU_CL_CRS_ENTER_ROOM_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_ENTER_ROOM_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_ENTER_ROOM_ID.getCPtr(pData), pData);
    }

    /**
     * Shares its struct type with RoomConnection.SEND_STRU_CL_CRS_EXIT_ROOM_ID.
     */
    public void ON_STRU_CL_CRS_EXIT_ROOM_ID(RoomConnection pConnection, STRU_CL_CRS_EXIT_ROOM_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_EXIT_ROOM_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_EXIT_ROOM_ID.getCPtr(pData), pData);
    }

    /**
     * Not the same hook as ON_STRU_CMSvr_ChatCl_EXTRUSION_MSG further down; the two take different
     * struct types.
     */
    public void ON_STRU_CL_CRS_EXTRUSION_ROOM_ID(RoomConnection pConnection, STRU_CL_CRS_EXTRUSION_ROOM_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_EXTRUSION_ROOM_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_EXTRUSION_ROOM_ID.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_FORBIDDEN_MSG_ID(RoomConnection pConnection, STRU_CL_CRS_FORBIDDEN_MSG_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_FORBIDDEN_MSG_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_FORBIDDEN_MSG_ID.getCPtr(pData), pData);
    }

    /**
     * No SEND_ takes this type. Of the mic-info hooks, only this pair comes as _RQ and _RS;
     * MIC_INFO_LIST_ID and PRIVATE_MIC_INFO_ID stand alone.
     */
    public void ON_STRU_CL_CRS_GET_MIC_INFO_RQ(RoomConnection pConnection, STRU_CL_CRS_GET_MIC_INFO_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GET_MIC_INFO_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GET_MIC_INFO_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_GET_MIC_INFO_RS(RoomConnection pConnection, STRU_CL_CRS_GET_MIC_INFO_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GET_MIC_INFO_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GET_MIC_INFO_RS.getCPtr(pData), pData);
    }

    /**
     * RoomConnection.SEND_STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ takes this type too.
     */
    public void ON_STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ(RoomConnection pConnection, STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GET_NEXT_RTP_PORT_RQ.getCPtr(pData), pData);
    }

    /**
     * Overridden independently of the _RQ hook above.
     */
    public void ON_STRU_CL_CRS_GET_NEXT_RTP_PORT_RS(RoomConnection pConnection, STRU_CL_CRS_GET_NEXT_RTP_PORT_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GET_NEXT_RTP_PORT_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GET_NEXT_RTP_PORT_RS.getCPtr(pData), pData);
    }

    /**
     * Its struct type is also the argument of RoomConnection.SEND_STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ.
     * QRY_ROOM_ACCOUNT further down is a different pair with different types.
     */
    public void ON_STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ(RoomConnection pConnection, STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GET_ROOM_ACCOUNT_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_GET_ROOM_ACCOUNT_RS(RoomConnection pConnection, STRU_CL_CRS_GET_ROOM_ACCOUNT_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GET_ROOM_ACCOUNT_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GET_ROOM_ACCOUNT_RS.getCPtr(pData), pData);
    }

    /**
     * Not the type RoomConnection sends: SEND_STRU_CL_CRS_ROOM_BLACK_LIST_RQ takes
     * STRU_CL_CRS_ROOM_BLACK_LIST_RQ, which has its own hook below.
     */
    public void ON_STRU_CL_CRS_GET_ROOM_BLACK_LIST_RQ(RoomConnection pConnection, STRU_CL_CRS_GET_ROOM_BLACK_LIST_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GET_ROOM_BLACK_LIST_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GET_ROOM_BLACK_LIST_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_GET_ROOM_BLACK_LIST_RS(RoomConnection pConnection, STRU_CL_CRS_GET_ROOM_BLACK_LIST_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GET_ROOM_BLACK_LIST_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GET_ROOM_BLACK_LIST_RS.getCPtr(pData), pData);
    }

    /**
     * RoomConnection sends the SET_ROOM_LIMIT_ITEM_RQ type, not this one; the SET pair has its own
     * hooks below.
     */
    public void ON_STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RQ(RoomConnection pConnection, STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS(RoomConnection pConnection, STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_GIFT_PRIZE_MSG(RoomConnection pConnection, STRU_CL_CRS_GIFT_PRIZE_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GIFT_PRIZE_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GIFT_PRIZE_MSG.getCPtr(pData), pData);
    }

    /**
     * Distinct from ON_STRU_CL_TRANSFER_GIVE_FLOWER_RQ near the end, which takes another struct
     * type; each needs its own override.
     */
    public void ON_STRU_CL_CRS_GIVE_FLOWER_RQ(RoomConnection pConnection, STRU_CL_CRS_GIVE_FLOWER_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GIVE_FLOWER_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GIVE_FLOWER_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_GIVE_FLOWER_RS(RoomConnection pConnection, STRU_CL_CRS_GIVE_FLOWER_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GIVE_FLOWER_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GIVE_FLOWER_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_GIVE_GIFT_RQ(RoomConnection pConnection, STRU_CL_CRS_GIVE_GIFT_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GIVE_GIFT_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GIVE_GIFT_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_GIVE_GIFT_RS(RoomConnection pConnection, STRU_CL_CRS_GIVE_GIFT_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_GIVE_GIFT_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_GIVE_GIFT_RS.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_INSERT_MIC_RQ.
     */
    public void ON_STRU_CL_CRS_INSERT_MIC_RQ(RoomConnection pConnection, STRU_CL_CRS_INSERT_MIC_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_INSERT_MIC_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_INSERT_MIC_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_INSERT_MIC_RS(RoomConnection pConnection, STRU_CL_CRS_INSERT_MIC_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_INSERT_MIC_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_INSERT_MIC_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_INVITE_BUDDY_RQ(RoomConnection pConnection, STRU_CL_CRS_INVITE_BUDDY_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_INVITE_BUDDY_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_INVITE_BUDDY_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_INVITE_BUDDY_RS(RoomConnection pConnection, STRU_CL_CRS_INVITE_BUDDY_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_INVITE_BUDDY_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_INVITE_BUDDY_RS.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_KICK_MIC_RQ; the KICK_ROOM hooks below
     * are a separate set.
     */
    public void ON_STRU_CL_CRS_KICK_MIC_RQ(RoomConnection pConnection, STRU_CL_CRS_KICK_MIC_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_KICK_MIC_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_KICK_MIC_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_KICK_MIC_RS(RoomConnection pConnection, STRU_CL_CRS_KICK_MIC_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_KICK_MIC_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_KICK_MIC_RS.getCPtr(pData), pData);
    }

    /**
     * Takes a different type from KICK_ROOM_RQ and KICK_ROOM_RS below, so all three are overridden
     * one by one.
     */
    public void ON_STRU_CL_CRS_KICK_ROOM_ID(RoomConnection pConnection, STRU_CL_CRS_KICK_ROOM_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_KICK_ROOM_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_KICK_ROOM_ID.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_KICK_ROOM_RQ(RoomConnection pConnection, STRU_CL_CRS_KICK_ROOM_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_KICK_ROOM_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_KICK_ROOM_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_KICK_ROOM_RS(RoomConnection pConnection, STRU_CL_CRS_KICK_ROOM_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_KICK_ROOM_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_KICK_ROOM_RS.getCPtr(pData), pData);
    }

    /**
     * First of four login-room request hooks, plain and V3, each with and without TCPAGENT, and
     * each with its own struct type. RoomConnection's two login SEND_ methods take V4 types, and
     * no hook here takes a V4 type.
     */
    public void ON_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ(RoomConnection pConnection, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3(RoomConnection pConnection, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3 pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_LOGIN_ROOM_BY_TCPAGENT_RQ_V3.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_LOGIN_ROOM_RQ(RoomConnection pConnection, STRU_CL_CRS_LOGIN_ROOM_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_LOGIN_ROOM_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_LOGIN_ROOM_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_LOGIN_ROOM_RQ_V3(RoomConnection pConnection, STRU_CL_CRS_LOGIN_ROOM_RQ_V3 pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_LOGIN_ROOM_RQ_V3(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_LOGIN_ROOM_RQ_V3.getCPtr(pData), pData);
    }

    /**
     * The one login-room _RS hook; it has no V3 or V4 form here.
     */
    public void ON_STRU_CL_CRS_LOGIN_ROOM_RS(RoomConnection pConnection, STRU_CL_CRS_LOGIN_ROOM_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_LOGIN_ROOM_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_LOGIN_ROOM_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_MANAGER_CONVERT_RQ(RoomConnection pConnection, STRU_CL_CRS_MANAGER_CONVERT_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_MANAGER_CONVERT_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_MANAGER_CONVERT_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_MANAGER_CONVERT_RS(RoomConnection pConnection, STRU_CL_CRS_MANAGER_CONVERT_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_MANAGER_CONVERT_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_MANAGER_CONVERT_RS.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_MANAGER_HIDE_RQ.
     */
    public void ON_STRU_CL_CRS_MANAGER_HIDE_RQ(RoomConnection pConnection, STRU_CL_CRS_MANAGER_HIDE_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_MANAGER_HIDE_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_MANAGER_HIDE_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_MANAGER_HIDE_RS(RoomConnection pConnection, STRU_CL_CRS_MANAGER_HIDE_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_MANAGER_HIDE_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_MANAGER_HIDE_RS.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_MESSAGE_ID;
     * ON_STRU_CL_TRANSFER_MESSAGE_ID near the end takes a different type.
     */
    public void ON_STRU_CL_CRS_MESSAGE_ID(RoomConnection pConnection, STRU_CL_CRS_MESSAGE_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_MESSAGE_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_MESSAGE_ID.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_MIC_INFO_LIST_ID(RoomConnection pConnection, STRU_CL_CRS_MIC_INFO_LIST_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_MIC_INFO_LIST_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_MIC_INFO_LIST_ID.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_MIC_QUEUE_ID(RoomConnection pConnection, STRU_CL_CRS_MIC_QUEUE_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_MIC_QUEUE_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_MIC_QUEUE_ID.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_OUT_ROOM_ID(RoomConnection pConnection, STRU_CL_CRS_OUT_ROOM_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_OUT_ROOM_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_OUT_ROOM_ID.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_PAUSE_RECV_ID.
     */
    public void ON_STRU_CL_CRS_PAUSE_RECV_ID(RoomConnection pConnection, STRU_CL_CRS_PAUSE_RECV_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_PAUSE_RECV_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_PAUSE_RECV_ID.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_POINTS_EXCHANGE_RQ(RoomConnection pConnection, STRU_CL_CRS_POINTS_EXCHANGE_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_POINTS_EXCHANGE_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_POINTS_EXCHANGE_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_POINTS_EXCHANGE_RS(RoomConnection pConnection, STRU_CL_CRS_POINTS_EXCHANGE_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_POINTS_EXCHANGE_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_POINTS_EXCHANGE_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_PRIVATE_MIC_INFO_ID(RoomConnection pConnection, STRU_CL_CRS_PRIVATE_MIC_INFO_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_PRIVATE_MIC_INFO_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_PRIVATE_MIC_INFO_ID.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_PUT_MIC_RQ.
     */
    public void ON_STRU_CL_CRS_PUT_MIC_RQ(RoomConnection pConnection, STRU_CL_CRS_PUT_MIC_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_PUT_MIC_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_PUT_MIC_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_PUT_MIC_RS(RoomConnection pConnection, STRU_CL_CRS_PUT_MIC_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_PUT_MIC_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_PUT_MIC_RS.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ.
     */
    public void ON_STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ(RoomConnection pConnection, STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_QRY_ROOM_ACCOUNT_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS(RoomConnection pConnection, STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_QRY_ROOM_ACCOUNT_RS.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_ROOM_BLACK_LIST_RQ.
     */
    public void ON_STRU_CL_CRS_ROOM_BLACK_LIST_RQ(RoomConnection pConnection, STRU_CL_CRS_ROOM_BLACK_LIST_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_ROOM_BLACK_LIST_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_ROOM_BLACK_LIST_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_ROOM_BLACK_LIST_RS(RoomConnection pConnection, STRU_CL_CRS_ROOM_BLACK_LIST_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_ROOM_BLACK_LIST_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_ROOM_BLACK_LIST_RS.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_ROOM_INFO_RQ. It differs from the types
     * of ON_STRU_CMSvr_HallSvr_ROOM_INFO_MSG and ON_STRU_CRS_RMS_ROOM_INFO_ID further down.
     */
    public void ON_STRU_CL_CRS_ROOM_INFO_RQ(RoomConnection pConnection, STRU_CL_CRS_ROOM_INFO_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_ROOM_INFO_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_ROOM_INFO_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_ROOM_INFO_RS(RoomConnection pConnection, STRU_CL_CRS_ROOM_INFO_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_ROOM_INFO_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_ROOM_INFO_RS.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_ROOM_MANAGER_RQ.
     */
    public void ON_STRU_CL_CRS_ROOM_MANAGER_RQ(RoomConnection pConnection, STRU_CL_CRS_ROOM_MANAGER_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_ROOM_MANAGER_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_ROOM_MANAGER_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_ROOM_MANAGER_RS(RoomConnection pConnection, STRU_CL_CRS_ROOM_MANAGER_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_ROOM_MANAGER_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_ROOM_MANAGER_RS.getCPtr(pData), pData);
    }

    /**
     * ON_STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID below takes another type, so overriding one
     * leaves the other on the base body.
     */
    public void ON_STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID(RoomConnection pConnection, STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_ROOM_TEMP_BROADCAST_ID.getCPtr(pData), pData);
    }

    /**
     * The four RTP hooks, this one, ENTER_RQ, ENTER_RS and EXIT_RQ, take four separate struct
     * types; only ENTER has an _RS hook here.
     */
    public void ON_STRU_CL_CRS_RTP_ALIVE_RQ(RoomConnection pConnection, STRU_CL_CRS_RTP_ALIVE_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_RTP_ALIVE_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_RTP_ALIVE_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_RTP_ENTER_RQ(RoomConnection pConnection, STRU_CL_CRS_RTP_ENTER_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_RTP_ENTER_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_RTP_ENTER_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_RTP_ENTER_RS(RoomConnection pConnection, STRU_CL_CRS_RTP_ENTER_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_RTP_ENTER_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_RTP_ENTER_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_RTP_EXIT_RQ(RoomConnection pConnection, STRU_CL_CRS_RTP_EXIT_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_RTP_EXIT_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_RTP_EXIT_RQ.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_SETTIME_MIC_RQ.
     */
    public void ON_STRU_CL_CRS_SETTIME_MIC_RQ(RoomConnection pConnection, STRU_CL_CRS_SETTIME_MIC_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_SETTIME_MIC_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_SETTIME_MIC_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_SETTIME_MIC_RS(RoomConnection pConnection, STRU_CL_CRS_SETTIME_MIC_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_SETTIME_MIC_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_SETTIME_MIC_RS.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ.
     */
    public void ON_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ(RoomConnection pConnection, STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS(RoomConnection pConnection, STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_SPEAKER_INFO_LIST_ID(RoomConnection pConnection, STRU_CL_CRS_SPEAKER_INFO_LIST_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_SPEAKER_INFO_LIST_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_SPEAKER_INFO_LIST_ID.getCPtr(pData), pData);
    }

    /**
     * Same struct type as RoomConnection.SEND_STRU_CL_CRS_SPEAK_STOP_ID.
     */
    public void ON_STRU_CL_CRS_SPEAK_STOP_ID(RoomConnection pConnection, STRU_CL_CRS_SPEAK_STOP_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_SPEAK_STOP_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_SPEAK_STOP_ID.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID(RoomConnection pConnection, STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_TRANSFER_ROOM_TEMP_BROADCAST_ID.getCPtr(pData), pData);
    }

    /**
     * Separate from USER_INFO_LIST_ID and USER_STATE_ID below; each takes its own type.
     */
    public void ON_STRU_CL_CRS_USER_INFO_CHANGED(RoomConnection pConnection, STRU_CL_CRS_USER_INFO_CHANGED pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_USER_INFO_CHANGED(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_USER_INFO_CHANGED.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_USER_INFO_LIST_ID(RoomConnection pConnection, STRU_CL_CRS_USER_INFO_LIST_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_USER_INFO_LIST_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_USER_INFO_LIST_ID.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_USER_IP_RQ(RoomConnection pConnection, STRU_CL_CRS_USER_IP_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_USER_IP_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_USER_IP_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_USER_IP_RS(RoomConnection pConnection, STRU_CL_CRS_USER_IP_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_USER_IP_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_USER_IP_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_CRS_USER_STATE_ID(RoomConnection pConnection, STRU_CL_CRS_USER_STATE_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_CRS_USER_STATE_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_CRS_USER_STATE_ID.getCPtr(pData), pData);
    }

    /**
     * The STRU_CL_TRANSFER hooks take no STRU_CL_CRS type, so overrides of the CL_CRS hooks above
     * don't see these messages.
     */
    public void ON_STRU_CL_TRANSFER_GIVE_FLOWER_RQ(RoomConnection pConnection, STRU_CL_TRANSFER_GIVE_FLOWER_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_TRANSFER_GIVE_FLOWER_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_TRANSFER_GIVE_FLOWER_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_TRANSFER_GIVE_FLOWER_RS(RoomConnection pConnection, STRU_CL_TRANSFER_GIVE_FLOWER_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_TRANSFER_GIVE_FLOWER_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_TRANSFER_GIVE_FLOWER_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CL_TRANSFER_MESSAGE_ID(RoomConnection pConnection, STRU_CL_TRANSFER_MESSAGE_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CL_TRANSFER_MESSAGE_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CL_TRANSFER_MESSAGE_ID.getCPtr(pData), pData);
    }

    /**
     * Start of the STRU_CMSvr_ChatCl hooks. Each _RS here shares its name, with the prefix parts
     * swapped, with a STRU_ChatCl_CMSvr _RQ hook further down, but all of these are separate
     * types, and no SEND_ takes any of them.
     */
    public void ON_STRU_CMSvr_ChatCl_ADD_MYROOM_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_ADD_MYROOM_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_ADD_MYROOM_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_ADD_MYROOM_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_DEL_MYROOM_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_DEL_MYROOM_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_DEL_MYROOM_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_DEL_MYROOM_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_EXTRUSION_MSG(RoomConnection pConnection, STRU_CMSvr_ChatCl_EXTRUSION_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_EXTRUSION_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_EXTRUSION_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_FIND_ROOM_LIST_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_GET_BAR_INFO_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_GET_BAR_INFO_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_GET_BAR_INFO_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_GET_BAR_INFO_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_GET_MONITOR_ROOM_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_GET_MONITOR_ROOM_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_GET_MONITOR_ROOM_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_GET_MONITOR_ROOM_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_GET_MYROOM_LIST_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_GET_RESOURCE_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_GET_RESOURCE_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_GET_RESOURCE_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_GET_RESOURCE_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_GET_ROOM_BYID_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_GET_ROOM_BYID_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_GET_ROOM_BYID_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_GET_ROOM_BYID_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_GET_ROOM_TCP_AGENT_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_GET_ROOM_TCP_AGENT_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_GET_ROOM_TCP_AGENT_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_GET_ROOM_TCP_AGENT_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_GET_STRACT_ROOM_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_GET_STRACT_ROOM_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_GET_STRACT_ROOM_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_GET_STRACT_ROOM_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_GET_TOTAL_ONLINE_COUNT_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_GET_TOTAL_ONLINE_COUNT_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_GET_TOTAL_ONLINE_COUNT_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_GET_TOTAL_ONLINE_COUNT_RS.getCPtr(pData), pData);
    }

    /**
     * LOGIN_EX and LOGIN each have an _RS hook here. The matching _RQ group further down has
     * LOGIN_EX, LOGIN, V2 and V3, all separate types.
     */
    public void ON_STRU_CMSvr_ChatCl_LOGIN_EX_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_LOGIN_EX_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_LOGIN_EX_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_LOGIN_EX_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_LOGIN_RS(RoomConnection pConnection, STRU_CMSvr_ChatCl_LOGIN_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_LOGIN_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_LOGIN_RS.getCPtr(pData), pData);
    }

    /**
     * One of three RESOURCE _MSG hooks with separate types; GET_RESOURCE_RS above takes a fourth.
     */
    public void ON_STRU_CMSvr_ChatCl_RESOURCE_INFO_MSG(RoomConnection pConnection, STRU_CMSvr_ChatCl_RESOURCE_INFO_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_RESOURCE_INFO_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_RESOURCE_INFO_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_RESOURCE_TITLE_INFO_MSG(RoomConnection pConnection, STRU_CMSvr_ChatCl_RESOURCE_TITLE_INFO_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_RESOURCE_TITLE_INFO_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_RESOURCE_TITLE_INFO_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_ChatCl_RESOURCE_TYPE_MSG(RoomConnection pConnection, STRU_CMSvr_ChatCl_RESOURCE_TYPE_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_ChatCl_RESOURCE_TYPE_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_ChatCl_RESOURCE_TYPE_MSG.getCPtr(pData), pData);
    }

    /**
     * Start of the STRU_CMSvr_HallSvr hooks. LOGIN_RS and ROOM_START_RS here share names with
     * STRU_HallSvr_CMSvr _RQ hooks near the end.
     */
    public void ON_STRU_CMSvr_HallSvr_LOGIN_RS(RoomConnection pConnection, STRU_CMSvr_HallSvr_LOGIN_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_HallSvr_LOGIN_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_HallSvr_LOGIN_RS.getCPtr(pData), pData);
    }

    /**
     * ROLE_DATA and ROLE_POWER each have a _MSG and a _VER_MSG hook, four types in all;
     * ON_STRU_CMSvr_ChatCl_GET_ROLE_POWER_RS above takes yet another.
     */
    public void ON_STRU_CMSvr_HallSvr_ROLE_DATA_MSG(RoomConnection pConnection, STRU_CMSvr_HallSvr_ROLE_DATA_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_HallSvr_ROLE_DATA_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_HallSvr_ROLE_DATA_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_HallSvr_ROLE_DATA_VER_MSG(RoomConnection pConnection, STRU_CMSvr_HallSvr_ROLE_DATA_VER_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_HallSvr_ROLE_DATA_VER_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_HallSvr_ROLE_DATA_VER_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_HallSvr_ROLE_POWER_MSG(RoomConnection pConnection, STRU_CMSvr_HallSvr_ROLE_POWER_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_HallSvr_ROLE_POWER_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_HallSvr_ROLE_POWER_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_HallSvr_ROLE_POWER_VER_MSG(RoomConnection pConnection, STRU_CMSvr_HallSvr_ROLE_POWER_VER_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_HallSvr_ROLE_POWER_VER_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_HallSvr_ROLE_POWER_VER_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_HallSvr_ROOM_INFO_MSG(RoomConnection pConnection, STRU_CMSvr_HallSvr_ROOM_INFO_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_HallSvr_ROOM_INFO_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_HallSvr_ROOM_INFO_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_HallSvr_ROOM_KICK_USER_MSG(RoomConnection pConnection, STRU_CMSvr_HallSvr_ROOM_KICK_USER_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_HallSvr_ROOM_KICK_USER_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_HallSvr_ROOM_KICK_USER_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_CMSvr_HallSvr_ROOM_START_RS(RoomConnection pConnection, STRU_CMSvr_HallSvr_ROOM_START_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CMSvr_HallSvr_ROOM_START_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CMSvr_HallSvr_ROOM_START_RS.getCPtr(pData), pData);
    }

    /**
     * Start of the STRU_CRS_RMS hooks; no SEND_ in RoomConnection takes any of their types.
     */
    public void ON_STRU_CRS_RMS_ROOM_INFO_ID(RoomConnection pConnection, STRU_CRS_RMS_ROOM_INFO_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CRS_RMS_ROOM_INFO_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CRS_RMS_ROOM_INFO_ID.getCPtr(pData), pData);
    }

    /**
     * USER_LOGIN_RQ and USER_LOGIN_RQ_V2 are separate types, and there is one USER_LOGIN_RS hook
     * for the two.
     */
    public void ON_STRU_CRS_RMS_USER_LOGIN_RQ(RoomConnection pConnection, STRU_CRS_RMS_USER_LOGIN_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CRS_RMS_USER_LOGIN_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CRS_RMS_USER_LOGIN_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_CRS_RMS_USER_LOGIN_RQ_V2(RoomConnection pConnection, STRU_CRS_RMS_USER_LOGIN_RQ_V2 pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CRS_RMS_USER_LOGIN_RQ_V2(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CRS_RMS_USER_LOGIN_RQ_V2.getCPtr(pData), pData);
    }

    public void ON_STRU_CRS_RMS_USER_LOGIN_RS(RoomConnection pConnection, STRU_CRS_RMS_USER_LOGIN_RS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CRS_RMS_USER_LOGIN_RS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CRS_RMS_USER_LOGIN_RS.getCPtr(pData), pData);
    }

    public void ON_STRU_CRS_RMS_USER_MIC(RoomConnection pConnection, STRU_CRS_RMS_USER_MIC pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CRS_RMS_USER_MIC(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CRS_RMS_USER_MIC.getCPtr(pData), pData);
    }

    public void ON_STRU_CRS_RMS_USER_STATICS(RoomConnection pConnection, STRU_CRS_RMS_USER_STATICS pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_CRS_RMS_USER_STATICS(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_CRS_RMS_USER_STATICS.getCPtr(pData), pData);
    }

    /**
     * Start of the STRU_ChatCl_CMSvr hooks; no SEND_ in RoomConnection takes any of their types.
     */
    public void ON_STRU_ChatCl_CMSvr_ADD_MYROOM_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_ADD_MYROOM_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_ADD_MYROOM_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_ADD_MYROOM_RQ.getCPtr(pData), pData);
    }

    /**
     * The only hook of this group with no STRU_CMSvr_ChatCl namesake above;
     * ON_STRU_HALL_RMS_ALIVE_ID takes a separate type.
     */
    public void ON_STRU_ChatCl_CMSvr_ALIVE_MSG(RoomConnection pConnection, STRU_ChatCl_CMSvr_ALIVE_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_ALIVE_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_ALIVE_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_DEL_MYROOM_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_DEL_MYROOM_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_DEL_MYROOM_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_DEL_MYROOM_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_FIND_ROOM_LIST_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_FIND_ROOM_LIST_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_FIND_ROOM_LIST_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_FIND_ROOM_LIST_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_GET_BAR_INFO_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_GET_BAR_INFO_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_GET_BAR_INFO_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_GET_BAR_INFO_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_GET_MONITOR_ROOM_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_GET_MONITOR_ROOM_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_GET_MONITOR_ROOM_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_GET_MONITOR_ROOM_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_GET_MYROOM_LIST_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_GET_RESOURCE_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_GET_RESOURCE_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_GET_RESOURCE_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_GET_RESOURCE_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_GET_ROLE_POWER_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_GET_ROLE_POWER_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_GET_ROLE_POWER_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_GET_ROLE_POWER_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_GET_ROOM_BYID_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_GET_ROOM_BYID_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_GET_ROOM_BYID_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_GET_ROOM_BYID_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_GET_ROOM_TCP_AGENT_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_GET_ROOM_TCP_AGENT_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_GET_ROOM_TCP_AGENT_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_GET_ROOM_TCP_AGENT_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_GET_STRACT_ROOM_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_GET_STRACT_ROOM_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_GET_STRACT_ROOM_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_GET_STRACT_ROOM_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_GET_TOTAL_ONLINE_COUNT_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_GET_TOTAL_ONLINE_COUNT_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_GET_TOTAL_ONLINE_COUNT_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_GET_TOTAL_ONLINE_COUNT_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_LOGIN_EX_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_LOGIN_EX_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_LOGIN_EX_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_LOGIN_EX_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_LOGIN_RQ(RoomConnection pConnection, STRU_ChatCl_CMSvr_LOGIN_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_LOGIN_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_LOGIN_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_LOGIN_RQ_V2(RoomConnection pConnection, STRU_ChatCl_CMSvr_LOGIN_RQ_V2 pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_LOGIN_RQ_V2(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_LOGIN_RQ_V2.getCPtr(pData), pData);
    }

    public void ON_STRU_ChatCl_CMSvr_LOGIN_RQ_V3(RoomConnection pConnection, STRU_ChatCl_CMSvr_LOGIN_RQ_V3 pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_ChatCl_CMSvr_LOGIN_RQ_V3(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_ChatCl_CMSvr_LOGIN_RQ_V3.getCPtr(pData), pData);
    }

    /**
     * The only hook outside the CL_CRS group whose type RoomConnection also sends, through
     * SEND_STRU_HALL_RMS_ALIVE_ID.
     */
    public void ON_STRU_HALL_RMS_ALIVE_ID(RoomConnection pConnection, STRU_HALL_RMS_ALIVE_ID pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_HALL_RMS_ALIVE_ID(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_HALL_RMS_ALIVE_ID.getCPtr(pData), pData);
    }

    /**
     * Start of the STRU_HallSvr_CMSvr hooks. ROOM_CLOSE_MSG and HALL_CLOSE_MSG here take separate
     * types, so a subclass that handles both must override both.
     */
    public void ON_STRU_HallSvr_CMSvr_AUTO_LOCK_ROOM_MSG(RoomConnection pConnection, STRU_HallSvr_CMSvr_AUTO_LOCK_ROOM_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_HallSvr_CMSvr_AUTO_LOCK_ROOM_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_HallSvr_CMSvr_AUTO_LOCK_ROOM_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_HallSvr_CMSvr_HALL_CLOSE_MSG(RoomConnection pConnection, STRU_HallSvr_CMSvr_HALL_CLOSE_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_HallSvr_CMSvr_HALL_CLOSE_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_HallSvr_CMSvr_HALL_CLOSE_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_HallSvr_CMSvr_LOGIN_RQ(RoomConnection pConnection, STRU_HallSvr_CMSvr_LOGIN_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_HallSvr_CMSvr_LOGIN_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_HallSvr_CMSvr_LOGIN_RQ.getCPtr(pData), pData);
    }

    public void ON_STRU_HallSvr_CMSvr_ROOM_CLOSE_MSG(RoomConnection pConnection, STRU_HallSvr_CMSvr_ROOM_CLOSE_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_HallSvr_CMSvr_ROOM_CLOSE_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_HallSvr_CMSvr_ROOM_CLOSE_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_HallSvr_CMSvr_ROOM_ONLINE_COUNT_MSG(RoomConnection pConnection, STRU_HallSvr_CMSvr_ROOM_ONLINE_COUNT_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_HallSvr_CMSvr_ROOM_ONLINE_COUNT_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_HallSvr_CMSvr_ROOM_ONLINE_COUNT_MSG.getCPtr(pData), pData);
    }

    public void ON_STRU_HallSvr_CMSvr_ROOM_START_RQ(RoomConnection pConnection, STRU_HallSvr_CMSvr_ROOM_START_RQ pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_HallSvr_CMSvr_ROOM_START_RQ(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_HallSvr_CMSvr_ROOM_START_RQ.getCPtr(pData), pData);
    }

    /**
     * Each hook's body names its own RoomConJNI entry point, so any hook added here needs a
     * matching RoomConJNI method.
     */
    public void ON_STRU_HallSvr_CMSvr_USER_ONLINE_MSG(RoomConnection pConnection, STRU_HallSvr_CMSvr_USER_ONLINE_MSG pData) {
        RoomConJNI.RoomConnectionCallBack_ON_STRU_HallSvr_CMSvr_USER_ONLINE_MSG(this.swigCPtr, this, RoomConnection.getCPtr(pConnection), pConnection, STRU_HallSvr_CMSvr_USER_ONLINE_MSG.getCPtr(pData), pData);
    }

    /**
     * The native counterpart must exist before director_connect can bind this object to it.
     * director_connect gets this object, the address, the current ownership flag (true at this
     * point) and true.
     */
    public RoomConnectionCallBack() {
        this(RoomConJNI.new_RoomConnectionCallBack(), true);
        RoomConJNI.RoomConnectionCallBack_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    /**
     * Clears the Java flag first, so delete() and finalize stop freeing the native counterpart,
     * then reports the new state to native code through change_ownership.
     */
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        RoomConJNI.RoomConnectionCallBack_change_ownership(this, this.swigCPtr, false);
    }

    /**
     * The reverse of swigReleaseOwnership: delete() and finalize free the native counterpart
     * again, and native code is told through change_ownership.
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        RoomConJNI.RoomConnectionCallBack_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Clears ownership before calling delete(), so this drops the address without freeing the
     * native counterpart.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }
}
