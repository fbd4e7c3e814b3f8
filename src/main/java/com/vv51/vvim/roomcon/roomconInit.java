/*
 * Declares a single static native method, PacketInit, which accepts any Object.
 */
package com.vv51.vvim.roomcon;

public class roomconInit {
  public static final native void PacketInit(Object pValue);

}
