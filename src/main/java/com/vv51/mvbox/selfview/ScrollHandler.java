/*
 * Polls a MyScrollView's scroll offset. While the offset keeps changing, it sends another message
 * through the view's handler after 2 ms. Every reading goes to the scroll listener, including the
 * final unchanged one.
 */
package com.vv51.mvbox.selfview;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final MyScrollView view;

    ScrollHandler(MyScrollView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {

        int scrollY = view.getScrollY();
        // For example, readings of 100, 140, 140 stop the polling at the third, because it matches
        // lastScrollY.
        if (view.lastScrollY != scrollY) {
            view.lastScrollY = scrollY;
            view.logger.debug("handler lastScrollY!= scrollY sendmessage lastScrollY:" + view.lastScrollY);
            view.handler.sendMessageDelayed(view.handler.obtainMessage(), 2);
        } else {
            view.logger.debug("lastScroll == scrollY  & not sendMessage:" + scrollY);
        }

        if (view.scrollListener != null) {
            view.scrollListener.onScrolled(scrollY);
        }
    }
}
