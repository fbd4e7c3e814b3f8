/*
 * Handles the server reply to the space AV request. It stops if DeviceUtils rejects the response.
 * Otherwise it parses the song through the loader and stores it as a one-item list in
 * ListCacheManager under key 3. It then posts the song to the loader's handler so the player
 * launch runs on that handler's thread. The progress, file and bitmap callbacks do nothing.
 */
package com.vv51.mvbox.util;

import android.graphics.Bitmap;
import android.os.Message;

import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音视频响应侦听者
 */
class SpaceAvResponseListener implements ResponseListener {

	final SpaceAvLoader loader;

	SpaceAvResponseListener(SpaceAvLoader _loader) {
		this.loader = _loader;
	}

	@Override
	public void onProgress(String url, float progress) {

	}

	@Override
	public void onGetFileReponse(NetStatus status, String url, File file) {

	}

	@Override
	public void onReponse(NetStatus status, String url, String responseJson) {

		// Parsing is skipped when the status or body check fails.
		if (!DeviceUtils.checkResponseWithToast(loader.activity, status, url, responseJson, true)) {
			return;
		}

		SongBase song = loader.parseSpaceAv(responseJson);

		List<SongBase> list = new ArrayList<SongBase>();
		list.add(song);
		// The list is cached before the message is sent, so it is in place before the handler
		// launches the player.
		loader.activity.getService(ListCacheManager.class).putSongList(3, list);

		// what 0 matches the case SpaceAvHandler uses to start the player.
		Message msg = loader.handler.obtainMessage();
		msg.what = 0;
		msg.obj = song;

		loader.handler.sendMessage(msg);
	}

	@Override
	public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {

	}
}
