/*
 * Each click asks LocalDataService for its song count, logs it and toasts it, for example "native
 * songs:12" for twelve stored songs.
 */
package com.vv51.mvbox.test;

import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.util.ToastUtils;

class SongCountClickListener implements View.OnClickListener {

	/*package*/ final TestActivity owner;

	/*package*/ SongCountClickListener(TestActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		LocalDataService localDataService = owner.getService(LocalDataService.class);
		int count = localDataService.countSongs();
		owner.logger.info("native songs:" + count);
		ToastUtils.showToast(owner, "native songs:" + count, Toast.LENGTH_SHORT);
	}

}
