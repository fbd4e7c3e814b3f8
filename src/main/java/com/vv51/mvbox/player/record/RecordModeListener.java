/*
 * Navigation action that sends command 2067 to RecordFragment, logged as the record-mode switch.
 * The action value is ignored, and taps that ViewUtils.isFastClick flags are dropped.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.NavigationClickListener;
import com.vv51.mvbox.util.ViewUtils;

class RecordModeListener implements NavigationClickListener {
    final RecordFragment owner;

    RecordModeListener(RecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNavAction(int action) {
        if (!ViewUtils.isFastClick()) {
            owner.log.info(" ViewMessageType.RECORD_SWITH_RECROD_MODE");
            owner.sendCommand(2067);
        }
    }
}
