/*
 * Supplies a long timestamp on request; its unit is left to implementations.
 */
package com.vv51.mvbox.videorecorder;

public interface TimeSource {
    public long getTimestamp();
}
