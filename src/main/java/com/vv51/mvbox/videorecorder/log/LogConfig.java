/*
 * Global switch read by Logger on every call; false silences both sinks at once.
 */
package com.vv51.mvbox.videorecorder.log;

public class LogConfig {
    public static boolean enabled = true;
}
