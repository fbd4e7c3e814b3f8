/*
 * Thin wrapper over android.util.Log that fixes one tag per instance; d and log are aliases of
 * debug and info.
 */
package com.vv51.mvbox.log;

import android.util.Log;

/**
 * Tagged logger of the app; writes to logcat.
 */
public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> cls) {
        return new Logger(cls.getName());
    }

    public void debug(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public void d(String msg) {
        debug(msg);
    }

    public void info(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void log(String msg) {
        info(msg);
    }

    public void warn(String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
