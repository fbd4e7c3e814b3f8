/*
 * Hides the activity's loading indicator with showLoading(false, 0). The activity must be a
 * BaseFragmentActivity, or the cast throws.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.BaseFragmentActivity;

class ReloadBlacklistRunnable implements Runnable {
    final UiThreadCallback outer;

    ReloadBlacklistRunnable(UiThreadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ((BaseFragmentActivity) outer.outer.activity).showLoading(false, 0);
    }
}
