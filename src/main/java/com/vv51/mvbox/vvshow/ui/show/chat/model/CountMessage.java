/*
 * Chat message that passes type 4 to BaseChatMessage and holds five zero-initialised counters with
 * no accessors here.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class CountMessage extends BaseChatMessage {
    long secondCount = 0;
    long fourthCount = 0;
    int fifthCount = 0;
    long firstCount = 0;
    long thirdCount = 0;

    public CountMessage() {
        super(4);
    }
}
