/*
 * Holds a vvid, a colour and a name fixed at construction. Android calls updateDrawState when it
 * draws the span and onClick when the span is tapped.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A user's name in a chat line, drawn in its colour; a tap goes to the message view's listener
 * with the name and vvid.
 */
public class UserNameLinkSpan extends ClickableSpan
{
    private final long userId;
    private final int color;
    private final String name;

    public UserNameLinkSpan(long userId, int color, String name)
    {
        this.userId = userId;
        this.color = color;
        this.name = name;
    }

    @Override
    public void onClick(View view)
    {
        // A host of any other view type drops the tap; userId is passed on as the vvid.
        if (view instanceof ShowMsgTextView)
        {
            ((ShowMsgTextView) view).dispatchMessageEvent(name, userId);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint)
    {
        paint.setColor(color);
        // The underline is turned off, so the name reads as coloured text rather than a default
        // link.
        paint.setUnderlineText(false);
    }
}
