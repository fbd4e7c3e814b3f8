package com.vv51.mvbox.my.nativemusic;

import java.util.TimerTask;

/**
 * Timer tick that asks the scan handler for a counter refresh, message 1.
 */
class ScanProgressTimerTask extends TimerTask
{
    final ScanSDActivity activity;

    ScanProgressTimerTask(ScanSDActivity scanSDActivity)
    {
        activity = scanSDActivity;
    }

    @Override
    public void run()
    {
        activity.handler.sendEmptyMessage(1);
    }

}
