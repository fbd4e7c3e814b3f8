/*
 * Tracks transfer tasks by handle. createTask stores a task under the hash of its URL with status
 * 2. startTask moves status 6 or 2 to 1, then hands type 0 to the upload executor and type 1 to
 * the download pool; stopTask and deleteTask pick the same pool by type. Each task method reads
 * the shared TaskHandleMap, which initialize (run by the constructor) creates and release sets to
 * null along with both pools. Results are 0 for success, 1 or 2 for failure, and deleteTask passes
 * on deleteFile's 6 or 0.
 */
package com.vv51.mvbox.net.task.transfer;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongDetail;

import java.io.File;

public class TaskDispatcher{
	
	Logger log = new Logger(this.getClass().getName());
	
	private TaskHandleMap taskStore = null;
	
	private TaskExecutor uploadPool = null;
	
	private DownloadThreadPool downloadPool = null;
	
	private PoolSelector poolSelector = null;
	
	/**
	 * The handle is the URL's String.hashCode, so two tasks with equal URLs get the same handle
	 * and share one key in the store.
	 */
	private int createHandle(String url)
	{
		log.debug("createHandle url:" + url);
		
		return url.hashCode();
	}
	
	public TaskDispatcher()
	{
		initialize();
	}
	
	public synchronized int startTask(int handle) {
		
		log.debug("start handle:" + handle);
		
		// 2 is returned both for an unknown handle and for a task whose status is neither 6 nor 2
		// after the reset below.
		int ret = 2;
		
		TransferTask task = (TransferTask) taskStore.getParam(handle);
		
		if(task == null)
		{
			log.debug("task == null");
			return 2;
		}
		
		TaskInfo info = task.getInfo();
		log.debug("start info:" + info.toString());
		// a task that failed with code 8 is reset to the created status 2
		if(info.getStatus() != 2 &&
				info.getFailCode() == 8)
		{
			info.setStatus(2);
			info.setFailCode(0);
		}
		// only tasks in status 6 or 2 are started; both move to status 1
		if(info.getStatus() == 6){
			
			info.setStatus(1);
		}else if (info.getStatus() == 2){
			
			info.setStatus(1);
		}else {
			return ret;
		}
		
		log.debug("before start task");
		// Type 2 and any other type only log, yet the status has already become 1 and 0 is still
		// returned.
		switch(task.getTaskType())
		{ 
			case 0: log.debug("case:upload url ");
								   uploadPool.executeTask(new UploadTask(task));
								   break;
									
			case 1: log.debug("case:normalDownload");
										downloadPool.startTask(new DownTaskRunner(task));
									    break;
								   
			case 2: log.debug("case:playingDownload");
									  break;
			default:
				log.debug("case:default");
		}			
		
		ret = 0;
		
		return ret;
	}
	

	public synchronized int queryTask(int handle, TaskInfo info) {
		
		log.debug("query");
		
		int ret = 0;
		
		// The store's queryHandle result is used as the task's TaskInfo; an unknown handle gives
		// null and result 2.
		TaskInfo queryInfo = (TaskInfo) taskStore.queryHandle(handle);
		
		if(queryInfo == null)
		{
			log.debug("query return queryInfo == null");
			return 2;
		}
		// Fields are copied into the caller's own TaskInfo rather than handing out the stored one,
		// so later changes to the result do not touch the task.
		info.setDownloadSize(queryInfo.getDownloadSize());
		info.setFileSize(queryInfo.getFileSize());
		int status = queryInfo.getStatus();
		// status 1 is reported as 0
		if(status == 1){
			info.setStatus(0);
		}else {
			info.setStatus(status);
		}
			
		info.setFailCode(queryInfo.getFailCode());
		info.setUploadSize(queryInfo.getUploadSize());	
		info.setHandle(queryInfo.getHandle());
		info.setAvid(queryInfo.getAvid());
		
		log.debug("taskInfo:" + info);
		
		return ret;
	}
	
	public synchronized int createTask(TransferTask task, TaskInfo info)
	{
		log.debug("create");
		log.debug("create info.size:" + info.getDownloadSize());
		// Status 2 is set before the task is stored so that startTask accepts it; the same handle
		// is written into both the task and its info so that later lookups by either match.
		info.setStatus(2);
		int handle = createHandle(task.getUrl());
		log.debug("create handle:" + handle);		
		task.setInfo(info);
		task.setHandle(handle);
		info.setHandle(handle);
		
		// 0 when the store accepts the task, otherwise 1.
		return taskStore.addTask(task) ? 0 : 1;		
	}
	
