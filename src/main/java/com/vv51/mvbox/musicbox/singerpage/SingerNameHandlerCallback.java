package com.vv51.mvbox.musicbox.singerpage;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.ArtistInfo;

import java.util.List;

/**
 * Message codes: 0 shows the initial overlay, 1 hides it, 2 shows singers, 3 filters, 4 refreshes,
 * 5 clears the search focus.
 */
class SingerNameHandlerCallback implements Handler.Callback {
	final SingerNamePresenter presenter;

	SingerNameHandlerCallback(SingerNamePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		List<ArtistInfo> artistList;
		switch (msg.what) {
		case 0: // show the initial overlay and hide it a second later
			presenter.handler.removeMessages(0);
			presenter.listPresenter.showInitialOverlay((String) msg.obj);
			presenter.handler.removeMessages(1);
			// Each new initial replaces the pending hide, so the overlay stays until one second
			// after the last letter.
			presenter.handler.sendEmptyMessageDelayed(1, 1000);
			break;
		case 1: // hide the initial overlay
			presenter.listPresenter.hideInitials();
			presenter.handler.removeMessages(1);
			break;
		case 2: // show the artist list, from the message or else from the database
			presenter.logger.info("read db info is --> " + presenter.singerData.getValue());
			if (msg.obj != null) {
				artistList = (List<ArtistInfo>) msg.obj;
			} else {
				// When no list is passed, the cached list for the current key is read from the
				// database.
				artistList = presenter.singerDb.queryByCondition(presenter.singerData);
			}
			if (artistList != null) {
				presenter.handler.removeMessages(2);
			}
			presenter.logger.info("time --> " + (System.currentTimeMillis() - presenter.startTime));
			presenter.cacheManager.addCareGroupSongs(artistList);
			presenter.listPresenter.showSingers(artistList);
			presenter.logger.info("complete time --> " + (System.currentTimeMillis() - presenter.startTime));
			break;
		case 3: // filter the list by the given text
			String filter = (String) msg.obj;
			presenter.listPresenter.filterSingers(filter);
			break;
		case 4: // refresh the list
			presenter.listPresenter.refreshList();
			break;
		case 5: // take the focus off the search edit
			presenter.backController.getSearchEdit().clearFocus();
			break;
		default:
			break;
		}
		return false;
	}
}
