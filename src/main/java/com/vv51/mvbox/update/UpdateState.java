/*
 * Plain mutable record of the update flow, shared by UpdateManager, DownloadCallback and the
 * notification view. It enforces nothing; every step and status change is made by its callers.
 */
package com.vv51.mvbox.update;

// step: 0 standby, 10 check, 20 update, 30 download, 40 install
// status: 50 none, 20 failed, 30 success
public class UpdateState {

	private int step = 0;
	/**
	 * Counts download attempts. UpdateManager.download stops starting new ones once it reaches 3,
	 * and only a new UpdateState resets it.
	 */
	private int retryCount = 0;
	private int status = 50;
	private int downloadedBytes = 0;
	/**
	 * Starts at 1.0; DownloadCallback.onProgress replaces it with the downloader's value.
	 */
	private float progress = 1.0F;
	private String fileName = "";
	private String dir = "";
	private boolean resumable = true;

	public String getDir() {
		return dir;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public void setDownloadedBytes(int downloadedBytes) {
		this.downloadedBytes = downloadedBytes;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public void setResumable(boolean resumable) {
		this.resumable = resumable;
	}

	public String getFileName() {
		return fileName;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
	
	public int getDownloadedBytes() {
		return downloadedBytes;
	}

	public float getProgress() {
		return progress;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getStep() {
		return step;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public int getStatus() {
		return status;
	}

}
