/*
 * Handler callback that applies participation results on the thread of the loader's handler.
 * Message 0 appends the posted works, reports that page's size and moves offset to the new list
 * size. Message 1 reports msg.arg1 as the failure code. It returns false for every message.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.ChorusWork;

import java.util.List;

class ParticipationMessageHandler implements Handler.Callback {

    final ParticipationLoader owner;

    ParticipationMessageHandler(ParticipationLoader owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                List<ChorusWork> workList = (List<ChorusWork>) msg.obj;
                owner.participants.addAll(workList);
                owner.callback.onLoaded(workList.size());
                // Offset tracks the accumulated size, so two pages of 20 make the next request
                // start at 40.
                owner.offset = owner.participants.size();
                break;

            case 1:
                owner.callback.onLoadFailed(msg.arg1);
                break;
        }
        return false;
    }
}
