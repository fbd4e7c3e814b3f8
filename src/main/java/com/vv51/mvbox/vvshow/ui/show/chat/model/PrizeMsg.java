/*
 * Chat message with the fixed type code 107, adding prefix and suffix strings and a user id to the
 * base message fields.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

/**
 * Message type 107: a prize line, laid out like NameMessage; the two strings start null.
 */
public class PrizeMsg extends BaseChatMessage {
    /**
     * These fields have no initializer and are never assigned in this class, so getPrefix and
     * getSuffix return null until something else sets them.
     */
    private String prefix;
    private String suffix;
    /**
     * userId is package-private, so classes in this package can set it directly; it starts at
     * zero.
     */
    long userId = 0;

    public PrizeMsg() {
        super(107);
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public long getUserId() {
        return this.userId;
    }
}
