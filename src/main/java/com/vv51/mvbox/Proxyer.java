/*
 * Keeps only a context on the Java side, alongside three instance natives. Callers keep the order
 * the native side expects: initstatUp, then start, then getLisenPort for the port.
 */
package com.vv51.mvbox;

import android.content.Context;

/**
 * Java side of the native local proxy of the social service process: started once the stats base
 * is set, it listens on a local port that getLisenPort reports. Its natives are looked up in the
 * libraries the process has loaded (LinkTools, through Tools.init, which the service runs first).
 */
public class Proxyer {
    private final Context context;

    public Proxyer(Context context) {
        this.context = context;
    }

    public native void initstatUp(String appName, String version, String deviceId, int userId);

    public native void start();

    public native int getLisenPort();
}
