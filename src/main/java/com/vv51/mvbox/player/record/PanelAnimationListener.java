/*
 * Completes each slide of the control panel: when an animation ends it flips owner.panelIsShow and
 * sets playAllControl's visibility to match. panelIsShow therefore changes only after the 600 ms
 * slide finishes, not when it starts, and INVISIBLE keeps the panel's layout space.
 */
package com.vv51.mvbox.player.record;

import android.view.View;
import android.view.animation.Animation;

class PanelAnimationListener implements Animation.AnimationListener {
    final RecordPlayView owner;

    PanelAnimationListener(RecordPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(owner.panelIsShow) {
            // The controls are hidden but keep their layout space.
            owner.playAllControl.setVisibility(View.INVISIBLE);
            owner.panelIsShow = false;
        }
        else {
            owner.playAllControl.setVisibility(View.VISIBLE);
            owner.panelIsShow = true;
        }

        owner.playAllControl.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
