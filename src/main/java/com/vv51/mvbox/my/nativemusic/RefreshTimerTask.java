/*
 * Timer task that posts message 3 to the controller's handler on each run, asking the view to
 * refresh.
 */
package com.vv51.mvbox.my.nativemusic;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask
{
    final MusicScanController controller;

    RefreshTimerTask(MusicScanController controller) {
	this.controller = controller;
    }

    @Override
    public void run()
    {
	controller.handler.sendEmptyMessage(3);
    }
}
