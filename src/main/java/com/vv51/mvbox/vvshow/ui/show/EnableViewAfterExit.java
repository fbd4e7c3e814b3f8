/*
 * Posted by ExitDialogListener.onConfirm to turn the fragment's back button back on after the room
 * is exited.
 */
package com.vv51.mvbox.vvshow.ui.show;

class EnableViewAfterExit implements Runnable {
    final ExitDialogListener listener;

    EnableViewAfterExit(ExitDialogListener l) {
        listener = l;
    }

    @Override
    public void run() {
        // 激活backButton
        listener.fragment.backButton.setEnabled(true);
    }
}
