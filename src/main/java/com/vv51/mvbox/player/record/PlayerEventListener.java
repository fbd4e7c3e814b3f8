/*
 * Turns player-control events from the event center into message 3016 on the presenter's handler.
 * The message carries the event flag in obj and the record player layout id in arg1, so
 * RecordPlayHandler routes it later on the handler's looper.
 */
package com.vv51.mvbox.player.record;

import android.os.Message;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.media.controller.SongParam;

import net.m618070.k70e43.R;

class PlayerEventListener implements EventListener
{
    final RecordPlayerPresenter presenter;


    PlayerEventListener(RecordPlayerPresenter presenter)
    {
        this.presenter = presenter;
    }


    @Override
    public void onEvent(EventType eventType, EventData data)
    {
        if (eventType == EventType.ePlayerCtrl)
        {
            presenter.log.info("onEvent Play Pause!");
            // Assumes every ePlayerCtrl event carries a SongParam; any other data type fails the
            // cast.
            SongParam payParam = (SongParam) data;
            Message msg = presenter.handler.obtainMessage();
            msg.what = 3016;
            msg.obj = payParam.getFlag();
            msg.arg1 = R.layout.activity_record_player;
            presenter.handler.sendMessage(msg);
        }
    }
}
