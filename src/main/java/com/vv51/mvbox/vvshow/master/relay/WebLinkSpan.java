/*
 * Clickable text span that opens the room-creation web page, titled with room_create_web_title,
 * using the URL from the chat service and the controller's activity.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vv51.mvbox.launcher.DialogParams;
import com.vv51.mvbox.launcher.Navigator;

import net.m618070.k70e43.R;

/**
 * 网页跳转
 */
class WebLinkSpan extends ClickableSpan
{
    final RoomEnterController connector;

    WebLinkSpan(RoomEnterController thiz)
    {
        this.connector = thiz;
    }

    @Override
    public void onClick(View view)
    {
        // Reads the controller's activity at click time, so a click needs that field to still be
        // set.
        DialogParams dialogParams = new DialogParams(this.connector.activity, this.connector.activity.getString(R.string.room_create_web_title), this.connector.chatService.getRoomCreateUrl(), -1);
        Navigator.openWebPage(dialogParams);
    }

    @Override
    public void updateDrawState(TextPaint paint)
    {
        // A fixed colour with no underline replaces the default link styling.
        paint.setColor(-16745729);
        paint.setUnderlineText(false);
    }
}
