/*
 * Handles the panel's work messages that reset or redisplay the expression helper.
 */
package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;

class PageHandlerCallback implements Handler.Callback {
    final ExpressionPanel panel;

    PageHandlerCallback(ExpressionPanel expressionPanel) {
        panel = expressionPanel;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                panel.expressionHelper.reset();
                // Dropping queued 0 and 1 messages stops a pending refresh from running after the
                // reset.
                panel.workHandler.removeMessages(1);
                panel.workHandler.removeMessages(0);
                return true;
            case 1:
                // Message 1 refreshes the helper only if it is already shown, while message 2
                // shows it unconditionally.
                if (panel.expressionHelper.isShown()) {
                    panel.expressionHelper.show();
                }
                panel.workHandler.removeMessages(1);
                return true;
            case 2:
                panel.expressionHelper.show();
                return true;
            default:
                // Returning true for every message, unknown ones too, tells the Handler using this
                // callback that the message is handled, so its own handleMessage is not called.
                return true;
        }
    }
}
