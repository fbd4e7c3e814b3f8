/*
 * Uploads a file in two steps. upload hashes the file and sends a GET to the progress URL, and
 * UploadResponseHandler receives the reply. That handler stores the reply's position here and
 * calls uploadAsync, which runs sendRequest on a new thread to post a multipart body to postUrl.
 * The fields hold the state shared between the steps: upload sets url, postUrl, callback and file,
 * the handler sets position, and sendRequest reads them. upload must therefore run before
 * sendRequest.
 */
package com.vv51.mvbox.net;

import android.os.Environment;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.upload.MultipartUploader;
import com.vv51.mvbox.util.FileDigestUtils;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileUploader {
	BaseFragmentActivity activity = null;
	Integer position = 0;
	String url ; //获取进度的url地址。
	String postUrl; //上传目录的url地址。
	UploadCallback callback = null;
	File file = null;
	public FileUploader(BaseFragmentActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 异步上传
	 * @param url
	 */
	public void uploadAsync(String url) {
		new Thread(new UploadRunnable(this,url)).start();
	}

	/**
	 *
	 * @param getUrl		获取文件进度的url地址
	 * @param postUrl	  	上传文件的url地址
	 * @param f				需要上传的文件
	 * @param callback     回调
	 */
	public void upload(String getUrl, String postUrl, File f,
					   UploadCallback callback) {
		String fileHash = FileDigestUtils.getFileHash(f);
		ToastUtils.showToast(activity, "hashCode:" + fileHash, Toast.LENGTH_SHORT);
		Logger.getLogger(getClass()).debug("hashCode:" + fileHash);
		// The hash is appended straight after getUrl, so getUrl must already end in "?" or "&" for
		// hashCode to arrive as a query parameter.
		this.url = getUrl + "hashCode="+fileHash;
		this.postUrl = postUrl;
		this.callback = callback;
		this.file = f;
		//获取上传的位置
		NetRequest request = new NetRequest(true, true, activity);
		request.get(this.url, new UploadResponseHandler(this));
	}

	/**
	 * 发送post请求
	 */
	public void sendRequest(String url) {
		// The user is fixed here and does not depend on the file passed to upload.
		File file = this.file;
		long size = file.length();
		String fileHash = FileDigestUtils.getFileHash(file);
		  Map<String,String> params=new HashMap<String, String>();
		  params.put("userId","10000");
		  params.put("fileType","mp3");
		  params.put("AVID","");
		  params.put("hashCode", fileHash);
		  params.put("position", "" + position);
		  params.put("name", file.getName());
		  params.put("size", String.valueOf(size));
		new MultipartUploader(file, params).postData(url , new ProgressResponseHandler(this));
	}
}
