/*
 * Turns drags on the two volume bars of RoomTuneFragment into calls on its effect listener, with
 * tag 1 for the voice bar and tag 2 for the accompaniment bar. It also keeps each bar's percent
 * label in step. A drag's start sends startVolumeChange and each user move sends updateVolume. On
 * release the voice bar sends updateVolume and the accompaniment bar sends finishVolumeChange.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.widget.SeekBar;

import net.m618070.k70e43.R;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final RoomTuneFragment fragment;
    SeekBarListener(RoomTuneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes, such as those made by restoreSettings, are skipped, so only user
        // drags reach the audio objects.
        if (fromUser) {
            switch (seekBar.getId()) {
                case R.id.sb_record_person_sound:
                    fragment.effectListener.updateVolume(progress, 1);
                    // The label reads the bar itself, which here equals progress; 45 fills the
                    // percent string with 45.
                    fragment.personVolumeText.setText(String.format(
                            fragment.context.getString(R.string.percent),
                            fragment.personVolumeBar.getProgress()
                    ));
                    break;
                case R.id.sb_record_accompany_sound:
                    fragment.effectListener.updateVolume(progress, 2);
                    fragment.accompanyVolumeText.setText(String.format(
                            fragment.context.getString(R.string.percent),
                            fragment.accompanyVolumeBar.getProgress()
                    ));
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A touch's start sends the current value once, before any movement; bars with other ids
        // are ignored.
        switch (seekBar.getId()) {
            case R.id.sb_record_person_sound:
                fragment.effectListener.startVolumeChange(seekBar.getProgress(), 1);
                fragment.personVolumeText.setText(String.format(
                        fragment.context.getString(R.string.percent),
                        fragment.personVolumeBar.getProgress()
                ));
                break;
            case R.id.sb_record_accompany_sound:
                fragment.effectListener.startVolumeChange(seekBar.getProgress(), 2);
                fragment.accompanyVolumeText.setText(String.format(
                        fragment.context.getString(R.string.percent),
                        fragment.accompanyVolumeBar.getProgress()
                ));
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Release sends the final value again, so the level where the thumb stops is the one
        // applied.
        switch (seekBar.getId()) {
            case R.id.sb_record_person_sound:
                fragment.effectListener.updateVolume(seekBar.getProgress(), 1);
                fragment.personVolumeText.setText(String.format(
                        fragment.context.getString(R.string.percent),
                        fragment.personVolumeBar.getProgress()
                ));
                break;
            case R.id.sb_record_accompany_sound:
                fragment.effectListener.finishVolumeChange(seekBar.getProgress(), 2);
                fragment.accompanyVolumeText.setText(String.format(
                        fragment.context.getString(R.string.percent),
                        fragment.accompanyVolumeBar.getProgress()
                ));
                break;
        }
    }
}
