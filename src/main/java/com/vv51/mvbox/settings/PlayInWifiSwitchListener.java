/*
 * Stores the new play-over-Wi-Fi switch state in the presenter's PlaySettings and logs a TOGGLE
 * stats event.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;
import com.vv51.mvbox.selfview.ToggleListener;

class PlayInWifiSwitchListener implements ToggleListener {
    final SettingsPresenter presenter;

    PlayInWifiSwitchListener(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onToggle(boolean on) {
        // Writes through the presenter's package-visible fields, so initServices must have set
        // them before the switch can be toggled.
        presenter.settingsStore.setPlayInWifi(on);
        presenter.statsReporter.log(SettingTag.getValue(), EventAction.TOGGLE);
    }
}
