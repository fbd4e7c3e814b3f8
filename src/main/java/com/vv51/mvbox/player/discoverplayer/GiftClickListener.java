/*
 * Dispatches clicks on the gift send panel by view id: closing the panel, stepping the count up or
 * down, focusing the input, and checking the count before sending. The stepper changes the count
 * only through countInput.setText, so GiftCountWatcher parses the text back into sendCount; this
 * class never writes sendCount itself.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.View;

import net.m618070.k70e43.R;

class GiftClickListener implements View.OnClickListener {

    final GiftSendFragment fragment;

    GiftClickListener(GiftSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_close_send_gift:
                fragment.host.listener.onPanelClosed();
                break;

            case R.id.tv_gift_send_inc:
                // Stepping up checks the owned count first and then the 999 cap; e.g. with 5 owned
                // and a count of 5 the short-count toast shows.
                if (fragment.sendCount >= fragment.ownedCount) {
                    fragment.showToast(R.string.discover_gift_count_short);
                } else if (fragment.sendCount >= 999) {
                    fragment.showToast(R.string.discover_gift_count_max);
                } else {
                    fragment.countInput.setText(String.valueOf(fragment.sendCount + 1));
                    // Keeps the cursor at the end of the replaced text.
                    fragment.countInput.setSelection(fragment.countInput.length());
                }
                break;

            case R.id.tv_gift_send_dec:
                if (fragment.sendCount <= 1) {
                    fragment.showToast(R.string.discover_gift_count_min);
                } else {
                    fragment.countInput.setText(String.valueOf(fragment.sendCount - 1));
                    fragment.countInput.setSelection(fragment.countInput.length());
                }
                break;

            case R.id.et_gift_send_count:
                fragment.requestInputFocus();
                break;

            // Tapping the edit area toggles focus, and GiftFocusListener turns that into showing
            // or hiding the keyboard.
            case R.id.rl_gift_edit_imm:
                if (fragment.countInput.isFocused()) {
                    fragment.clearInputFocus();
                } else {
                    fragment.requestInputFocus();
                }
                break;

            case R.id.iv_gift_send:
                // The checks run in order: above 999, above owned, below 1, then the enabled flag.
                // A typed count of up to five digits can pass the stepper limits, so each limit is
                // checked again here.
                if (fragment.sendCount > 999) {
                    fragment.showToast(R.string.discover_gift_count_max);
                } else if (fragment.sendCount > fragment.ownedCount) {
                    fragment.showToast(R.string.discover_gift_count_short);
                } else if (fragment.sendCount < 1) {
                    fragment.showToast(R.string.discover_gift_count_min);
                } else if (!fragment.sendEnabled) {
                    fragment.showToast(R.string.http_network_failure);
                } else {
                    fragment.sendGift();
                }
                break;

            default:
                break;
        }
    }
}
