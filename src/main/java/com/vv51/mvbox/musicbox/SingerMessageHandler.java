/*
 * Routes messages from the presenter's handler. Codes 4 and 5 request the next page of single
 * songs or MVs. Codes 8 and 9 reply through the presenter's dispatcher, tagged with the singer
 * layout, with whether that kind of data has arrived.
 */
package com.vv51.mvbox.musicbox;

import android.os.Handler;
import android.os.Message;

import net.m618070.k70e43.R;

class SingerMessageHandler implements Handler.Callback {
	
	final SingerSongPresenter presenter;
	
	SingerMessageHandler(SingerSongPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			// The URL built here is only logged. requestSingleSongs builds its own URL again from
			// the same fields.
			presenter.buildSingleUrl();
			if(!presenter.m_bHasSingleData)
				presenter.m_bHasSingleData = false;
			presenter.logger.info(" INIT_DATA m_bHasSingleData :" + presenter.m_bHasSingleData);
			presenter.requestSingleSongs();

			break;
		case 5:
			presenter.buildMvUrl();
			if(!presenter.m_bHasMVData)
				presenter.m_bHasMVData = false;
			presenter.logger.info("m_bHasMVData :" + presenter.m_bHasMVData);
			presenter.requestMvSongs();
			break;
		case 8:
			Message hasDataMsg = presenter.handler.obtainMessage(8);
			hasDataMsg.arg1 = R.layout.activity_musicbox_singer;
			// obj holds the boxed flag value at send time, so later changes to the flag are not
			// seen by the receiver.
			hasDataMsg.obj = presenter.m_bHasSingleData;
			presenter.dispatcher.dispatchMessage(hasDataMsg);
			break;
		case 9:
			hasDataMsg = presenter.handler.obtainMessage(9);
			hasDataMsg.arg1 = R.layout.activity_musicbox_singer;
			hasDataMsg.obj = presenter.m_bHasMVData;
			presenter.dispatcher.dispatchMessage(hasDataMsg);
			break;
		default:
			break;
		}

		// Returning true marks every message as handled, including unknown codes that fall to the
		// default case.
		return true;
	}
	
}
