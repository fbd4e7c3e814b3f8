/*
 * Chat message of type 105 carrying one label, which is null until setLabel is called and is
 * returned unchanged by getLabel.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class LabelMessage extends BaseChatMessage {
    private String label;

    public LabelMessage() {
        super(105);
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String text) {
        this.label = text;
    }
}
