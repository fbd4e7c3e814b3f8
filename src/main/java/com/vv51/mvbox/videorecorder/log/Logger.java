/*
 * Tagged logger that sends each message to both the Android log and the file logger while
 * LogConfig.enabled is true, checked on every call. Both sinks are static, so all Logger instances
 * share one file buffer.
 */
package com.vv51.mvbox.videorecorder.log;

public class Logger {
    private static AndroidLog androidLog = new AndroidLog();
    private static FileLogger fileLogger = new FileLogger();
    private String tag = "default";

    public Logger(String tag) {
        this.tag = tag;
    }

    private void log(int priority, String msg) {
        if (LogConfig.enabled) {
            androidLog.print(priority, tag, msg);
            fileLogger.log(priority, tag, msg);
        }
    }

    public void info(String msg) {
        log(3, msg);
    }

    public void error(String msg) {
        log(5, msg);
    }
}
