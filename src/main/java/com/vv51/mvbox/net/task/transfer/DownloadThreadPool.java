/*
 * Runs TaskRunnable downloads on two ThreadPoolExecutors, one with three threads and one with a
 * single thread, and keeps each runnable in the inherited taskMap under its task handle. The
 * constructor sets the pool type to SINGLE_THREAD; in that mode startTask drops one queued
 * runnable from the single pool, then runs the new task on the three-thread pool. stopTask flags a
 * runnable stopped by handle, and deleteTask removes it from the map and the pools.
 */
package com.vv51.mvbox.net.task.transfer;

import com.vv51.mvbox.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载任务线程池实现类
 */
public class DownloadThreadPool extends BaseTaskManager {

    Logger logger = new Logger(getClass().getName());

    /**
     * Core and maximum size are equal, so the pool holds exactly three threads and further tasks
     * wait in its unbounded queue.
     */
    private final int poolSize = 3;//线程池尺寸

    private ThreadPoolExecutor multiExecutor = null;//多线程任务线程池
    private ThreadPoolExecutor singleExecutor = null;//单线程任务线程池

    @SuppressWarnings("unused")
    private List<Runnable> multiThreadTasks = null;//多线程任务列表
    @SuppressWarnings("unused")
    private List<Runnable> singleThreadTasks = null;//单线程任务列表

    private PoolSelector poolSelector = new PoolSelector();

    public DownloadThreadPool(){
        super();

        initTaskMap();
        initPools();
    }

    /**
     * 初始化线程池
     */
    public void initPools(){
        logger.debug("init");

        //多线程
        multiExecutor = new ThreadPoolExecutor(poolSize,poolSize,1,
                TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>());

        //单线程
        singleExecutor = new ThreadPoolExecutor(1,1,1,
                TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>());

        multiThreadTasks = new ArrayList<Runnable>();
        singleThreadTasks = new ArrayList<Runnable>();

        poolSelector.setPoolType(ExecutorTypes.SINGLE_THREAD);
    }



    /**
     * 停止任务
     */
    public boolean stopTask(int handle){
        logger.debug("stop");

        if(taskMap.containsKey(handle)){
            TaskRunnable taskRunable = taskMap.get(handle);
            taskRunable.setRunning(false);
            taskRunable.getTask().getInfo().setStatus(2);
            // ThreadPoolExecutor.remove only takes a task still waiting in the queue; one already
            // running stops through setRunning(false).
            singleExecutor.remove(taskRunable);
            return true;
        }

        return false;
    }

    public synchronized boolean startTask(TaskRunnable taskRunable){
         // The put comes first, so the handle is recorded even when an unknown pool type makes the
         // method return false.
         taskMap.put(taskRunable.getTask().getHandle(),taskRunable);
        logger.debug("start ---");
        if(poolSelector.getPoolType() == ExecutorTypes.MULTI_THREAD){
            multiExecutor.execute(taskRunable);
        }else if(poolSelector.getPoolType() == ExecutorTypes.SINGLE_THREAD){
            BlockingQueue<Runnable> taskQueue = singleExecutor.getQueue();
            if(taskQueue.size() > 0){
                // Only the head of the single pool's queue is dropped, one per call.
                Runnable runable = taskQueue.poll();
                singleExecutor.remove(runable);
            }
            multiExecutor.execute(taskRunable);
        }else{
            logger.debug("false");
            return false;
        }
        return true;
    }

    public void shutdown(){
        logger.debug("delete");
        multiExecutor.shutdownNow();
        singleExecutor.shutdownNow();
    }

    /**
     * 删除任务
     */
    public boolean deleteTask(int handle){
        logger.debug("delete");
        boolean bRet = false;
        // An unknown handle gives null; removing null from the pools' LinkedBlockingQueue does
        // nothing, and true is still returned for a known pool type.
        TaskRunnable taskRunnable = taskMap.remove(handle);
        if(this.poolSelector.getPoolType() == ExecutorTypes.MULTI_THREAD){
            multiExecutor.remove(taskRunnable);
            bRet = true;
        }else if(this.poolSelector.getPoolType() == ExecutorTypes.SINGLE_THREAD){
            singleExecutor.remove(taskRunnable);
            multiExecutor.remove(taskRunnable);
            bRet = true;
        }
        return bRet;
    }
}
