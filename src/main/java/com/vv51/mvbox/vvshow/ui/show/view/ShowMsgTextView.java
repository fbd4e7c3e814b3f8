/*
 * Keeps one listener for taps on chat names. A UserNameLinkSpan's onClick finds this view and
 * calls dispatchMessageEvent, which hands the listener the view, the name text and the vvid.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Chat line text view; name spans in its text report taps through the message event listener.
 */
public class ShowMsgTextView extends TextView
{
    private MessageEventListener mMsgEventListener;

    public ShowMsgTextView(Context context)
    {
        super(context);
    }

    public ShowMsgTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setmMsgEventListener(MessageEventListener listener)
    {
        mMsgEventListener = listener;
    }

    /**
     * Package-private, so spans in this package can raise events and code outside it cannot.
     */
    void dispatchMessageEvent(String text, long vvid)
    {
        // No listener set: taps are ignored.
        if (mMsgEventListener != null)
        {
            mMsgEventListener.onMessageEvent(this, text, vvid);
        }
    }
}
