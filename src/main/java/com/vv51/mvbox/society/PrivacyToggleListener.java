/*
 * Relays each toggle change to the presenter by posting message 1030 with the new state boxed as a
 * Boolean.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.selfview.ToggleListener;

class PrivacyToggleListener implements ToggleListener {

    final SendInfoPresenter owner;

    PrivacyToggleListener(SendInfoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onToggle(boolean newState) {
        this.owner.postMessage(1030, Boolean.valueOf(newState));
    }
}
