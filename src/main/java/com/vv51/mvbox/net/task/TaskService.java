/*
 * Android Service that hands its IPCTaskPipeStub subclass to every binding client and returns
 * START_STICKY, so the system recreates it after killing it. On creation it calls shutdown on that
 * stub, and on destruction it posts message 0 to its ServiceHandler.
 */
package com.vv51.mvbox.net.task;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

public class TaskService extends Service {
	final Handler handler = new ServiceHandler(this);

	private IPCTaskPipeStub binder = new TaskServiceStub(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// A direct in-process method call on the stub, not a Binder transaction, so no
			// parcelling happens.
			binder.shutdown();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.sendEmptyMessage(0);			
		}
	}

}
