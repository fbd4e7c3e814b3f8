/*
 * Chat message of type 108 with one text field that starts empty; setText(null) makes getText
 * return null.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class TextMessage extends BaseChatMessage {
    private String text = "";

    public TextMessage() {
        super(108);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
