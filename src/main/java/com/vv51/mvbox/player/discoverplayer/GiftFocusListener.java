/*
 * Shows the soft keyboard through the host activity when the count input gains focus and hides it
 * when focus is lost. The fragment's requestInputFocus and clearInputFocus cause these changes.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.View;

import com.vv51.mvbox.ui.action.BaseViewAction;

class GiftFocusListener implements View.OnFocusChangeListener {

    final GiftSendFragment fragment;

    GiftFocusListener(GiftSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            BaseViewAction.showKeyboard(fragment.host.activity, fragment.countInput);
        } else {
            BaseViewAction.hideKeyboard(fragment.host.activity, fragment.countInput);
        }
    }

}
