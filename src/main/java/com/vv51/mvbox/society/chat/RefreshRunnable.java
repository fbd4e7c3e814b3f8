/*
 * When run, calls resetHeader on the refresh view of the fragment's chatView.
 */
package com.vv51.mvbox.society.chat;

class RefreshRunnable implements Runnable {
    final ChatFragment fragment;

    RefreshRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.chatView.getRefreshView().resetHeader();
    }
}
