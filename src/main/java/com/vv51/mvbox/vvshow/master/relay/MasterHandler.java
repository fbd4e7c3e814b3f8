/*
 * Main handler for the show master that turns message 100 into reconnectIfNeeded and 102 into
 * scheduleRttReport, ignoring any other what value.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.os.Handler;
import android.os.Message;

class MasterHandler extends Handler
{
    final ShowMaster showMaster;

    MasterHandler(ShowMaster master)
    {
        // The no-argument Handler constructor binds to the constructing thread's looper, so that
        // thread must have one.
        super();
        showMaster = master;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 100:
                showMaster.reconnectIfNeeded();
                break;

            case 102:
                showMaster.scheduleRttReport();
                break;
        }
    }
}
