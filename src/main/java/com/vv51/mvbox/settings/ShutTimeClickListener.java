/*
 * Clears every shut-time mark, then applies the clicked row as a user choice, which stores it and
 * closes the screen.
 */
package com.vv51.mvbox.settings;

import android.view.View;

class ShutTimeClickListener implements View.OnClickListener {
    final ShutTimeFragment fragment;

    ShutTimeClickListener(ShutTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resetBackgrounds();
        fragment.applyShutTime(v.getId(), false);
    }
}
