/*
 * Runs on the UI thread after WeixinWebTask has fetched the image, and sends a Weixin web-page
 * message built from the Bundle's url, title and msg keys. A null or empty thumbnail falls back to
 * the launcher icon bitmap. The request uses a "webpage"-prefixed transaction.
 */
package com.vv51.mvbox.login.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class WeixinWebSend implements Runnable {
	final WeixinWebTask task;
	final byte[] thumb;

	WeixinWebSend(WeixinWebTask task, byte[] thumb) {
		this.task = task;
		this.thumb = thumb;
	}

	@Override
	public void run() {
		// 初始化一个WXWebpageObject，填写url
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = task.bundle.getString("url");

		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = webpage;
		msg.title = task.bundle.getString("title");
		msg.description = task.bundle.getString("msg");

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();

		msg.thumbData = thumb;
		if (!(msg.thumbData != null && msg.thumbData.length > 0)) {
			Bitmap thumbImg = (((BitmapDrawable) ViewDrawableHelper.getDrawable(
					task.share.activity, R.drawable.vv_launcher))).getBitmap();
			msg.thumbData = task.share.bitmapToBytes(thumbImg);
		}

		req.transaction = task.share.makeTransaction("webpage");
		req.message = msg;
		// The scene is read when this runs, not when share() was called, so a later setScene still
		// changes the target.
		req.scene = task.share.scene;

		// 调用api接口发送数据到微信
		task.share.sendRequest(req);
	}
}
