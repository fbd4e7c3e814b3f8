/*
 * Static native entry points into the utillog library, which is loaded when the class initializes.
 * Each call goes straight to native code, with no Java-side state or checks.
 */
package com.vv51.mvbox;

/**
 * Java side of the native statistics log client in the utillog library: actions are queued
 * natively and sent to the log server on Sendout.
 */
public class LogClient {
    static {
        System.loadLibrary("utillog");
    }

    public static native void SetServer(String server, int port);

    public static native void SetBase(String appId, String version, String deviceId, int userId);

    public static native void SetLimit(int count, int size);

    public static native void SetEncrypt(int encrypt);

    public static native void AddAction(String info, int key, long value, byte[] label);

    public static native void Sendout();

    public static native void Close();
}
