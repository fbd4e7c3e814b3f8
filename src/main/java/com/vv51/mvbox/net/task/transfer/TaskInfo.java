/*
 * Mutable progress record for one transfer: sizes, status, fail code, handle and an id string.
 * TaskDispatcher changes its status and copies its fields into a caller's TaskInfo on queries.
 */
package com.vv51.mvbox.net.task.transfer;

public class TaskInfo {
	
	private long fileSize = 0;
	
	/**
	 * Defaults before createTask: fail code 100, status 2 and handle -1.
	 */
	private int failCode = 100;
	
	private int status = 2;
	
	private int handle = -1;
	private long downloadSize = 0;
	
	private long uploadSize = 0;
	
	private String avid;
	
	public long getFileSize() {
		return fileSize;
	}
	
	public void setFailCode(int failCode) {
		this.failCode = failCode;
	}
	
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	
	public void setAvid(String avid) {
		this.avid = avid;
	}
	
	public int getFailCode() {
		return failCode;
	}
	
	/**
	 * Only the status setter is synchronized; the other accessors are plain.
	 */
	public synchronized void setStatus(int status) {
		this.status = status;
	}
	
	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setHandle(int handle) {
		this.handle = handle;
	}
	
	public void setUploadSize(long uploadSize) {
		this.uploadSize = uploadSize;
	}
	
	public long getDownloadSize() {
		return downloadSize;
	}
	
	public long getUploadSize() {
		return uploadSize;
	}
	
	public int getHandle() {
		return handle;
	}
	
	public String getAvid() {
		return avid;
	}

	@Override
	public String toString(){
		// Written for the debug logs in startTask and queryTask, one field per CRLF-separated
		// line.
		return   "m_lFileSize = " + fileSize 
				+ "\r\nm_taskFailCode = " + failCode
				+ "\r\nm_status = " + status 
				+ "\r\nm_lHandle = " + handle 
				+ "\r\nm_lDownloadSize = " + downloadSize
				+ "\r\nm_lUploadSize = " + uploadSize 
				+ "\r\nm_strAVID = " + avid;
	}
	
}
