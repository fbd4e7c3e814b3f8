package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

/**
 * Only logs the result of the play count request; nothing else happens on failure.
 */
class PlayTimeResponseHandler extends AbstractResponseListener{
    final DiscoverPlayerStateListener listener;
    PlayTimeResponseHandler(DiscoverPlayerStateListener discoverplayerstatelistener) {
        super();
        listener=discoverplayerstatelistener;
    }

    @Override
    public void onReponse(NetStatus netstatus, String s, String s1) {
        if(netstatus==NetStatus.eSuccessful){
            listener.activity.logger.info("request inc play time successful");
        } else {
            listener.activity.logger.info("request inc play time fail");
        }
    }
}
