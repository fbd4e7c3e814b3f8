package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

/**
 * Handles a tap on the praise button. The tap is ignored if it is too fast.
 */
class PraiseClickListener implements View.OnClickListener {

    final MyWorksListAdapter adapter;
    final int position;

    PraiseClickListener(MyWorksListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View praiseButton) {
        if (!ViewUtils.isFastClick()) {
            adapter.position = position;
            // Disabled until message 10 arrives, which blocks duplicate requests while one is
            // pending.
            praiseButton.setEnabled(false);
            Integer praiseType = (Integer) praiseButton.getTag();
            // The icon flips before the request. Failure messages pass the inverted type to flip
            // it back.
            adapter.refreshPraiseIcon(praiseButton, praiseType.intValue());
            adapter.sendPraise(praiseButton, praiseType);
        }
    }
}
