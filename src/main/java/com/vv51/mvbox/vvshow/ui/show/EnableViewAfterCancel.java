/*
 * Posted by ExitDialogListener.onCancel to turn the fragment's back button on again after the quit
 * dialog closes.
 */
package com.vv51.mvbox.vvshow.ui.show;

class EnableViewAfterCancel implements Runnable {
    final ExitDialogListener listener;

    EnableViewAfterCancel(ExitDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 激活backButton
        listener.fragment.backButton.setEnabled(true);
    }
}
