/*
 * Turns a tap on a works row's comment control into a call to the adapter's openWorksInfo, passing
 * 1 and the row position captured when the listener was built.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

/**
 * Opens the detail screen with the comment origin. There is no fast-click guard.
 */
class MyWorksCommentClickListener implements View.OnClickListener {
    final MyWorksAdapter adapter;
    final int position;

    MyWorksCommentClickListener(MyWorksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed in the constructor, so a recycled row needs a new listener, or it
        // would open the item it showed before.
        adapter.openWorksInfo(1, position);
    }
}
