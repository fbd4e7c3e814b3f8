/*
 * Consumes every touch on the header bar by returning true without acting on it.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.MotionEvent;
import android.view.View;

class MvPlayerHeadTouchListener implements View.OnTouchListener {
    final MvPlayerHeadView owner;

    MvPlayerHeadTouchListener(MvPlayerHeadView headView) {
        owner = headView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
