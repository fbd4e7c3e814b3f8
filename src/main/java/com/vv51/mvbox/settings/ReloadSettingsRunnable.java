/*
 * Sets the shown cache size to 0 after a successful clear, run from the clear-cache view's queue.
 */
package com.vv51.mvbox.settings;

class ReloadSettingsRunnable implements Runnable {
    final ClearCacheCallback outer;

    ReloadSettingsRunnable(ClearCacheCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.updateCacheSize(0);
    }
}
