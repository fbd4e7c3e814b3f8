/*
 * Clears the animation on an LrcLinearLayout's lyric frame, then reduces the frame's bottom
 * padding by delta and logs the padding before and after.
 */
package com.vv51.mvbox.selfview;

class PaddingAdjustRunnable implements Runnable {
    final LrcLinearLayout layout;
    final int delta;

    PaddingAdjustRunnable(LrcLinearLayout layout, int delta) {
        this.layout = layout;
        this.delta = delta;
    }

    @Override
    public void run() {
        layout.lrcFrame.clearAnimation();
        layout.logger.debug(layout.normalPadding.left + "  " + layout.normalPadding.top + "  " + layout.normalPadding.right + "  " + layout.normalPadding.bottom);
        layout.lrcFrame.setPadding(layout.normalPadding.left, layout.normalPadding.top, layout.normalPadding.right, layout.normalPadding.bottom - delta);
        // The new bottom is saved back, so runs stack: a bottom of 40 with delta 10 gives 30, then
        // 20.
        layout.normalPadding.bottom = layout.normalPadding.bottom - delta;
        layout.logger.debug(layout.normalPadding.left + "  " + layout.normalPadding.top + "  " + layout.normalPadding.right + "  " + layout.normalPadding.bottom);
    }
}
