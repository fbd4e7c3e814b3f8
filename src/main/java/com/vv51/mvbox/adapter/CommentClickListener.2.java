package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

/**
 * Handles a tap on the comment button. It opens the works info page with from = 1.
 */
class CommentClickListener implements View.OnClickListener {

    final MyWorksListAdapter adapter;
    final int position;

    CommentClickListener(MyWorksListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClick()) {
            // Must be set before the message so the handler reads this row.
            adapter.position = position;
            adapter.handler.sendEmptyMessage(1);
        }
    }
}
