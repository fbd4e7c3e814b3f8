/*
 * Bound service that builds its helper objects once in onCreate, passing each a reference to the
 * service, and returns the same binder to every client.
 */
package com.vv51.mvbox.media;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vv51.mvbox.UBPlayerKernel;

/**
 * Hosts the player kernel and the notification binder for MediaSessionImpl; PlayerServiceStub
 * creates the kernel on demand.
 */
public class SupportService extends Service {
	/**
	 * Null until something creates the kernel; onDestroy releases it only when set, then clears
	 * the field.
	 */
	UBPlayerKernel kernel = null;
	ServiceHandler serviceHandler = null;
	IBinder musicPlayer = null;
	IBinder notifier = null;
	private IBinder binder = null;

	@Override
	public void onCreate() {
		super.onCreate();
		serviceHandler = new ServiceHandler(this);
		musicPlayer = new PlayerServiceStub(this);
		notifier = new NotificationBridge(this);
		binder = new BinderProvider(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		if (kernel != null) {
			kernel.release();
			kernel = null;
		}
		super.onDestroy();
	}
}
