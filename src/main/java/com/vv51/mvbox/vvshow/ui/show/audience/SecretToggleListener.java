/*
 * Flips the secret checkbox's selected state and passes the new state to the host ChatPanel as
 * swipe enabled, skipping that when no host is attached.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class SecretToggleListener implements View.OnClickListener {
    final ChatInputFragment owner;

    SecretToggleListener(ChatInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.secretButton.setSelected(!owner.secretButton.isSelected());
        if (owner.hostCallback != null) {
            owner.hostCallback.setSwipeEnabled(owner.secretButton.isSelected());
        }
    }
}
