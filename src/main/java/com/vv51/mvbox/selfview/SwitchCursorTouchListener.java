/*
 * Lets the SwitchView cursor be dragged horizontally and tells a tap apart from a drag on release.
 */
package com.vv51.mvbox.selfview;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;

class SwitchCursorTouchListener implements OnTouchListener {
    /**
     * downX is reset after every move, so each move adds only the step since the last event.
     * startX keeps the press point for the tap test.
     */
    int downX;
    int startX;
    final SwitchView switchView;

    SwitchCursorTouchListener(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                startX = downX;
                switchView.cursorLeft = v.getLeft();
                switchView.cursorTop = v.getTop();
                switchView.cursorRight = v.getRight();
                switchView.cursorBottom = v.getBottom();

                break;
            case MotionEvent.ACTION_MOVE:
                // The step is added to the cursor's current layout position, then clamped. For
                // example, with containerLeft 0 and cursorMargin 1, cursorLeft cannot go below 1,
                // and the right end is held at the same margin from containerRight.
                final int offsetX = (int) event.getRawX() - downX;
                switchView.cursorLeft = v.getLeft() + offsetX;
                switchView.cursorRight = offsetX + v.getRight();

                if (switchView.cursorLeft <= switchView.containerLeft + switchView.cursorMargin) {
                    switchView.cursorLeft = switchView.containerLeft + switchView.cursorMargin;
                    switchView.cursorRight = switchView.cursorLeft + v.getWidth();
                }
                if (switchView.cursorRight >= switchView.containerRight - switchView.cursorMargin) {
                    switchView.cursorRight = switchView.containerRight - switchView.cursorMargin;
                    switchView.cursorLeft = switchView.cursorRight - v.getWidth();
                }
                // The clamped bounds are stored in SwitchView before layout, so a following
                // animation starts from where the finger left the cursor.
                v.layout(switchView.cursorLeft, switchView.cursorTop, switchView.cursorRight,
                        switchView.cursorBottom);
                downX = (int) event.getRawX();
                break;

            case MotionEvent.ACTION_UP:
                // A tap on the cursor, without a drag, toggles the switch as a tap beside it does.
                if (Math.abs((int) event.getRawX() - startX) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                    switchView.animateToChecked(!switchView.checked);
                } else {
                    // A drag of at least touch slop snaps the cursor to whichever side its centre
                    // is on.
                    switchView.snapToSide();
                }
                break;

            default:
                break;
        }
        // Returning true consumes every event, so the cursor gets the full gesture even though it
        // is not clickable.
        return true;
    }

}
