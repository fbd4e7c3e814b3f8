/*
 * When run, sends command 9 to the more-data fragment's space presenter, so the command can be
 * posted to a Handler or view and run later.
 */
package com.vv51.mvbox.my.myspace;

class DelayedReloadRunnable implements Runnable {
    final SpaceMoreDataFragment fragment;

    DelayedReloadRunnable(SpaceMoreDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.spacePresenter.onCommand(9);
    }
}
