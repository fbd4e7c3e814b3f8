/*
 * Handles the scan and back buttons of the add-native-song view by sending commands to its owner.
 */
package com.vv51.mvbox.my.nativemusic;

import android.view.View;

import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class ScanClickListener implements View.OnClickListener
{
    final AddNativeSongView owner;

    ScanClickListener(AddNativeSongView owner) {
	this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
	// Rapid repeat taps are dropped before any state changes.
	if (ViewUtils.isFastClick()) {
	    return;
	}
	switch (v.getId()) {
	case R.id.btn_start_scan:
	    // scanComplete flips on every press, so presses alternate between these two branches, and
	    // each branch also swaps the button's background.
	    if (owner.scanComplete) {
		owner.statsReporter.logTimed(MineTag.getValue(), MineStatEvents.M, 1L);
		// cancel the running scan
		owner.sendCommand(0);
		ViewDrawableHelper.setBackground(owner.activity, owner.startScanButton, R.drawable.cancel_scanning);
		owner.scanComplete = false;
	    } else {

		// start scanning
		owner.sendCommand(1);
		ViewDrawableHelper.setBackground(owner.activity, owner.startScanButton, R.drawable.scanning);
		owner.scanComplete = true;
	    }
	    break;
	case R.id.iv_back:
	    owner.sendCommand(5);
	    break;
	default:
	    break;
	}

    }
}
