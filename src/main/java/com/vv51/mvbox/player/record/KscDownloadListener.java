/*
 * Passes the path of a finished KSC file download to the presenter, logging it first and printing
 * any exception the presenter throws.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.player.ksc.KscFileCallback;

class KscDownloadListener implements KscFileCallback {
	final RecordPresenter presenter;
	
	KscDownloadListener(RecordPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFileReady(String path) {
		presenter.log.info("downKSC onGetKSC:" + path);
		try {
			presenter.responseDownloadKsc(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
