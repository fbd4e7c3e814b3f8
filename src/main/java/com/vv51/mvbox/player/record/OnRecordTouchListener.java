/*
 * Collapses the sound-adjust panel when a touch on the root view falls outside its content, and
 * shows the adjust button and its parent again.
 */
package com.vv51.mvbox.player.record;

import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

class OnRecordTouchListener implements View.OnTouchListener {
    final RecordSaveFragment owner;

    OnRecordTouchListener(RecordSaveFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!ViewUtils.isTouchInView(event, owner.effectPanel.getAdjustContentView())) {
            if (owner.effectPanel.isAdjustVisible()) {
                owner.effectPanel.setAdjustVisible(false);
                owner.adjustButton.setVisibility(View.VISIBLE);
                ((View) owner.adjustButton.getParent()).setVisibility(View.VISIBLE);
            }
        }
        // Returns false so the touch is not consumed and the view's normal touch handling still
        // runs.
        return false;
    }
}
