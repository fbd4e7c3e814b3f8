/*
 * Dispatches the item binder's Handler messages by their what value. 0 goes to handleItemClick, 1
 * goes to refreshItemView, and any other value is ignored.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.os.Handler;
import android.os.Message;

/**
 * 回调处理器
 *
 */
class RecentMusicHandlerCallback implements Handler.Callback {
    final RecentMusicItemBinder owner;

    RecentMusicHandlerCallback(RecentMusicItemBinder recentMusicItemBinder) {
        owner = recentMusicItemBinder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.handleItemClick(msg);
                break;
            case 1:
                owner.refreshItemView(msg);
                break;
            default:
                break;
        }

        // Returning true tells the Handler that the message is handled, so its own handleMessage
        // is not called.
        return true;
    }
}
