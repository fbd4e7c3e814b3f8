/*
 * Plain holder of public fields with no methods or checks; numeric fields stay 0 and strings null
 * until something fills them.
 */
package com.vv51.mvbox.vvshow.master.proto.rsp;

/**
 * The room-login HTTP answer: where the room server is and the visitor account to log in with.
 */
public class RoomLoginInfoRsp {
    public String visitorID;
    public String visitorPWD;
    public int roomid;
    public String roomip;
    public int roomport;
    public String agentip;
    public int agentport;
    public boolean useagent;
    public String roomBroadcast;
    public long userid;
}
