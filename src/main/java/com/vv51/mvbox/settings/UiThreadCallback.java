/*
 * Callback that, for success and failure alike, posts ReloadBlacklistRunnable to the activity's UI
 * thread, where it hides the loading indicator.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.update.UpdateCallback;

class UiThreadCallback implements UpdateCallback {
    final SettingsPresenter outer;

    UiThreadCallback(SettingsPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success) {
        outer.activity.runOnUiThread(new ReloadBlacklistRunnable(this));
    }
}
