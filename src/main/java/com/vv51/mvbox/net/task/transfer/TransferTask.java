/*
 * Describes one transfer: its type (TaskDispatcher logs 0 as upload, 1 as normal download, 2 as
 * playing download), handle, URL, save path and file name, with its TaskInfo and media details
 * attached. createTask sets the handle and info, and deleteTask deletes the file named by save
 * path and file name.
 */
package com.vv51.mvbox.net.task.transfer;

import com.vv51.mvbox.module.SongDetail;

public class TransferTask{

	/**
	 * The default -1 matches no dispatcher case, so such a task reaches the default branch when
	 * started and is treated as neither upload nor download when stopped.
	 */
	private int taskType = -1;
		
	private int m_handle = -1;
	
	private String m_strUrl = "";
		
	private String m_strSavePath = "";
	
	private String m_strFileName = "";
	
	/**
	 * Stays null until setInfo; startTask, deleteTask and toString all read it, so it must be set
	 * first.
	 */
	private TaskInfo m_taskInfo = null;
	
	private String fileKey = null;
	
	private String tempPath = null;
	
	private int priority;
	
	/**
	 * updateMediaInfo writes into this object, so it must be set before that call.
	 */
	private SongDetail mediaInfo = null;
	
	private int retryCount = 0;

	public String getTempPath() {
		return tempPath;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}
	
	public void setMediaInfo(SongDetail songDetail){
		this.mediaInfo = songDetail;
	}
	
	public void setInfo(TaskInfo info){
		m_taskInfo = info;
	}
	
	public void setTempPath(String tempPath) {
		this.tempPath = tempPath;
	}
	
	public int getTaskType() {
		return taskType;
	}
	
	public void setHandle(int handle) {
		m_handle = handle;
	}
	
	public void setUrl(String url) {
		m_strUrl = url;
	}
	
	public int getHandle() {
		return m_handle;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public void setSavePath(String savePath) {
		m_strSavePath = savePath;
	}
	
	public String getUrl() {
		return m_strUrl;
	}
	
	public void setFileName(String fileName) {
		m_strFileName = fileName;
	}
	
	public String getSavePath() {
		return m_strSavePath;
	}
	
	public void setFileKey(String key){
		fileKey = key;
	}
	
	public String getFileName() {
		return m_strFileName;
	}
	
	public TaskInfo getInfo(){
		return m_taskInfo;
	}
	
	public String getFileKey(){
		return fileKey;
	}
	
	public SongDetail getMediaInfo(){
		return mediaInfo;
	}
	
	public int getPriority() {
		return priority;
	}

	@Override
	public String toString()
	{
		return "m_taskType = " + taskType 
				+ "\nm_handle = " + m_handle
				+ "\nm_strUrl = " + m_strUrl
				+ "\nm_strSavePath = " + m_strSavePath
				+ "\nm_strFileName = " + m_strFileName + "\n"
				+ m_taskInfo.toString();
	}
	
}
