/*
 * Routes task requests to a bound service through an IPC proxy, binding on demand and turning each
 * outcome into an int code. getTaskPipe returns the proxy, or binds and waits briefly for
 * TaskServiceConnection to fill it in. connected, taskPipe and lock are shared with that
 * connection object. Each public call checks the proxy, forwards to one pipe method and maps a
 * RemoteException to a code. setContext must run before anything that binds, since binding uses
 * the stored context.
 */
package com.vv51.mvbox.net.task;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.vv51.mvbox.log.Logger;

public class TaskServiceClient implements IPCTaskPipeService {
	// Result codes: 0 success, 9 pipe not available, 4 remote call failed, 3 other failure
	boolean connected = false;
	Object lock = new Object();
	private Context context = null;
	/**
	 * Volatile so the unlocked null check in getTaskPipe sees the proxy, or the null, written by
	 * TaskServiceConnection on another thread.
	 */
	volatile IPCTaskPipe taskPipe = null;
	Logger log = new Logger(this.getClass().getName());

	private ServiceConnection serviceConnection = new TaskServiceConnection(this);

	private void startService() {
		log.info("startService");
		Intent intent = new Intent(context, TaskService.class);
		context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Double-checked wait: with no proxy it binds and blocks up to 500 ms, and lock.wait releases
	 * the lock so onServiceConnected can take it, set the proxy and notify. On timeout or
	 * interrupt, whatever taskPipe holds is returned, which is null if no connection has arrived.
	 */
	private IPCTaskPipe getTaskPipe() {
		if (taskPipe == null) {
			synchronized (lock) {
				if (connected) {
					return taskPipe;
				}
				startService();
				try {
					lock.wait(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return taskPipe;
	}

	/**
	 * Runs start on the pipe and returns 0 itself, because the pipe call gives no result here;
	 * stop, pause and resume have the same shape.
	 */
	@Override
	public int start() {

		if (getTaskPipe() == null)
			return 9;
		try {
			getTaskPipe().start();
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
		return 0;
	}

	/**
	 * Passes the id to the pipe's cancelTask and returns that call's value unchanged. Each
	 * id-taking or info-taking method below likewise passes through to one differently named pipe
	 * method.
	 */
	@Override
	public int getTaskProgress(int id) {
		if (getTaskPipe() == null)
			return 9;
		try {
			return getTaskPipe().cancelTask(id);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
	}

	@Override
	public int setBreakParam(int id, IPCTaskBreakParam param) {
		if (getTaskPipe() == null)
			return 9;
		try {
			return getTaskPipe().updateTask(id, param);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
	}

	@Override
	public int createTask(IPCCreateTaskParam param, IPCTaskInfo info) {
		if (getTaskPipe() == null)
			return 9;

		try {
			return getTaskPipe().createTask(param, info);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
	}

	@Override
	public int queryTask(IPCTaskInfo info) {
		if (getTaskPipe() == null)
			return 9;
		try {
			return getTaskPipe().getTaskInfo(info);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
	}

	@Override
	public int setOption(String url, String extra) {
		if (getTaskPipe() == null)
			return 9;
		try {
			return getTaskPipe().queryValue(url, extra);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
	}

	@Override
	public int stop() {
		if (getTaskPipe() == null)
			return 9;
		try {
			getTaskPipe().stop();
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
		return 0;
	}

	@Override
	public int getTaskStatus(int id) {

		if (getTaskPipe() == null)
			return 9;
		try {
			return getTaskPipe().resumeTask(id);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
	}

	@Override
	public int createTaskAlt(IPCCreateTaskParam param, IPCTaskInfo info) {
		if (getTaskPipe() == null)
			return 9;
		try {
			return getTaskPipe().startTask(param, info);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
	}

	@Override
	public int queryTaskDetail(IPCTaskInfo info) {
		if (getTaskPipe() == null)
			return 9;
		try {
			return getTaskPipe().updateTaskInfo(info);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
	}

	@Override
	public int setProxy(String ip, String port) {
		if (getTaskPipe() == null)
			return 9;
		try {
			return getTaskPipe().removeValue(ip, port);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
	}

	@Override
	public int pause() {
		if (getTaskPipe() == null)
			return 9;
		try {
			getTaskPipe().pause();
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
		return 0;
	}

	@Override
	public int getTaskError(int id) {
		if (getTaskPipe() == null)
			return 9;
		try {
			return getTaskPipe().deleteTask(id);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
	}

	@Override
	public int resume() {
		if (getTaskPipe() == null)
			return 9;
		try {
			getTaskPipe().resume();
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		}
		return 0;
	}

	/**
	 * Unlike the others, any exception from the pipe, not only RemoteException, ends in code 4
	 * here.
	 */
	@Override
	public int getTaskSpeed(int id) {
		if (getTaskPipe() == null)
			return 9;
		try {
			return getTaskPipe().pauseTask(id);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 4;
	}

	/**
	 * Non-remote exceptions get their own code 3 here, while most forwarding methods let them
	 * reach the caller.
	 */
	@Override
	public int getTaskPriority(int id) {
		if (getTaskPipe() == null)
			return 9;
		try {
			return getTaskPipe().getTaskStatus(id);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 4;
		} catch (Exception e) {
			e.printStackTrace();
			return 3;
		}
	}

	@Override
	public void onSave() {
	}

	/**
	 * Binds at once, then fetches the proxy, which may bind again and wait; when a proxy arrives,
	 * start and then stop are run on it in that order.
	 */
	@Override
	public void onCreate() {
		log.info("onCreate");

		startService();
		if (getTaskPipe() == null)
			log.info("getTaskPipe() is null");
		else
			try {
				getTaskPipe().start();
				getTaskPipe().stop();
			} catch (RemoteException e) {
				e.printStackTrace();
			}

	}

	@Override
	public void onDestory() {
		log.info("onDestory");
		if (getTaskPipe() == null)
			log.info("getTaskPipe() is null");
		else {
			try {
				getTaskPipe().pause();
				getTaskPipe().resume();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// Clearing the proxy and flag before unbinding makes the next getTaskPipe bind afresh
			// instead of reusing the old proxy. Unbinding happens only when a proxy was obtained.
			this.taskPipe = null;
			this.connected = false;
			context.unbindService(serviceConnection);
		}
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

}
