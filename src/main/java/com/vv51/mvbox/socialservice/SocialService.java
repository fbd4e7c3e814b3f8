/*
 * Runs the social push service and hands its notification stub to clients that bind. On creation
 * it refreshes that stub and starts a social connector.
 */
package com.vv51.mvbox.socialservice;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.vv51.mvbox.connection.SocialConnector;
import com.vv51.mvbox.connection.StateListener;
import com.vv51.mvbox.log.Logger;

import java.io.IOException;

public class SocialService extends com.vv51.vvpush.PushServer {
	Logger log = new Logger(getClass().getName());
	private IPCMessageNotificationStub notificationBinder = new SocialServiceStub(this);
	private StateListener stateListener = new ActivityLauncher(this);
	
	@Override
	public final IBinder onBind(Intent intent) {
		return notificationBinder;
	}
		
	@Override
	public void onCreate() {
		registerService(this.getClass());
		super.onCreate();
		try {
			// refresh is called on the local stub object, so no binder transaction takes place. A
			// RemoteException or IOException is only printed, and the service keeps running
			// without a started connector.
			notificationBinder.refresh();
			new SocialConnector(this.getApplicationContext(), stateListener).start();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
