/*
 * Runs presenter updates on the handler's thread. Message 0 only redraws the list. Message 1
 * prepends a loaded batch of messages, ends the refresh spinner, may switch footer refresh off,
 * and redraws.
 */
package com.vv51.mvbox.society.official_announcement;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class AnnouncementHandlerCallback implements Handler.Callback {
    final AnnouncementPresenterImpl presenter;

    AnnouncementHandlerCallback(AnnouncementPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // After release or a failed start, active is false, so every message is dropped without
        // touching views.
        if (!presenter.active) {
            return false;
        }

        switch (msg.what) {
            case 0:
                presenter.adapter.notifyDataSetChanged();
                break;

            case 1:
                List loadedMessages = (List) msg.obj;

                int loadedMessagesSize = 0;

                if (loadedMessages != null && loadedMessages.size() > 0) {
                    // Loaded messages go in at index 0, ahead of those already held.
                    presenter.announcements.addAll(0, loadedMessages);
                    loadedMessagesSize = loadedMessages.size();
                }

                presenter.refreshList.onRefreshComplete();
                // A batch under 20 turns footer refresh off: 7 loaded disables it and 20 leaves it
                // on. A null or empty batch counts as 0.
                if (loadedMessagesSize < 20) {
                    presenter.refreshList.setCanNotFootRefresh(true);
                }

                presenter.adapter.notifyDataSetChanged();
                break;
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }
}
