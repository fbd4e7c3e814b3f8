/*
 * Holds TransferTask objects in a HashMap keyed by handle, admitting a task only when checkParams
 * finds all its fields set. Every public method is synchronized on the instance, so the map needs
 * no other lock.
 */
package com.vv51.mvbox.net.task.transfer;

import android.annotation.SuppressLint;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务句柄存储容器实现类
 */
public class TaskHandleMap {

    Logger logger = new Logger(getClass().getName());

    private Map<Integer,TransferTask> taskMap =  null;

    public TaskHandleMap(){
        initMap();
    }

    /**
     * 初始化MAP
     */
    @SuppressLint("UseSparseArrays")
    private void initMap() {
        logger.debug("init");
        taskMap = new HashMap<Integer,TransferTask>();
    }

    /**
     * 检查各项参数是否合理
     *
     * @param task 待检查参数的TransferTask
     * @return 检查无误则返回true否则返回false
     */
    private boolean checkParams(TransferTask task) {
        logger.debug("checkParams");

        long handle = task.getHandle();
        String fileName = task.getFileName();
        TaskInfo info = task.getInfo();
        String filePath = task.getSavePath();
        int taskType = task.getTaskType();
        String url = task.getUrl();

        logger.debug("handle:"+handle);
        logger.debug("fileName:"+fileName);
        logger.debug("info:"+info);
        logger.debug("savePath:"+filePath);
        logger.debug("taskType:"+taskType);
        logger.debug("url:"+url);
        boolean valid = false;
        // Rejects a handle or task type of -1, a null info, and an empty file name, save path or
        // URL; for example, a task with handle 5 and no URL is refused.
        if (handle != -1 && !StringUtils2.isEmpty(fileName) && info != null
                && !StringUtils2.isEmpty(filePath) && taskType != -1 && !StringUtils2.isEmpty(url)) {
            logger.debug("checkParams return true");
            valid = true;
        }else{
            logger.debug("checkParams return false");
        }
        return valid;
    }

    /**
     * 插入一个到任务队列
     *
     * @param task 待插入任务队列的下载任务
     * @return 新增成功返回true否则返回false
     */
    public synchronized boolean addTask(TransferTask task) {
        if (checkParams(task)) {
            // A task with a handle already present replaces the old entry.
            taskMap.put(task.getHandle(), task);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 通过handle查询task
     */
    public synchronized TaskInfo queryHandle(int handle) {
        logger.debug("query handle:"+handle);
        // Logs every stored key before the lookup.
        for (Integer handleMap : taskMap.keySet()){
            logger.debug("map handle:"+handleMap);
        }
        // An unknown handle returns null.
        TransferTask task = taskMap.get(handle);
        TaskInfo taskInfo = null;
        if(null != task){
            logger.debug("task param handle --> " +task.getHandle());
            taskInfo = task.getInfo();
        }

        return taskInfo;
    }

    /**
     * Returns the whole task, where queryHandle returns only its info.
     */
    public synchronized TransferTask getParam(int handle){
        return taskMap.get(handle);
    }

    /**
     * The task is always removed if present, but the method reports true only when its task type
     * is not 0. A false result does not mean nothing was removed.
     */
    public synchronized boolean removeTask(int handle){
        TransferTask task = taskMap.remove(handle);
        boolean bRet = false;
        if(null != task){
            if(task.getTaskType() != 0){
                bRet = true;
            }
        }
        return bRet;
    }


}
