/*
 * Forwards a tap on a chat message view to the adapter's item listener, adding the adapter's
 * current start and end indexes; while no listener is set, nothing happens.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.mvbox.vvshow.ui.show.view.MessageEventListener;
import com.vv51.mvbox.vvshow.ui.show.view.ShowMsgTextView;

class MsgEventListener implements MessageEventListener {
    final PublicChatListAdapter adapter;

    MsgEventListener(PublicChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMessageEvent(ShowMsgTextView showMsgTextView, String text, long id) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(showMsgTextView, id, text, adapter.startIndex, adapter.endIndex);
        }
    }
}
