/*
 * Runs upload runnables on one of two fixed pools chosen by the selector's type: three threads for
 * MULTI_THREAD, one for SINGLE_THREAD. executeTask records each runnable under its handle before
 * queuing it, which lets pauseTask and removeTask find it. The selector is created with type 0 and
 * this class never changes it, so tasks go to the single-thread pool.
 */
package com.vv51.mvbox.net.task.transfer;

import com.vv51.mvbox.log.Logger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor extends BaseTaskManager{

	Logger log = new Logger(this.getClass().getName());
	
	private ThreadPoolExecutor multiPool = null;
	
	private ThreadPoolExecutor singlePool = null;
	
	private PoolSelector spareSelector = null;
	
	private PoolSelector poolSelector = null;
	
	private final int maxThreads = 3;
	
	public TaskExecutor(){
		
		poolSelector = new PoolSelector();
		initTaskMap();
		createPools();
	}
	
	public void createPools(){
		
		// Core size equals max size and the queue is unbounded, so extra tasks wait in the queue
		// instead of being rejected until shutdown.
		multiPool = new ThreadPoolExecutor(maxThreads, maxThreads,
		        1, TimeUnit.SECONDS,
		        new LinkedBlockingQueue<Runnable>());
		
		singlePool = new ThreadPoolExecutor(1, 1,
		        1, TimeUnit.SECONDS, 
		        new LinkedBlockingQueue<Runnable>());
		
	}
	
	/**
	 * Only clears the runnable's running flag, which the runnable must check itself; the result is
	 * always true.
	 */
	public boolean pauseTask(int handle){
		
		taskMap.get(handle).setRunning(false);
		
		return true;
	}
	
	public synchronized boolean executeTask(TaskRunnable task){
		
		log.debug("start beging");
		
		boolean executed = true;
		
		// The map entry is made before execute so that the handle can be found while the task is
		// still queued.
		addTask(task);
		
		log.debug("start 1 " + poolSelector);
		
		if(poolSelector.getPoolType() == ExecutorTypes.MULTI_THREAD){
			
			log.debug("start 2 " + multiPool);
			multiPool.execute(task);
			log.debug("start 3");
			
		}else if(poolSelector.getPoolType() == ExecutorTypes.SINGLE_THREAD){
			log.debug("start 4 " + multiPool);
			singlePool.execute(task);
			log.debug("start 5");
			
		}else {
			log.debug("start 6");
			executed = false;
		}
		
		return executed;
	}
	
	public void shutdown(){
		
		// shutdownNow interrupts running workers and drops queued tasks in both pools.
		multiPool.shutdownNow();
		singlePool.shutdownNow();
		
	}
	

	/**
	 * The task is removed from the pool that matches the selector's current type; tasks that are
	 * already running are not interrupted.
	 */
	public boolean removeTask(int handle){
		
		// The map entry goes even when the selector type matches neither pool, and the result
		// ignores whether the pool still held the task.
		TaskRunnable task = taskMap.remove(Integer.valueOf(handle)); 
		
		boolean removed = true;
		
		if(poolSelector.getPoolType() == ExecutorTypes.MULTI_THREAD){
			
			multiPool.remove(task);
			
		}else if(poolSelector.getPoolType() == ExecutorTypes.SINGLE_THREAD){
			
			singlePool.remove(task);
			
		}else {
			
			removed = false;
		}
		
		return removed;
	}
}
