/*
 * Touch listener that collapses the tune-adjust panel when a touch lands outside the panel while
 * the panel is visible.
 */
package com.vv51.mvbox.player.record;

import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

class RecordTouchOutsideListener implements View.OnTouchListener {

    final RecordFragment owner;

    RecordTouchOutsideListener(RecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!ViewUtils.isTouchInView(event, owner.adjustControlLayout)
                && owner.adjustControlLayout.getVisibility() == View.VISIBLE) {
            owner.toggleAdjustTune(true);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
