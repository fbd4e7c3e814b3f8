/*
 * Runs when a SwitchView cursor animation ends. A view animation only shifts drawing, so this
 * listener writes the final cursor bounds into SwitchView and then asks the view's handler to lay
 * the cursor out there. It also flips checked and notifies the listener when the animation was a
 * real toggle.
 */
package com.vv51.mvbox.selfview;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class SwitchAnimationListener implements AnimationListener {
    final SwitchView switchView;
    /**
     * The distance the animation moved, as computed in SwitchView.animateCursor.
     */
    final int offset;

    SwitchAnimationListener(SwitchView switchView, int offset) {
        this.switchView = switchView;
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // State 1 pins the cursor against the right edge minus the margin. State 2 shifts the
        // cursor left by the animated distance. For example, with cursorLeft 120, containerLeft 0
        // and margin 1, the offset is 119 and cursorLeft ends at 1.
        if (switchView.state == 1) {
            switchView.cursorRight = switchView.containerRight - switchView.cursorMargin;
            switchView.cursorLeft = switchView.cursorRight - switchView.cursor.getWidth();
        } else {
            switchView.cursorLeft -= offset;
            switchView.cursorRight = switchView.cursorLeft + switchView.cursor.getWidth();

        }
        // Message 100 makes SwitchViewHandler call cursor.layout with these bounds after 5 ms.
        switchView.handler.sendEmptyMessageDelayed(100, 5);
        // changing is true only when animateToChecked was asked for a state that differs from
        // checked. Snapping back to the current side or a setChecked call does not flip the value
        // or notify.
        if (switchView.changing) {
            switchView.checked = switchView.checked ? false : true;
            if (switchView.checkedListener != null) {
                switchView.checkedListener.onCheckedChanged(switchView.checked);
            }
        }
    }
}
