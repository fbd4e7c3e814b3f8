/*
 * Defines one callback that hands a message text view, its text and a vvid to a listener.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

public interface MessageEventListener
{
    public void onMessageEvent(final ShowMsgTextView showMsgTextView, final String text, final long vvid);
}
