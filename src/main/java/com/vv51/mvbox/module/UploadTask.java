/*
 * Tracks one file upload: its path, name, size, progress, speed, state taken from UploadState,
 * result URL and the server's transcode reply. A caller counts tries with incrementAttempts and
 * checks hasRetriesLeft before trying again.
 */
package com.vv51.mvbox.module;

public class UploadTask {

    private float speed = 0;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Starts at UploadState.IDLE; setState stores any int without checking it against UploadState.
     */
    private int state = UploadState.IDLE;

    public void setState(int state) {
        this.state = state;
    }

    private int progress = 0;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean hasRetriesLeft() {
        // True while attempts is 0 through 9; after ten calls to incrementAttempts it turns false,
        // which allows ten tries in all.
        if (attempts < 10) {
            return true;
        }

        return false;
    }

    private int attempts = 0;

    public void incrementAttempts() {
        this.attempts++;
    }

    /**
     * Unlike the other strings, filePath starts null and stays null until setFilePath is called.
     */
    private String filePath;
    private String name = "";

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public int getState() {
        return this.state;
    }

    public int getProgress() {
        return this.progress;
    }

    private String resultUrl = "";
    private int fileSize = 0;

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setResultUrl(String url) {
        this.resultUrl = url;
    }

    public String getResultUrl() {
        return this.resultUrl;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    // Server reply of a transcode query: retCode 1109 asks to wait waitTime seconds.
    private int retCode = 0;
    private String retMsg = "";
    private int waitTime = 0;

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public int getRetCode() {
        return this.retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getWaitTime() {
        return this.waitTime;
    }
}
