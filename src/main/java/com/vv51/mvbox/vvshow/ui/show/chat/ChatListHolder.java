/*
 * Holds the text view and the optional gift image of one ChatListAdapter row, with a reference to
 * that adapter.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.widget.ImageView;

import com.vv51.mvbox.vvshow.ui.show.view.ShowMsgTextView;

class ChatListHolder {
    public ShowMsgTextView textView;
    public ImageView giftImage;

    final ChatListAdapter owner;

    ChatListHolder(ChatListAdapter owner) {
        this.owner = owner;
    }
}
