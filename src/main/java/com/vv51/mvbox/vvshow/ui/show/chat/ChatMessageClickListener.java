/*
 * Forwards a message event from a chat row's text to the adapter's item-click listener, adding the
 * screen point the adapter recorded for the last press. Does nothing when no listener is set.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.mvbox.vvshow.ui.show.view.ShowMsgTextView;
import com.vv51.mvbox.vvshow.ui.show.view.MessageEventListener;

class ChatMessageClickListener implements MessageEventListener {

    final ChatListAdapter owner;

    ChatMessageClickListener(ChatListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onMessageEvent(ShowMsgTextView view, String data, long userId) {
        if (owner.eventHandler != null) {
            owner.eventHandler.onItemSelected(view, userId, data, owner.touchX,
                    owner.touchY);
        }
    }

}
