/*
 * Chat message with no state of its own; it only passes type 102 to BaseChatMessage.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class EmptyMessage extends BaseChatMessage {
    public EmptyMessage() {
        super(102);
    }
}
