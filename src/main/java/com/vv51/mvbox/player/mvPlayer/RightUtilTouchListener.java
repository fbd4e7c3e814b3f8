/*
 * Consumes every touch on the right tool page by returning true, so touches there do not fall
 * through to parent views.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.MotionEvent;
import android.view.View;

class RightUtilTouchListener implements View.OnTouchListener {

    final MvPlayerRightUtilPage rightUtil;

    RightUtilTouchListener(MvPlayerRightUtilPage tool) {
        this.rightUtil = tool;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
