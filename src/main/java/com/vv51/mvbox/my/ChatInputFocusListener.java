/*
 * Forwards each focus change of the chat text field to the owner's handler as message 204 with the
 * boxed flag; on gaining focus it also posts a ChatInputFocusRunnable on the input layout to run
 * 200 ms later.
 */
package com.vv51.mvbox.my;

import android.os.Message;
import android.view.View;

class ChatInputFocusListener implements View.OnFocusChangeListener {
    final ChatInputView owner;

    ChatInputFocusListener(ChatInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Message msg = this.owner.handler.obtainMessage(204);
        msg.obj = Boolean.valueOf(hasFocus);
        this.owner.handler.sendMessage(msg);
        if (hasFocus) {
            this.owner.inputLayout.postDelayed(new ChatInputFocusRunnable(this), 200L);
        }
    }
}
