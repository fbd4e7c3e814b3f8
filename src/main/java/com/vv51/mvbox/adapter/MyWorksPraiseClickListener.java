/*
 * Handles a tap on a works row's praise control. Unless the tap follows another too quickly, it
 * marks the row as the adapter's current position, disables the view, reads the praise type from
 * the view's tag, shows the new state and sends the request, in that order.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

/**
 * Praise toggle for one row. It disables the view until the handler re-enables it after the
 * response.
 */
class MyWorksPraiseClickListener implements View.OnClickListener {
    final MyWorksAdapter adapter;
    final int position;

    MyWorksPraiseClickListener(MyWorksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(!ViewUtils.isFastClick()) {
            // Must be set before sendPraise, because the request and the later count update read
            // currentPosition.
            adapter.currentPosition = position;
            // Disabling the view before the request keeps further taps from starting a second
            // request while this one is pending.
            view.setEnabled(false);
            // The view's tag must be an Integer; a tag of any other type throws ClassCastException
            // here.
            Integer type = (Integer)view.getTag();
            // Updates the icon before the request. A failure is undone later by sending the
            // flipped type.
            adapter.updatePraiseState(view, type);
            adapter.sendPraise(view, type);
        }

    }
}
