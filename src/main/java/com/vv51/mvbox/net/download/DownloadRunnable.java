/*
 * Runs one download on a worker thread, passing the url, path, file name and offset stored in the
 * HttpDownloader to its downloadFile.
 */
package com.vv51.mvbox.net.download;

/**
 * 在线程中执行下载。</br>
 */
class DownloadRunnable implements Runnable {
	final HttpDownloader downloader;

	DownloadRunnable(HttpDownloader runnable) {
		downloader = runnable;
	}

	@Override
	public void run() {
		downloader.logger.info("asyncDownload run");
		downloader.downloadFile(downloader.url, downloader.path,
				downloader.fileName, downloader.position);
	}
}
