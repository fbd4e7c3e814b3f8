/*
 * Deferred task that sends command 1011 through the panel of the focus listener that created it;
 * InputFocusListener posts it 200 ms after focus.
 */
package com.vv51.mvbox.society.chat;

class FocusScrollRunnable implements Runnable {
    
    final InputFocusListener focusListener;

    FocusScrollRunnable(InputFocusListener listener) {
        focusListener = listener;
    }

    @Override
    public void run() {
        focusListener.panel.sendCommand(1011);
    }
}
