/*
 * Handles the server's reply to the offset query: parses position from the JSON, sets a fixed
 * upload address, then either hands the reply to the caller's listener or starts the threaded
 * upload.
 */
package com.vv51.mvbox.net.upload;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

class UploadCallback implements ResponseListener {
	final FileUploader uploading;

	UploadCallback(FileUploader activity) {
		uploading = activity;
	}

	@Override
	public void onReponse(NetStatus status, String url,
						  String response) {
		
		JSONObject jobj = JSON.parseObject(response);
		// A missing key, or a body that parses to null, leaves position null.
		uploading.position = jobj == null ? null : jobj.getInteger("position");
		uploading.uploadUrl = "http://203.0.113.10/breakpointUploader/fileBreakPointUpload.htm";
		
		uploading.notifyMessage(response);
		
		// 没有断点位置时交由调用方处理。
		if(uploading.position == null){
			uploading.listener.onResponse(status,url,response);
		}
		// -1 表示文件已上传完成。
		else if(uploading.position.intValue() == -1)
			uploading.listener.onResponse(status,url,response);
		else {
			// Any other value is the resume offset, e.g. {"position":4096} uploads from byte 4096.
			uploading.asyncUpload(uploading.uploadUrl);
		}
	}

	@Override
	public void onGetBitmapReponse(NetStatus status, String url, Bitmap bmp) {

	}

	@Override
	public void onGetFileReponse(NetStatus status, String url, File file) {

	}
	
	@Override
	public void onProgress(String url, float progress) {
		
	}
}
