/*
 * Handles a tap on a row's share area, skipping fast repeat taps.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

class ShareClickListener implements View.OnClickListener {

    final MyWorksListAdapter adapter;
    final int position;

    ShareClickListener(MyWorksListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClick()) {
            // queryUserRelation, shareWorks and the handler all read adapter.position, so it must
            // be set before the call.
            adapter.position = position;
            adapter.queryUserRelation();
        }
    }
}
