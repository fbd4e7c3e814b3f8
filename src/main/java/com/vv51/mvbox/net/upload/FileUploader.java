/*
 * Uploads a file in resumable steps. startUpload stores the file and hash and sends a GET through
 * NetRequest; UploadCallback reads the server's offset from the reply and, unless it is missing or
 * -1, calls asyncUpload, whose thread runs upload. upload builds a MultipartUploader with that
 * offset and the form fields and posts to uploadUrl, while UploadResponseListener passes progress
 * and the final result on to listener.
 */
package com.vv51.mvbox.net.upload;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传服务实现类。
 * 
 * @ClassName: FileUploader
 */
@Deprecated
public class FileUploader implements UploadController {

	// 日志记录
	Logger logger = new Logger(getClass().getName());

	private MultipartUploader uploader;
	// 宿主容器。
	private BaseFragmentActivity activity = null;

	// 断点位置，由服务器返回。
	Integer position = 0;
	// 成功与否。
	UploadListener listener = null;

	private File file = null;
	private String fileHash;

	private String extra = "";

	private Map<String, String> params = null;

	private String extraInfo = "";

	/**
	 * 上传文件传输服务。 构造器
	 * 
	 * @param activity 容器
	 */
	@Deprecated
	public FileUploader(BaseFragmentActivity activity) {
		logger.info("create HttpUploaderImpl");
		this.activity = activity;
	}

	void notifyMessage(String response) {

	}

	/**
	 * 初始化数据源：文件及其哈希值
	 **/
	private void initData(File file, String fileHash) {
		logger.info("initData");
		this.file = file;
		this.fileHash = fileHash;
	}

	/**
	 * 启动异步线程上传文件</br>
	 * 
	 */
	final void asyncUpload(String uploadUrl) {
		logger.info("asyncUpload");
		this.uploadUrl = uploadUrl;
		new Thread(new UploadRunnable(this)).start();
	}

	private void uploadRequest() {
		logger.info("uploadRequest");
		// 向服务器请求断点位置。
		new NetRequest(true, true, activity).get(requestUrl,
				new UploadCallback(this));
	}

	private String requestUrl;
	String uploadUrl;

	/**
	 * 上传文件实施方法。 </br>
	 * 
	 * @param uploadUrl
	 *            上传地址 。
	 **/
	final void upload(String uploadUrl) {
		logger.info("upload");

		// params is built once and reused by every later upload on this instance.
		if (null == params) {
			fillParams();
		}

		// Reached only through UploadCallback's last branch, so position is non-null here and
		// unboxing it cannot fail.
		uploader = new MultipartUploader(file, params);

		uploader.setPosition(this.position);
		uploader.postData(uploadUrl, new UploadResponseListener(this));
	}

	private void fillParams() {
		logger.info("fillParams");
		long byteCounts = file.length();
		logger.info("size:" + byteCounts);

		// multi-type params. userId fileTpye hashCode name,... etc.
		params = new HashMap<String, String>();
		
		params.put("userId", "10000");
		params.put("fileType", "mp3");
		params.put("AVID", "");
		
		// 文件哈希值，唯一确定一个文件。
		params.put("hashCode", fileHash);
		
		//断点位置。
		params.put("position", position + "");
		
		//上传文件名。
		params.put("name", "14010419505335397285.mp3"); // filename as a parameter.
		
		//声明文件大小。
		params.put("size", String.valueOf(byteCounts)); // filesize as a parameter.
	}

	@Override
	public void pause() {
		logger.info("pause");
		uploader.pause();
	}

	/**
	 * 注册侦听器。</br>
	 * 
	 * @param listener
	 *            UploadListener 接口实现类 。
	 **/
	@Override
	public void setDownloadListener(UploadListener listener) {
		logger.info("set DownloadListener");

		this.listener = listener;
	}

	/**
	 * client 接口通知上傳指令来临 。</br>
	 * 
	 */
	@Override
	public void startUpload(File shopFile, String shopHashCode) {
		logger.info("startUpload");

		initData(shopFile, shopHashCode);

		uploadRequest();
	}

	/**
	 * 未在上传时重新开始上传。</br>
	 * 
	 */
	@Override
	public void resume() {
		logger.info("resume");

		// Restarts from the server query rather than the stored offset, so the server decides
		// where to continue; with no uploader yet this acts as a first start.
		if (uploader == null || !uploader.isRunning()) {
			startUpload(file, fileHash);
		}
	}
}
