/*
 * Chat message that passes type 9 to BaseChatMessage and carries many long values, two strings and
 * two 40-byte arrays. Only the primary, secondary and tertiary values and the description have
 * getters, and there are no setters, so these read as zero and empty unless package code assigns
 * the fields directly.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class DetailMessage extends BaseChatMessage {
    private static int BUFFER_SIZE = 40;
    long auxValue9 = 0;
    long auxValue11 = 0;
    String description = "";
    long auxValue10 = 0;
    long auxValue13 = 0;
    byte[] dataA = new byte[BUFFER_SIZE];
    byte[] dataB = new byte[BUFFER_SIZE];
    long auxValue12 = 0;
    long auxValue14 = 0;
    long auxValue3 = 0;
    long secondaryValue = 0L;
    long sequence = 0;
    String caption = "";
    long auxValue4 = 0;
    long auxValue15 = 0;
    long auxValue5 = 0;
    long primaryValue = 0L;
    long tertiaryValue = 0L;
    long auxValue7 = 0;
    long auxValue8 = 0;
    long auxValue6 = 0;
    long auxValue1 = 0L;
    long auxValue2 = 0;

    public DetailMessage() {
        super(9);
    }

    public long getPrimaryValue() {
        return this.primaryValue;
    }

    public long getSecondaryValue() {
        return this.secondaryValue;
    }

    public long getTertiaryValue() {
        return this.tertiaryValue;
    }

    public String getDescription() {
        return this.description;
    }
}
