/*
 * Listens to scroll changes of the chat layout. When the vertical offset grows by more than 2 from
 * a non-zero previous value, and the chat input is not in keyboard mode, it queues a
 * DelayedScrollRunnable on the layout.
 */
package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.vvshow.ui.show.audience.ChatInputFragment;
import com.vv51.mvbox.vvshow.ui.show.view.OnScrollChangedListener;
import com.vv51.mvbox.vvshow.ui.show.view.ShowChatRelativeLayout;

class ChatLayoutScrollListener implements OnScrollChangedListener {

    final ShowActivity activity;
    final ShowChatRelativeLayout layout;
    
    ChatLayoutScrollListener(ShowActivity activity, ShowChatRelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if(oldt != 0 && ((t - oldt) > 2)){
            if (ChatInputFragment.KEYBOARD_MODE != activity.chatInputFragment.getInputMode()) {
                layout.postDelayed(new DelayedScrollRunnable(this), 0);
            }
        }
    }
}
