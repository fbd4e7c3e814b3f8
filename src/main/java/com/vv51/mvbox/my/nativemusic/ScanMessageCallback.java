/*
 * Routes the controller's handler messages: 0 starts a scan, 1 cancels it, 2 and 3 report progress
 * to the dispatcher, 4 sends the total and 5 stops the scan and saves.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Handler;
import android.os.Message;

import net.m618070.k70e43.R;

class ScanMessageCallback implements Handler.Callback
{
    final MusicScanController controller;

    ScanMessageCallback(MusicScanController controller) {
	this.controller = controller;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
	switch (msg.what) {
	case 0:
	    controller.startScanTask();
	    break;
	case 1:
	    controller.cancelScan();
	    break;
	case 2: // progress in percent of scanned root entries
	    Message message = controller.handler.obtainMessage(2);
	    message.arg1 = R.layout.activity_add_native_song;
	    // Message 2 is sent only after scannedCount is incremented inside a non-empty loop, so
	    // totalCount is at least 1; e.g. 3 of 12 entries gives 25.
	    int progress = (int) ((float) (1.0D * controller.scannedCount / controller.totalCount) * 100);
	    message.arg2 = progress;

	    if (controller.dispatcher != null) {
		controller.dispatcher.dispatchMessage(message);
	    }
	    break;
	case 3:
	    if (controller.dispatcher != null) {
		// The timer's message is handed on to the view as it is, still carrying code 3.
		controller.dispatcher.dispatchMessage(msg);
	    }
	    break;
	case 4:
	    controller.sendProgressTotal();
	    break;
	case 5:
	    controller.scanning = false;
	    controller.back();
	    break;
	default:
	    break;
	}
	// Returning true marks every message as handled here.
	return true;
    }
}
