/*
 * Handles the reply to the play count request sent from onPlayProgress. It only logs whether the
 * status was eSuccessful, reads nothing from the body and sends no retry or message.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class PlayTimeResponseHandler extends AbstractResponseListener{
    final DiscoverPlayerStateListener listener;
    PlayTimeResponseHandler(DiscoverPlayerStateListener discoverPlayerStateListener) {
        super();
        listener=discoverPlayerStateListener;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        if(netStatus==NetStatus.eSuccessful){
            listener.activity.logger.info("request inc play time successful");
        } else {
            listener.activity.logger.info("request inc play time fail");
        }
    }
}
