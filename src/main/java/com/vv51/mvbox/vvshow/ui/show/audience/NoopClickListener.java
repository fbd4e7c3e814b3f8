/*
 * Ignores every click; set on the tuning console's panel, it makes that panel clickable so taps on
 * it are taken and do nothing.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class NoopClickListener implements View.OnClickListener {

    final RoomTuneFragment fragment;
    NoopClickListener(RoomTuneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
