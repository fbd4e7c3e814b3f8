/*
 * Reposts the chat session state to the message bus under type 32768, refreshing the chorus badge
 * that MessageListPage binds to that type.
 */
package com.vv51.mvbox.society.message;

class ChorusPointUpdateTask implements Runnable {

    final ChorusPointEventListener listener;

    ChorusPointUpdateTask(final ChorusPointEventListener source) {
        listener = source;
    }

    @Override
    public void run() {
        listener.page.pointService.post(listener.page.socialService.getSessionState(), 32768);
    }
}
