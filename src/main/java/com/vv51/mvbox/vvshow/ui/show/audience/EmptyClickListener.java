/*
 * No-op click handler; set on ChatInputFragment's root view so taps there are consumed.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ChatInputFragment owner;

    EmptyClickListener(ChatInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
