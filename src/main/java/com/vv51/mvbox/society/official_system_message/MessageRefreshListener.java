/*
 * Handles a pull-down at the list header by calling setMessageState(10) on the chat service. That
 * 10 matches the count below which the screen turns header refresh off.
 */
package com.vv51.mvbox.society.official_system_message;

import android.widget.ListView;

import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;

class MessageRefreshListener implements HeaderRefreshListener<ListView> {
    final SocietySystemMessageActivity activity;

    MessageRefreshListener(SocietySystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> request) {
        activity.chatService.setMessageState(10);
    }

};
