/*
 * Logs a SWITCH_TOGGLE statistics event, then saves the new state as the download-only-on-wifi
 * setting. The event is logged for both on and off.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;
import com.vv51.mvbox.selfview.ToggleListener;

class ToggleSwitchWithStatListener implements ToggleListener {
    final SettingsPresenter outer;

    ToggleSwitchWithStatListener(SettingsPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onToggle(boolean isOpen) {
        outer.statsReporter.log(SettingTag.getValue(), EventAction.SWITCH_TOGGLE);
        outer.settingsStore.setDownInWifi(isOpen);
    }
}
