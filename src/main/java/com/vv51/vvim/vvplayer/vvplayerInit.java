/*
 * Declares one static native method whose native code receives the given object.
 */
package com.vv51.vvim.vvplayer;

public class vvplayerInit {
	public final static native void PacketInit(Object jpacket);
}
