/*
 * Reports every focus change on the input as message 204 with the boolean; on gaining focus it
 * also queues FocusScrollRunnable 200 ms later on the input layout.
 */
package com.vv51.mvbox.society.chat;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
    final ChatInputPanel panel;

    InputFocusListener(ChatInputPanel chatPanel) {
        this.panel = chatPanel;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        panel.postMessage(204, hasFocus);
        if (hasFocus == true) {
            panel.inputLayout.postDelayed(new FocusScrollRunnable(this), 200);
        }
    }
}
