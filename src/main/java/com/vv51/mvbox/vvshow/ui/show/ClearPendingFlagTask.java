/*
 * Runnable that calls setKscPlaying(false) on the fragment, then clears its bottomShown flag.
 */
package com.vv51.mvbox.vvshow.ui.show;

class ClearPendingFlagTask implements Runnable {

    final ShowFragment showFragment;

    ClearPendingFlagTask(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    @Override
    public void run() {
        showFragment.setKscPlaying(false);
        showFragment.bottomShown = false;
    }
}
