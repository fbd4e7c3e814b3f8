/*
 * Common fields for chat messages: a type code fixed at construction, two integer id lists, title
 * and content text, and text and background colours. Subclasses pick the type code through the
 * constructor. Callers such as the chat adapter read that code to choose how a message is
 * displayed.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

import java.util.ArrayList;

/**
 * Base for all chat messages; the subclass passes its type code, and the lists and strings never
 * start out null.
 */
public class BaseChatMessage {
    /**
     * These null initializers are always replaced in the constructor, so a new message starts with
     * two empty lists.
     */
    private ArrayList<Integer> idList = null;
    private ArrayList<Integer> extraIds = null;
    private int textColor;
    private int messageType;
    private String content;
    private String title;
    private int bgColor;

    /**
     * Package-private, so only classes in this package can create messages.
     */
    BaseChatMessage(int type) {
        // The type code has no setter, so it stays as the subclass passed it for the message's
        // whole life.
        this.messageType = type;
        this.idList = new ArrayList<>();
        this.extraIds = new ArrayList<>();
        this.title = "";
        this.content = "";
        // text and background start with the same default colour
        this.textColor = -9793585;
        this.bgColor = -9793585;
    }

    /**
     * Colours are plain ints; nothing here checks their range or format.
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * Stores the list as passed, including null, so getIdList can return null after this.
     */
    public void setIdList(ArrayList<Integer> ids) {
        this.idList = ids;
    }

    public void setBgColor(int color) {
        this.bgColor = color;
    }

    /**
     * Null becomes an empty string, keeping title non-null.
     */
    public void setTitle(String title) {
        this.title = title != null ? title : "";
    }

    /**
     * Stored as passed, so null is kept and later returned by getExtraIds.
     */
    public void setExtraIds(ArrayList<Integer> ids) {
        this.extraIds = ids;
    }

    /**
     * Null becomes an empty string, keeping content non-null.
     */
    public void setContent(String content) {
        this.content = content != null ? content : "";
    }

    public int getMessageType() {
        return this.messageType;
    }

    public ArrayList<Integer> getIdList() {
        // This returns the stored list itself, not a copy, so adding to or removing from it
        // changes the message.
        return this.idList;
    }

    public ArrayList<Integer> getExtraIds() {
        // Like getIdList, this returns the live list, or null after setExtraIds(null).
        return this.extraIds;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getBgColor() {
        return this.bgColor;
    }
}
