/*
 * Runs the presenter's work on its handler. Message 0 builds a fresh pager and loads the first
 * page. Message 2 advances that pager and loads again, so it needs message 0 to have run first,
 * since only initChorusParams creates chorusRequest.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.os.Handler;
import android.os.Message;

class PresenterMessageCallback implements Handler.Callback {

    final WithStarsChorusPresenter owner;

    PresenterMessageCallback(WithStarsChorusPresenter owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.log.info("MessageType.INIT_DATA");
                owner.initChorusParams();
                owner.loadChorusData();
                break;
            case 2:
                owner.chorusRequest.nextPage();
                owner.loadChorusData();
                break;
            default:
                break;
        }
        // Every message counts as handled, including unknown ones.
        return true;
    }

}
