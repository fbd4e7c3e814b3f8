package com.vv51.mvbox.society.chat;

import android.os.Handler;
import android.os.Message;

class ExpressionPanelCallback implements Handler.Callback{

    final ExpressionPanel panel;

    ExpressionPanelCallback(ExpressionPanel panel){this.panel = panel;}

    @Override
    public boolean handleMessage(Message message) {
        switch(message.what) {
            case 0:
                // Toggle also cancels any pending 1, so a queued show cannot reopen the panel.
                this.panel.inputView.toggle();
                this.panel.handler.removeMessages(1);
                this.panel.handler.removeMessages(0);
                break;
            case 1:
                // Shows the keyboard both when the input is hidden and when the expression panel
                // is open in its place.
                this.panel.inputView.show();
                this.panel.handler.removeMessages(1);
                break;
            case 2:
                this.panel.inputView.show();
                break;
            default:
                break;
        }
        return true;
    }
}
