/*
 * Keeps a context alongside two instance natives and has no Java logic. Its results come entirely
 * from the native libraries already loaded in the process.
 */
package com.vv51.mvbox;

import android.content.Context;

/**
 * Java side of the native version queries: the version of each native library by name, and the
 * version of the whole set that an update of the libraries is compared with. Its natives are
 * looked up in the libraries the process has loaded.
 */
public class VersionTools {
    private final Context context;

    public VersionTools(Context context) {
        this.context = context;
    }

    public native String getLibVersion(String libName);

    public native int getVersion2();
}
