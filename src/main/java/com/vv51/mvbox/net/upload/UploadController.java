package com.vv51.mvbox.net.upload;

import java.io.File;

/**
 * 上传文件管理
 */
public interface UploadController {

	/**
	 * Sets the listener which receives update messages of the upload.
	 * 
	 * @param listener
	 *            the listener which receives update messages of the uploading.
	 */
	void setDownloadListener(UploadListener listener);

	/**
	 * 启动上传过程。
	 */
	void startUpload(File shopFile, String hashCode);

	/**
	 * 暂停上传
	 */
	void pause();

	/**
	 * 继续上传
	 */
	void resume();
}
