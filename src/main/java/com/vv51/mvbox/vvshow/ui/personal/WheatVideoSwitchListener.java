/*
 * Handles toggles of the video-capture switch. It inverts the flag on the fragment's shared
 * settings object and saves the full settings again under the current user's vvNum.
 */
package com.vv51.mvbox.vvshow.ui.personal;

import com.vv51.mvbox.selfview.ToggleListener;
import com.vv51.mvbox.vvshow.master.relay.WheatSettingsStore;

class WheatVideoSwitchListener implements ToggleListener {
    final WheatSettingFragment fragment;

    WheatVideoSwitchListener(WheatSettingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(boolean on) {
        // Inverts the in-memory flag rather than reading on, then writes both flags back through
        // the store.
        fragment.settings.setAllowVideoCapture(!fragment.settings.getAllowVideoCapture());
        String userId = fragment.loginManager.getAccountModule().getVvNum();
        WheatSettingsStore.saveWheatSettings(fragment.getActivity(), userId, fragment.settings);
    }
}
