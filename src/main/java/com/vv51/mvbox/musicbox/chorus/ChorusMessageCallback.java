/*
 * Runs on the loader's handler and decides what each message code does. Commands 0 to 3 either
 * build a pager and request its first page, or move a pager on and request the next page. Codes 4
 * to 8 go straight to the dispatcher when one is set. Codes 9 and 10 reply with the current
 * has-data flag. It always returns true, so the Handler's own handleMessage is not called.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.os.Handler;
import android.os.Message;

import net.m618070.k70e43.R;

class ChorusMessageCallback implements Handler.Callback {
    
    final ChorusDataLoader host;
    
    ChorusMessageCallback(ChorusDataLoader parent) {
        this.host = parent;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
        case ChorusDataLoader.INIT_CARE_CHORUS_DATA:
        	host.log.info("Message INIT_CARE_CHORUS_DATA");
            // initCareSource must come before requestCareData, which reads careSource. The flag is
            // cleared before the request is sent.
            host.initCareSource();
            host.careHasData = false;
            host.requestCareData();
            break;
        case ChorusDataLoader.INIT_STAR_CHORUS_DATA:
        	host.log.info("Message INIT_STAR_CHORUS_DATA");
            host.initStarSource();
            host.starHasData = false;
            host.requestStarData();
            break;
        case ChorusDataLoader.GET_MORE_CARE_CHORUS_DATA:
        	host.log.info("Message GET_MORE_CARE_CHORUS_DATA");
            // Moves the existing pager on, so an earlier INIT for this list is required.
            host.careSource.nextPage();
            host.requestCareData();
            break;
        case ChorusDataLoader.GET_MORE_STAR_CHORUS_DATA:
        	host.log.info("Message GET_MORE_STAR_CHORUS_DATA");
            host.starSource.nextPage();
            host.requestStarData();
            break;
        case ChorusDataLoader.UPDATE_CARE_CHORUS_FOOT:
        case ChorusDataLoader.UPDATE_STAR_CHORUS_FOOT:
        case ChorusDataLoader.REQ_CARE_CHORUS_DATA_SUCCESS:
        case ChorusDataLoader.REQ_STAR_CHORUS_DATA_SUCCESS:
        case ChorusDataLoader.NETWORK_NOT_AVAILABLE:
            if (host.dispatcher != null) {
                host.dispatcher.dispatchMessage(message);
            }
            break;
        
        case ChorusDataLoader.CARE_CHORUS_IS_HAVE_DATA:
        	host.log.info("Message CARE_CHORUS_IS_HAVE_DATA");
            // Builds a new message rather than reusing the incoming one. obj is the boxed
            // careHasData and arg1 is the layout id.
            Message careMsg = host.handler.obtainMessage(ChorusDataLoader.CARE_CHORUS_IS_HAVE_DATA);
            careMsg.arg1 = R.layout.activity_music_chorus_enter;
            careMsg.obj = host.careHasData;
            host.dispatcher.dispatchMessage(careMsg);
            break;

        case ChorusDataLoader.STAR_CHORUS_IS_HAVE_DATA:
        	host.log.info("Message STAR_CHORUS_IS_HAVE_DATA");
            Message msg = host.handler.obtainMessage(ChorusDataLoader.STAR_CHORUS_IS_HAVE_DATA);
            msg.arg1 = R.layout.activity_music_chorus_enter;
            msg.obj = host.starHasData;
            host.dispatcher.dispatchMessage(msg);
            break;
        }
        return true;
    }

}
