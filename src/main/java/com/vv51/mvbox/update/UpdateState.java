package com.vv51.mvbox.update;

// step: 0 standby, 10 check, 20 update, 30 download, 40 install
// status: 50 none, 20 failed, 30 success
public class UpdateState {

	private int step = 0;
	private int retryCount = 0;
	private int status = 50;
	private int downloadedBytes = 0;
	private float progress = 1.0F;
	private String fileName = "";
	private String dir = "";
	private boolean resumable = true;

	public String getDir() {
		return dir;
	}

	public void setProgress(float f) {
		progress = f;
	}

	public void setDownloadedBytes(int i) {
		downloadedBytes = i;
	}

	public void setDir(String s) {
		dir = s;
	}

	public void setResumable(boolean flag) {
		resumable = flag;
	}

	public String getFileName() {
		return fileName;
	}

	public void setStep(int i) {
		step = i;
	}

	public void setFileName(String s) {
		fileName = s;
	}

	public void setRetryCount(int i) {
        retryCount = i;
    }
	
	public int getDownloadedBytes() {
		return downloadedBytes;
	}

	public float getProgress() {
		return progress;
	}
	
	public void setStatus(int i) {
		status = i;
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
