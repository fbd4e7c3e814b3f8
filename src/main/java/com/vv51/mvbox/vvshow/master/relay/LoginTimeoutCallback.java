/*
 * Room-connect callback that clears the master's reconnecting flag on either outcome; on error,
 * when the master is marked forceOffline, it also finishes the master's activity if one is set.
 */
package com.vv51.mvbox.vvshow.master.relay;

class LoginTimeoutCallback
    implements RoomConnectCallback
{
    final ShowMaster master;

    LoginTimeoutCallback(ShowMaster master)
    {
        this.master = master;
    }

    public void onConnected()
    {
        master.reconnecting = false;
    }

    public void onError(long errorCode)
    {
        master.reconnecting = false;
        if (master.forceOffline)
        {
            ShowMaster.logger.info("ShowMaster:getRoomLoginInfo Error over");
            if (master.activity != null)
            {
                master.activity.finish();
            }
        }
    }
}
