/*
 * Binds lazily to SupportService and caches the two remote interfaces that MediaServiceConnection
 * fills in. setContext must be called before onCreate or either getter, because binding builds its
 * Intent from the context. onDestory releases the kernel through the player interface and then
 * unbinds.
 */
package com.vv51.mvbox.media;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.notification.INotificationManager;

public class MediaSessionImpl implements MediaSession {
	
	Logger logger = new Logger(getClass().getName());
	
	private Context context = null;
	/**
	 * volatile because the connection callbacks write these fields while the getters may read them
	 * on other threads.
	 */
	volatile IMusicPlayer effectState = null;
	volatile INotificationManager notificationOutput = null;
	Object connectionLock = new Object();
	boolean connected = false;
	private ServiceConnection serviceConnection = new MediaServiceConnection(this);
	
	private void bindService() {
		Intent intent = new Intent(context, SupportService.class);
		context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	// Binds on demand and waits up to one second for the connection.
	@Override
	public synchronized IMusicPlayer getEffectState() {
		if (effectState == null) {
			synchronized (connectionLock) {
				if (!connected) {
					bindService();
					try {
						// Waits at most 1000 ms. After a timeout or an interrupt it returns
						// whatever is set, which may still be null, so callers must handle null.
						connectionLock.wait(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					// Connected yet null means the binder lookup failed. Null is returned without
					// trying to bind again.
					return effectState;
				}
			}
		}
		return effectState;
	}

	@Override
	public synchronized INotificationManager getNotificationOutput() {
		if (notificationOutput == null) {
			synchronized (connectionLock) {
				if (!connected) {
					bindService();
					try {
						connectionLock.wait(1000);						
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					return notificationOutput;
				}
			}
		}
		return notificationOutput;
	}
	
	@Override
	public void onCreate() {
		bindService();
	}

	@Override
	public void onDestory() {
		logger.info("onDestroy");
		try {
			if (effectState != null) {
				effectState.releaseKernel();
				effectState = null;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		context.unbindService(serviceConnection);
	}

	@Override
	public void onSave() {
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}
	
}
