/*
 * Turns chat-session service callbacks into handler messages on ChatPresenter, so the presenter's
 * message callback does the UI work. A foreground switch posts 1011, a background switch posts
 * 1000, and a loaded batch of history posts 1009, plus 1012 when the batch is short.
 */
package com.vv51.mvbox.society.chat;

import android.os.Message;

import com.vv51.mvbox.socialservice.chat.ChatSessionListener;
import com.vv51.mvbox.module.ChatMessage;

import java.util.List;

import net.m618070.k70e43.R;

class ChatDataCallback implements ChatSessionListener {
    final ChatPresenter presenter;

    ChatDataCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSwitchForeground() {
        presenter.log.info("onInsertSend");
        presenter.sendEmptyMessage(1011);
    }

    @Override
    public void onMessagesLoaded(List<ChatMessage> list) {
        int size;
        presenter.log.info("onQueryHistory");
        // A null list counts as 0 messages, so it still yields 1009 with obj null, and 1012 as
        // well.
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        Message msg = presenter.handler.obtainMessage();
        msg.what = 1009;
        msg.arg1 = R.layout.activity_my_chat;
        msg.arg2 = size;
        msg.obj = list;
        presenter.sendMessage(msg);
        // 少于一页说明历史消息已全部加载
        if (size < 20) {
            presenter.sendEmptyMessage(1012);
        }
    }

    @Override
    public void onSwitchBackground() {
        presenter.log.info("onUpdateSend");
        Message msg = presenter.handler.obtainMessage();
        msg.what = 1000;
        msg.arg1 = R.layout.activity_my_chat;
        presenter.sendMessage(msg);
    }
}
