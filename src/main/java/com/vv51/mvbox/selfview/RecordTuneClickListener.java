/*
 * Click handler for the tuning dialog: complete saves and closes, restore resets volume and effect
 * state, and six effect icons pick effect index 0 to 5.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

import net.m618070.k70e43.R;

class RecordTuneClickListener implements View.OnClickListener {
	final RecordTuneDialogActivity activity;

	RecordTuneClickListener(RecordTuneDialogActivity activityIn) {
		activity = activityIn;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_complete:
			activity.saveSettings();

			activity.finish();
			break;
		case R.id.btn_restore:
			activity.mainVolumeBar.setProgress(activity.mainVolume);
			activity.resetToDefaults();

			activity.saveSettings();
			RecordTuneDialogActivity.effectController.reset();
			break;
		case R.id.iv_default:
			activity.musicEffect = 0;
			break;
		case R.id.iv_live:
			activity.musicEffect = 1;
			break;
		case R.id.iv_gig:
			activity.musicEffect = 2;
			break;
		case R.id.iv_inRoom:
			activity.musicEffect = 3;
			break;
		case R.id.iv_musicStudio:
			activity.musicEffect = 4;
			break;
		case R.id.iv_club:
			activity.musicEffect = 5;
			break;
		}
		// Runs after every click, including complete and restore, re-applying whatever musicEffect
		// holds at that point.
		activity.applyMusicEffect(activity.musicEffect);
	}
}
