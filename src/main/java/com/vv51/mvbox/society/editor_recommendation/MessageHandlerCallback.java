/*
 * Handles the presenter's handler messages. For message 0, and only while the presenter is active,
 * it replaces the presenter's list with the chat service's cached messages and hands that list to
 * the view.
 */
package com.vv51.mvbox.society.editor_recommendation;

import android.os.Handler;
import android.os.Message;

class MessageHandlerCallback implements Handler.Callback {

    final RecommendationPresenterImpl presenter;

    MessageHandlerCallback(RecommendationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The active flag starts true in the presenter, so message 0 is acted on unless the flag
        // is cleared.
        if (presenter.active) {
            switch (msg.what) {
                case 0:
                    presenter.messages.clear();
                    presenter.messages.addAll(presenter.chatSessionService.getMessages());
                    presenter.view.showList(presenter.messages);
                    break;
                default: break;
            }
        }
        // Returning false lets the Handler also call its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }
}
