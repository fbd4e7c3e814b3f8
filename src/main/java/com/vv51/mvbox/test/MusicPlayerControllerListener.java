/*
 * Receives schedule callbacks from the music controller for the player test. Only playback
 * progress and buffering are handled, and both update the activity's seek bar; every other event
 * is ignored.
 */
package com.vv51.mvbox.test;

import com.vv51.mvbox.media.controller.ScheduleCallback;

class MusicPlayerControllerListener implements ScheduleCallback {
    final TestMusicPlayerActivity activity;

    MusicPlayerControllerListener(TestMusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageCode(int message) {

    }

    @Override
    public boolean isBusy() {
        // Always answers true, whatever the activity's state.
        return true;
    }

    @Override
    public void onPlayProgress(int current, int total) {
        // Max is set before progress so a value above the old max is not clamped, e.g. 90 000 of
        // 200 000 after a max of 60 000.
        activity.seekBar.setMax(total);
        activity.seekBar.setProgress(current);
    }

    @Override
    public void onPlayerCommand(int cmd) {

    }

    @Override
    public void onSwitchResult(int result, boolean hasNext, boolean hasPrevious) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onPlayStateChanged(int state, boolean hasError) {

    }

    /**
     * Multiplying before dividing keeps integer precision, e.g. 37 percent of a max of 200 000
     * gives 74 000.
     */
    @Override
    public void onBufferUpdate(int percentage, int position, boolean hasError) {
        // The buffer percentage is shown as secondary progress on the seek bar scale.
        activity.seekBar.setSecondaryProgress(percentage * activity.seekBar.getMax() / 100);
    }

    @Override
    public void onShakeAction(int action) {

    }

    @Override
    public void onTrackStatus(int index) {

    }

    @Override
    public void onVolumeChanged(int percentage) {

    }

}
