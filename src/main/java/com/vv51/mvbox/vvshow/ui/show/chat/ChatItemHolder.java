/*
 * Holds a message text view and an image view for one row, with a reference to the
 * PublicChatListAdapter it belongs to.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.widget.ImageView;

import com.vv51.mvbox.vvshow.ui.show.view.ShowMsgTextView;

class ChatItemHolder {
    public ShowMsgTextView textView;
    public ImageView imageView;

    final PublicChatListAdapter owner;

    ChatItemHolder(PublicChatListAdapter owner) {
        this.owner = owner;
    }
}
