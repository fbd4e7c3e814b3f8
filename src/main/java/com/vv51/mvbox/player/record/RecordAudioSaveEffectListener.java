/*
 * Forwards each sound panel callback to the owning save fragment as a posted message, logging the
 * volume events first. Effect changes reuse the fragment's effectParams, and the move offset goes
 * out alone under 2062.
 */
package com.vv51.mvbox.player.record;

/**
 * Passes sound panel events on as messages. Volume start, drag and end map to 2028, 2029 and 2030,
 * each with channel and volume.
 */
class RecordAudioSaveEffectListener implements SoundPanelCallback {
    final RecordAudioSaveFragment owner;

    RecordAudioSaveEffectListener(RecordAudioSaveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEffectSelected(int effectIndex) {
        owner.logger.info("onSelectPitch");
        // Shared effect state is changed in place and then posted.
        owner.effectParams.setIndex(effectIndex);
        owner.postMessage(2025, owner.effectParams);
    }

    @Override
    public void onVolumeChanged(int volume, int channelType) {
        owner.logger.info("volumnBeginSeek");
        // Channel comes before volume in the posted arguments, which reverses the callback's
        // parameter order.
        owner.postMessage(2028, channelType, volume);
    }

    @Override
    public void onMoveOffsetChanged(int offset) {
        owner.postMessage(2062, offset);
    }

    @Override
    public void onVolumeDragged(int volume, int channelType) {
        owner.logger.info("volumnSeeking");
        owner.postMessage(2029, channelType, volume);
    }

    @Override
    public void onVolumeReleased(int volume, int channelType) {
        owner.logger.info("volumnEndSeek");
        owner.postMessage(2030, channelType, volume);
    }
}
