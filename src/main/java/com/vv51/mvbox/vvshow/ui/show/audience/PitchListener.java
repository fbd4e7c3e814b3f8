/*
 * Records each tone-bar change in the fragment's pitch field and forwards the same value to the
 * fragment's effect listener.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import com.vv51.mvbox.selfview.ScaleChangeListener;

class PitchListener implements ScaleChangeListener {

    final RoomTuneFragment fragment;
    PitchListener(RoomTuneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScaleChanged(int progress) {
        fragment.pitch = progress;
        fragment.effectListener.setPitch(progress);
    }
}
