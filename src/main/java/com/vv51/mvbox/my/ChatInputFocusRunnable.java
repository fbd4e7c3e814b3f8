/*
 * When run, sends message 1011 to the chat input view's handler, reached through the focus
 * listener's owner.
 */
package com.vv51.mvbox.my;

class ChatInputFocusRunnable implements Runnable {
    final ChatInputFocusListener owner;

    ChatInputFocusRunnable(ChatInputFocusListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.handler.sendEmptyMessage(1011);
    }
}
