package com.vv51.mvbox.net.upload;

import com.vv51.mvbox.net.NetStatus;

/**
 * 上传侦听器.
 */
public interface UploadListener {
	/**
	 * 上传进度回调
	 * 
	 * @param url
	 * @param progress
	 */
	void onProgress(String url, long progress);
	
	/**
	 * Called when a response is received.
	 * 
	 * @param status Http状态
	 * @param url 请求地址
	 * @param response Http应答
	 */
	void onResponse(NetStatus status,String url,String response);
}
