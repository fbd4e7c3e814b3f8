/*
 * Saves the switch's new state as the recorder feedback setting each time it is toggled, with no
 * statistics event.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.selfview.ToggleListener;

class ToggleSwitchListener implements ToggleListener {
    final SettingsPresenter outer;

    ToggleSwitchListener(SettingsPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onToggle(boolean on) {
        outer.settingsStore.setRecorderFeedback(on);
    }
}
