/*
 * Forwards sound panel events to the fragment as messages: 2025 for an effect choice, 2062 for the
 * move offset, and 2028, 2029 and 2030 for volume change, drag and release. Volume messages carry
 * the channel first and the value second.
 */
package com.vv51.mvbox.player.record;

class RecordEffectListener implements SoundPanelCallback {
    final RecordSaveFragment owner;

    RecordEffectListener(RecordSaveFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onEffectSelected(int index) {
        owner.log.info("onSelectPitch");
        // Updates the fragment's shared effectParams before posting it, so showSaveProgress later
        // reports this index.
        owner.effectParams.setIndex(index);
        owner.postMessage(2025, owner.effectParams);
    }

    @Override
    public void onVolumeChanged(int value, int channel) {
        owner.log.info("volumnBeginSeek");
        owner.postMessage(2028, channel, value);
    }

    @Override
    public void onMoveOffsetChanged(int offset) {
        owner.postMessage(2062, offset);
    }

    @Override
    public void onVolumeDragged(int value, int channel) {
        owner.log.info("volumnSeeking");
        owner.postMessage(2029, channel, value);
    }

    @Override
    public void onVolumeReleased(int value, int channel) {
        owner.log.info("volumnEndSeek");
        owner.postMessage(2030, channel, value);
    }
}
