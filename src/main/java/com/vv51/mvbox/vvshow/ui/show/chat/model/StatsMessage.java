/*
 * Chat message of type 1 holding a start time, running total, last value, enabled switch, count,
 * index, label and duration. Only the total, last value, enabled switch and label can be read
 * back; the rest are write-only here.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class StatsMessage extends BaseChatMessage {
    long startTime = 0;
    long totalValue = 0;
    long lastValue = 0;
    boolean enabled = false;
    int count = 0;
    int index = 0;
    String label = "";
    long duration = 0;

    public StatsMessage() {
        super(1);
    }

    public long getTotalValue() {
        return this.totalValue;
    }

    public void setStartTime(long time) {
        this.startTime = time;
    }

    /**
     * Accepts null, and getLabel then returns null even though the field starts as an empty
     * string.
     */
    public void setLabel(String text) {
        this.label = text;
    }

    public void setEnabled(boolean on) {
        this.enabled = on;
    }

    public long getLastValue() {
        return this.lastValue;
    }

    public void setTotalValue(long value) {
        this.totalValue = value;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public void setLastValue(long value) {
        this.lastValue = value;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setIndex(int idx) {
        this.index = idx;
    }

    public void setDuration(long ms) {
        this.duration = ms;
    }

    public String getLabel() {
        return this.label;
    }
}
