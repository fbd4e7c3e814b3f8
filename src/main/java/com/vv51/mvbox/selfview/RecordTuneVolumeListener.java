/*
 * Forwards scale changes to the static effect controller's main volume, skipping them while that
 * controller is null.
 */
package com.vv51.mvbox.selfview;

class RecordTuneVolumeListener implements ScaleChangeListener {
	final RecordTuneDialogActivity activity;

	RecordTuneVolumeListener(RecordTuneDialogActivity activityIn) {
		activity = activityIn;
	}

	@Override
	public void onScaleChanged(int progress) {
		if (RecordTuneDialogActivity.effectController != null)
			RecordTuneDialogActivity.effectController.setMainVolume(progress);
	}
}
