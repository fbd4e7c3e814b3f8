/*
 * Turns global events into messages on the presenter's handler. Phone state events are handled
 * according to the record state. A tone play control event becomes message 2076, with the
 * SongParam flag in obj and, in arg1, the save page layout for the current mode: the MV save
 * layout in video mode and the audio save layout otherwise.
 */
package com.vv51.mvbox.player.record;

import android.os.Message;

import com.vv51.mvbox.ui.action.RecordState;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.media.controller.SongParam;

import net.m618070.k70e43.R;

class RecordEventListener implements EventListener {

	final RecordPresenter presenter;
	
	RecordEventListener(RecordPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onEvent(EventType event, EventData data) {
		// On a phone state event, a finished recording toggles its playback (2017) and a
		// running one is paused (2002); any other state is ignored.
		if (event == EventType.ePhoneState) {
			if (presenter.recordState == RecordState.RECORDCOMPLET) {
				Message msg = presenter.handler.obtainMessage(2017);
				// Message 2017 carries the save layout in obj, while 2076 below carries it in
				// arg1.
				msg.obj = presenter.isVideoMode ? R.layout.record_mv_save_layout : R.layout.fragment_record_save_new;
				presenter.handler.sendMessage(msg);
			} else if (presenter.recordState == RecordState.RECORDING) {
				presenter.handler.sendEmptyMessage(2002);
			}
		} else if (event == EventType.eTonePlayCtrl) {
			// The event data is cast directly, so every eTonePlayCtrl event must carry a SongParam
			// or a ClassCastException is thrown.
			SongParam playParam = (SongParam) data;
			Message msg = presenter.handler.obtainMessage();
			msg.what = 2076;
			msg.obj = playParam.getFlag();
			msg.arg1 = presenter.isVideoMode ? R.layout.record_mv_save_layout : R.layout.fragment_record_save_new;
			presenter.handler.sendMessage(msg);
		}
	}

}
