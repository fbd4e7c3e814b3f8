/*
 * Receives panel actions; type is 1 for the voice bar and 2 for the accompaniment bar.
 */
package com.vv51.mvbox.player.record;

public interface SoundPanelCallback {

    void onEffectSelected(int type);

    void onVolumeChanged(int volumeValue, int type);

    void onMoveOffsetChanged(int offset);

    void onVolumeDragged(int progress, int type);

    void onVolumeReleased(int progress, int type);
}
