/*
 * Runs on the UI thread after WeixinMediaTask has fetched the cover, and builds the Weixin message
 * for a song. File type 4 becomes a video object holding the share link. Other types become a
 * music object that also carries the display URL as its data URL. The title is the song name and
 * the description comes from buildDescription. A null or empty thumbnail is replaced by the
 * launcher icon. The request uses a "music"-prefixed transaction for both kinds and is sent
 * through sendRequest.
 */
package com.vv51.mvbox.login.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.openapi.WXVideoObject;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class WeixinMediaSend implements Runnable {
	final WeixinMediaTask task;
	final byte[] thumb;

	WeixinMediaSend(WeixinMediaTask task, byte[] thumb) {
		this.task = task;
		this.thumb = thumb;
	}

	@Override
	public void run() {
		WXMediaMessage.IMediaObject mediaObject = null;
		// file type 4 is a video
		if (task.item.getOnlineSong().getFileType() == 4) {
			mediaObject = new WXVideoObject();
			((WXVideoObject) mediaObject).videoUrl = task.share.getShareLink(task.item);
		} else {
			mediaObject = new WXMusicObject();
			((WXMusicObject) mediaObject).musicUrl = task.share.getShareLink(task.item);
			((WXMusicObject) mediaObject).musicDataUrl = task.item.getOnlineSong().getDisplayUrl();
		}

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = mediaObject;
		msg.title = task.item.getSongName();
		msg.description = task.share.buildDescription(task.item);

		msg.thumbData = thumb;
		if (!(msg.thumbData != null && msg.thumbData.length > 0)) {
			Bitmap thumbImg = (((BitmapDrawable) ViewDrawableHelper.getDrawable(
					task.share.activity, R.drawable.vv_launcher))).getBitmap();
			msg.thumbData = task.share.bitmapToBytes(thumbImg);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = task.share.makeTransaction("music");
		req.message = msg;
		// The scene is read when this runs, so a setScene call made after share() but before this
		// point changes the target.
		req.scene = task.share.scene;

		task.share.sendRequest(req);
	}
}
