package com.vv51.mvbox.player.boxplayer;

/**
 * Ends any running animation first so the panel is not drawn again after it is hidden.
 */
class HideViewRunnable implements Runnable {
    final MusicBoxPlayActivity activity;

    HideViewRunnable(MusicBoxPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.infoPanel.clearAnimation();
        // 8 is View.GONE.
        activity.infoPanel.setVisibility(8);
    }
}
