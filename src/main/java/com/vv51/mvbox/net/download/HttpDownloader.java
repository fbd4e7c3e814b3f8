/*
 * Downloads a URL into a file on a background thread, with pause and resume. notifyDownload stores
 * the request fields, seeds the StreamFileWriter's byte count and starts a thread whose
 * DownloadRunnable calls downloadFile, which opens a ranged HTTP stream and hands it to the
 * writer. stop clears the writer's flag and saves its count in position; resume builds a fresh
 * writer from that count and starts another thread. Failures reach the ResponseListener as
 * eDownloadError.
 */
package com.vv51.mvbox.net.download;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件下载的具体实现类，负责打开链接，读取数据流， 保存到SD卡中文件中。
 */
public class HttpDownloader implements DownloadController {
	// 日志记录
	Logger logger = new Logger(getClass().getName());

	private URL currentUrl = null;
	// 用于读取URL 流数据。
	StreamFileWriter transfer = new StreamFileWriter();
	private HttpURLConnection connection = null;
	private ResponseListener listener = null;
	private int responseCode;

	// 请求唯一参数。
	String url = null;
	String path = null;
	String fileName = null;
	long position = 0;

	/**
	 * 建立链接，打开读取URL数据流 . </br>
	 * 
	 * <pre>
	 * 	1 设置读取的起始位置。
	 * 	2 打開URL的数据流。
	 * </pre>
	 **/
	private InputStream openStream(String urlStr, long position)
			throws IOException {
		logger.info("getInputStream urlStr:" + urlStr);
		InputStream input = null;
		try {
			currentUrl = new URL(urlStr);
			connection = (HttpURLConnection) currentUrl.openConnection();

			// 直接从指定位置读取端开始。
			connection.setRequestProperty("Range", "bytes=" + position + "-");

			// 请求结果分析。
			responseCode = connection.getResponseCode();
			// A non-zero offset needs 206 Partial Content, since any other answer means the range
			// was ignored; the IOException thrown here is reported by downloadFile as
			// eDownloadError. With offset 0 any code, such as 200, passes.
			if (position > 0
					&& responseCode != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("Range not honoured, result:"
						+ responseCode);
			}

			logger.info("result:" + responseCode);
			// Length of this response body, or -1 when the server sends none; for a ranged request
			// it counts only the remaining bytes. getStatus returns it.
			contentLength = connection.getContentLength();
			input = connection.getInputStream();
		} catch (MalformedURLException ex) {
			ex.printStackTrace();
			listener.onGetFileReponse(NetStatus.eDownloadError, urlStr, null);
		}
		return input;

	}

	/**
	 * 下载文件实施方法。 </br>
	 * 
	 * @param urlStr
	 *            http地址 。
	 * @param path
	 *            SD卡文件夹。
	 * @param fileName
	 *            文件名。
	 * @param position
	 *            起始位置。
	 **/
	final int downloadFile(String urlStr, String path, String fileName,
			long position) {
		logger.info("downfile");
		logger.info("urlStr:" + urlStr);
		logger.info("path:" + path);
		logger.info("filename:" + fileName);
		logger.info("position:" + position);

		InputStream input = null;
		try {
			input = openStream(urlStr, position);
			File rsString = transfer
					.write2SdFromInput(path, fileName, input, position);
			// -1 only when the writer yields no File; exceptions from opening or writing are
			// reported to the listener and the method still returns 0.
			if (rsString == null) {
				return -1;
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			listener.onGetFileReponse(NetStatus.eDownloadError, urlStr, null);
		} catch (Exception ex) {
			ex.printStackTrace();
			listener.onGetFileReponse(NetStatus.eDownloadError, urlStr, null);
		}
		return 0;
	}

	/**
	 * 启动异步线程下载文件</br>
	 * 
	 */
	private void runDownload() {
		logger.info("downloadFile");

		// 启动重新下载 。。。
		transfer.setCanDownload(true);

		startAsync();
	}

	/**
	 * 启用异步线程下载文件</br>
	 * 
	 */
	private void startAsync() {
		logger.info("asyncDownload");
		new Thread(new DownloadRunnable(this)).start();
	}

	/*
	 * 文件长度。
	 */
	private int contentLength;

	// 返回文件长度。
	@Override
	public int getStatus() {
		return this.contentLength;
	}

	/**
	 * 注册下载侦听器。</br>
	 * 
	 * @param listener
	 *            ResponseListener 接口实现类 。
	 **/
	@Override
	public void setDownloadListener(ResponseListener listener) {
		logger.info("setDownloadListener");
		this.listener = listener;

		transfer.setDownloadListener(listener);
	}

	/**
	 * client 接口通知下載指令来临 。</br>
	 * 
	 */
	@Override
	public void notifyDownload(String url, String path, String fileName,
			long position) {
		logger.info("startDownload");

		this.url = url;
		this.path = path;
		this.fileName = fileName;
		this.position = position;
		// Seeds the writer's count with the start offset; stop later reads that count back into
		// position.
		transfer.setDownloadedBytes(position);
		runDownload();
	}

	public void stop() {
		logger.info("stop");

		transfer.setCanDownload(false);
		// 记录中断文件位置。
		position = transfer.getDownloadedBytes();
	}

	public void resume() {
		logger.info("resume");

		// Acts only when the writer's flag is cleared, so resuming a download that is still active
		// starts no second thread.
		if (!transfer.isCanDownload()) {
			// recreate transfer before runDownload.
			transfer = new StreamFileWriter();

			// revert down listener.
			transfer.setDownloadListener(listener);
			// A fresh writer is used so a thread still inside the old write keeps its own writer
			// with the cleared flag; the listener and saved offset are copied onto the new one
			// before the thread starts.
			transfer.setDownloadedBytes(position);

			runDownload();
		}
	}
}
