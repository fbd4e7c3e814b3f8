/*
 * Declares the task-control contract exposed through Binder: service lifecycle calls, per-task
 * operations keyed by an int task id, task-info exchange and key/value queries. Each method throws
 * RemoteException because a caller may reach it through another process. IPCTaskPipeStub gives
 * each method a transaction code in declaration order, from start at FIRST_CALL_TRANSACTION to
 * shutdown at offset 20. Reordering or inserting methods therefore needs matching changes to those
 * codes.
 */
package com.vv51.mvbox.net.task;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPCTaskPipe extends IInterface {
	public abstract void start() throws RemoteException;

	public abstract void stop() throws RemoteException;

	public abstract void pause() throws RemoteException;

	public abstract void resume() throws RemoteException;

	/**
	 * The stub does not read info from the caller. It passes a fresh empty IPCTaskInfo for the
	 * implementation to fill and then returns it in the reply; startTask works the same way.
	 */
	public abstract int createTask(IPCCreateTaskParam param, IPCTaskInfo info) throws RemoteException;

	public abstract int startTask(IPCCreateTaskParam param, IPCTaskInfo info) throws RemoteException;

	public abstract int cancelTask(int taskId) throws RemoteException;

	public abstract int updateTask(int taskId, IPCTaskBreakParam breakParam) throws RemoteException;

	public abstract int resumeTask(int taskId) throws RemoteException;

	public abstract int deleteTask(int taskId) throws RemoteException;

	public abstract int pauseTask(int taskId) throws RemoteException;

	public abstract int getTaskStatus(int taskId) throws RemoteException;

	/**
	 * info travels both ways: the stub unparcels the caller's copy, passes it in, and writes the
	 * possibly modified object back into the reply.
	 */
	public abstract int getTaskInfo(IPCTaskInfo info) throws RemoteException;

	public abstract int updateTaskInfo(IPCTaskInfo info) throws RemoteException;

	public abstract boolean isAllowed(String key, String value) throws RemoteException;

	public abstract int queryValue(String key, String value) throws RemoteException;

	public void cancelAll() throws RemoteException;

	public abstract boolean isBlocked(String key, String value) throws RemoteException;

	public abstract int removeValue(String key, String value) throws RemoteException;

	public void clearAll() throws RemoteException;

	public abstract void shutdown() throws RemoteException;

}
