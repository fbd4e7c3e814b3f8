/*
 * Dismisses the card: it tells the listener first, then unregisters any pending head-icon observer
 * so no icon load arrives after closing, and marks the fragment not visible.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class CloseClickListener
        implements View.OnClickListener {

    final UserPopupFragment fragment;

    CloseClickListener(UserPopupFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.listener.onClose();
        if (fragment.observer != null) {
            fragment.userInfoCache.unregisterObserver(fragment.observer);
            fragment.observer = null;
        }
        fragment.visible = false;
    }
}
