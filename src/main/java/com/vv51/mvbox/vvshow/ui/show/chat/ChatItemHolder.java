package com.vv51.mvbox.vvshow.ui.show.chat;

import android.widget.ImageView;

import com.vv51.mvbox.vvshow.ui.show.view.ShowMsgTextView;

/**
 * Holds the views of one chat row.
 */
class ChatItemHolder {
    public ShowMsgTextView textView;
    public ImageView imageView;

    final ChatListAdapter2 owner;

    ChatItemHolder(ChatListAdapter2 owner) {
        this.owner = owner;
    }
}
