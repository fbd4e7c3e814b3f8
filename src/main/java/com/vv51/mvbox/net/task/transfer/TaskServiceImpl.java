/*
 * Implements TaskQueue by forwarding each call to one TaskDispatcher that initialize creates,
 * adding only logging. Calling initialize again swaps in a new dispatcher with new pools and does
 * not release the old one.
 */
package com.vv51.mvbox.net.task.transfer;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongDetail;

public class TaskServiceImpl implements TaskQueue {
	
	Logger log = new Logger(this.getClass().getName());
	
	private TaskDispatcher dispatcher;
	
	
	public TaskServiceImpl()
	{
		initialize();
	}
	
	@Override
	public int startTask(int handle) {
		
		log.debug("start " + handle);
		return dispatcher.startTask(handle);
	}

	@Override
	public int queryTask(int handle, TaskInfo info) {
		
		log.debug("query");
		return dispatcher.queryTask(handle, info);
	}

	@Override
	public int createTask(TransferTask task, TaskInfo info) {
		
		log.debug("create");
		return dispatcher.createTask(task, info);
	}

	@Override
	public void initialize() {
		
		log.debug("init");
		dispatcher = new TaskDispatcher();
	}

	@Override
	public void updateMediaInfo(int handle, SongDetail detail)
	{
		dispatcher.updateMediaInfo(handle, detail);
	}
	
	@Override
	public boolean isFileExist(String dir,String name)
	{
		log.debug("isFileExist");
		return dispatcher.isFileExist(dir,name);
	}
	
	@Override
	public int stopTask(int handle)
	{
		log.debug("stop");
		return dispatcher.stopTask(handle);
	}
	
	@Override
	public int deleteFile(String dir, String name)
	{
		log.debug("deleteFile");
		return dispatcher.deleteFile(dir, name);
	}
	
	@Override
	public void release()
	{
		log.debug("release");
		dispatcher.release();
	}
	
	@Override
	public int deleteTask(int handle)
	{
		log.debug("delete");
		// Only deleteTask catches exceptions; any exception from the dispatcher is printed and
		// turned into result 1.
		try {
			return dispatcher.deleteTask(handle);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return 1;
	}
}
