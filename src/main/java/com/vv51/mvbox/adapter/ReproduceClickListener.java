/*
 * Handles one row's reproduce button. Fast repeat taps are ignored; otherwise it stores the row in
 * adapter.currentPosition and then calls fetchUserRelation, which reads that index.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

class ReproduceClickListener implements View.OnClickListener {
    final MyWorksAdapter adapter;
    final int position;

    ReproduceClickListener(MyWorksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(!ViewUtils.isFastClick()) {
            adapter.currentPosition = this.position;
            adapter.fetchUserRelation();
        }

    }
}
