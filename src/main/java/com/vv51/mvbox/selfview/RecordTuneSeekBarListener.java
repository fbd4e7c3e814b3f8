/*
 * Routes the tuning dialog's three seek bars to the shared effect controller, tagging accompany as
 * 2, main volume as 0 and microphone as 1. Main volume values are also copied to the activity's
 * mainVolumeBar and volumeController before the controller is told. effectController is a static
 * field used here without a null check, so it must be set before any bar is touched.
 */
package com.vv51.mvbox.selfview;

import android.widget.SeekBar;

import net.m618070.k70e43.R;

class RecordTuneSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final RecordTuneDialogActivity activity;

	RecordTuneSeekBarListener(RecordTuneDialogActivity activityIn) {
		activity = activityIn;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// A SeekBar reports fromUser false for setProgress calls made by code, so programmatic
		// updates are not forwarded again.
		if (fromUser) {
			switch (seekBar.getId()) {
			case R.id.sb_accompany:
				RecordTuneDialogActivity.effectController.onProgressChange(seekBar.getProgress(), 2);
				break;
			case R.id.sb_mainVolum:
				activity.mainVolumeBar.setProgress(progress);

				activity.volumeController.setVolume(progress);

				RecordTuneDialogActivity.effectController.onProgressChange(seekBar.getProgress(), 0);
				break;
			case R.id.sb_microphoneVolum:
				RecordTuneDialogActivity.effectController.onProgressChange(seekBar.getProgress(), 1);
				break;
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Touch start and stop are forwarded whatever their origin, with the same bar-to-index
		// mapping as progress changes.
		switch (seekBar.getId()) {
		case R.id.sb_accompany:
			RecordTuneDialogActivity.effectController.onTrackingStart(seekBar.getProgress(), 2);
			break;
		case R.id.sb_mainVolum:
			activity.mainVolumeBar.setProgress(seekBar.getProgress());

			activity.volumeController.setVolume(seekBar.getProgress());

			RecordTuneDialogActivity.effectController.onTrackingStart(seekBar.getProgress(), 0);
			break;
		case R.id.sb_microphoneVolum:
			RecordTuneDialogActivity.effectController.onTrackingStart(seekBar.getProgress(), 1);
			break;
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		case R.id.sb_accompany:
			RecordTuneDialogActivity.effectController.onTrackingStop(seekBar.getProgress(), 2);
			break;
		case R.id.sb_mainVolum:
			activity.mainVolumeBar.setProgress(seekBar.getProgress());

			activity.volumeController.setVolume(seekBar.getProgress());

			RecordTuneDialogActivity.effectController.onTrackingStop(seekBar.getProgress(), 0);
			break;
		case R.id.sb_microphoneVolum:
			RecordTuneDialogActivity.effectController.onTrackingStop(seekBar.getProgress(), 1);
			break;
		}
	}
}
