/*
 * Runs the scan activity's startScan on whichever executor thread picks up this task, reaching the
 * activity through the click listener that created it.
 */
package com.vv51.mvbox.my.nativemusic;

class ScanTaskRunnable implements Runnable
{
    final ScanActionClickListener listener;

    ScanTaskRunnable(ScanActionClickListener scanActionClickListener)
    {
        listener = scanActionClickListener;
    }

    @Override
    public void run()
    {
        listener.activity.startScan();
    }
}