	public void initialize()
	{
		log.debug("init");
		taskStore = new TaskHandleMap();	
		uploadPool = new TaskExecutor();
		downloadPool = new DownloadThreadPool();
	}
		
	/**
	 * Copies category, page URL, thumbnail URL and status into the task's existing SongDetail; an
	 * unknown handle does nothing, and the task needs a media object already set.
	 */
	public void updateMediaInfo(int handle, SongDetail detail)
	{
		TransferTask task = (TransferTask)taskStore.getParam(handle);
		
		if(task != null){
			
			SongDetail info = task.getMediaInfo();
			info.setCategory(detail.getCategory());
			info.setPageUrl(detail.getPageUrl());
			info.setThumbUrl(detail.getThumbUrl());
			info.setStatus(detail.getStatus());
			
		}
	}
	
	public boolean isFileExist(String dir,String name)
	{
		log.debug("isFileExist");
		
		File file = new File(dir, name);
		
		return file.exists();
	}
	
	/**
	 * An unknown handle returns 0. A known task returns 1 when its pool reports failure or its
	 * type is neither 0 nor 1. For uploads, pausing only clears the runnable's running flag.
	 */
	public synchronized int stopTask(int handle)
	{
		log.debug("stop");
		
		int ret = 0;
		
		TransferTask task = (TransferTask)taskStore.getParam(handle);
		
		if(task != null)
		{
			int type = task.getTaskType();
			boolean status; 
			if(type == 0){
				
				status = uploadPool.pauseTask(handle);
				
			}else if(type == 1){
				
				status = downloadPool.stopTask(handle);
			}else {
				
				status = false;
			}
			
			if(!status)
			{
				ret = 1;
			}
		}
		return ret;
	}
	
	public int deleteFile(String dir, String name)
	{
		log.debug("deleteFile");
		
		File file = new File(dir, name);
		// 6 when the file was deleted, otherwise 0
		return file.exists() && file.delete() ? 6 : 0;
	}
	
	/**
	 * Not synchronized, unlike the task methods; after it runs, any task call reaches a null store
	 * or pool.
	 */
	public void release(){
		
		log.debug("release");
		
		taskStore = null;
		
		if(uploadPool != null){
			
			uploadPool.shutdown();
		}
		
		uploadPool = null;
		
		if(downloadPool != null){
			
			downloadPool.shutdown();
		}
		
		downloadPool = null;
	}
	
	/**
	 * What happens depends on the task's status. In every branch for a known task the file at its
	 * save path and name is then deleted, so the result is 6 if a file was removed and 0
	 * otherwise. An unknown handle also returns 0.
	 */
	public synchronized int deleteTask(int handle)
	{
		log.debug("deleteTask");
		
		int ret = 0;
		
		TransferTask task = (TransferTask)taskStore.getParam(handle);
		
		if(task != null)
		{
			TaskInfo info = task.getInfo();
			
			switch(info.getStatus())
			{
				// Status 0 stops or pauses the transfer and marks it 4, but leaves the task in the
				// store.
				case 0:
				{
					if(task.getTaskType() == 1){
						
						downloadPool.stopTask(handle);
						downloadPool.deleteTask(handle);
					}else if(task.getTaskType() == 0){
						
						uploadPool.pauseTask(handle);
					}
					info.setStatus(4);
					break;
				}
				// Status 1 only takes the task out of its pool's queue; the store keeps it.
				case 1:
				{
					if(task.getTaskType() == 1){
						
						downloadPool.deleteTask(handle);
					}else if(task.getTaskType() == 0){
						
						uploadPool.removeTask(handle);
					}
					break;
				}
				// Status 2 has never been handed to a pool, so removing it from the store is
				// enough.
				case 2:
				{
					taskStore.removeTask(handle);
					break;
				}
				// With the fall-through below, status 3 removes the task and stops or pauses it
				// twice.
				case 3:
				{
					taskStore.removeTask(handle);
					if(task.getTaskType() == 1){
						
						downloadPool.stopTask(handle);
					}else if(task.getTaskType() == 0){
						
						uploadPool.pauseTask(handle);
					}
				}
				// falls through into case 4
				case 4:
				{
					taskStore.removeTask(handle);
					if(task.getTaskType() == 1){
						
						downloadPool.stopTask(handle);
					}else if(task.getTaskType() == 0){
						
						uploadPool.pauseTask(handle);
					}
					break;
				}
				default: break;
			}
			
			// The task's own save path and file name are used, so the file goes even when the task
			// stays in the store.
			ret = deleteFile(task.getSavePath(), task.getFileName());
		}
		return ret;
	}
}
